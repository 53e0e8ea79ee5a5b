/*
 * Runs a WeChat sign-in along the app's own path. WeChat's reply is sent through MMessageActV2,
 * and the activity start it causes is replayed into WXEntryActivity. The reply then arrives as a
 * WechatLoginMessage on the EventBus, where Host's observer passes it to
 * WeChatLogin.handleLoginResult. The LoginCallback method that fires is stored as a label, which
 * signIn polls for. The local server records users and calls, so a test can check whether a login
 * reached it.
 */
package app.wxlogin

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.BaseViewModel
import app.userinfo.LoginCallback
import app.userinfo.UserInfoCache
import app.util.AppContext
import backend.StandInServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    private lateinit var server: StandInServer

    // A screen that hands WeChat's answer to WeChatLogin, as the app's screens do.
    class Host : BaseActivity() {
        /**
         * Stays null until a LoginCallback method runs, and signIn waits on exactly that change.
         */
        var result: String? = null
        override val binding: ViewBinding by lazy { ViewBinding { FrameLayout(this) } }
        override fun getAnalytics(): BaseViewModel = ViewModelProvider(this)[BaseViewModel::class.java]
        override fun getScreenName(): String = ""
        override fun initViews() {
            // The observer is registered when the screen initialises, so it must exist before
            // answerFromWeChat posts. This is why signIn builds the page first.
            EventBus.observe<WechatLoginMessage>(this, WechatLoginMessage::class.java.name, Lifecycle.State.CREATED,
                Dispatchers.Main.immediate, false) { message ->
                WeChatLogin.handleLoginResult(this, message, object : LoginCallback {
                    // Per the first test, an ERR_OK reply with a code ends in onLoading. Each
                    // label is simply the value the assertions compare against.
                    override fun onLoading() { result = "signed in" }
                    override fun onError() { result = "error" }
                    override fun onEmpty() { result = "cancelled" }
                    override fun onContent() { result = "denied" }
                })
            }
        }
    }

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WeChatLogin.appId = "" // as AppBootstrap sets it at start (the id is a hidden string)
        // A new server for each test, stopped in tearDown, so the users and calls it records
        // belong to that test alone.
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    // WeChat answers the app as it does: by starting its WXEntryActivity with the response.
    private fun answerFromWeChat(code: String?, errCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        // Carries WeChatLogin.wxState back as the reply's state, together with the given code and
        // error code.
        val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = WeChatLogin.wxState }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // Robolectric records MMessageActV2's activity start instead of running it. The test takes
        // that intent, adds the token extra and builds WXEntryActivity from it by hand.
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    private fun signIn(code: String?, errCode: Int): String? {
        // A fresh Host for every sign-in, so each call in the second test reads only its own
        // result.
        val page = Robolectric.buildActivity(Host::class.java).setup()
        answerFromWeChat(code, errCode)
        waitFor { page.get().result != null }
        // The result field is read after destroy, which clears the field's observer but not the
        // field itself.
        page.destroy() // its observer of WeChat's answers goes with it
        return page.get().result
    }

    @Test
    fun weChatCodeSignsInAgainstTheServer() {
        assertEquals("signed in", signIn("wx-code-3", BaseResp.ErrCode.ERR_OK))
        // single() fails unless exactly one user was created, so one successful sign-in registers
        // one user.
        val user = server.users.values.single()
        assertTrue(UserInfoCache.isLoggedIn())
        assertEquals(user.openid, UserInfoCache.userInfoFlow.value?.openid)
    }

    @Test
    fun deniedOrCancelledAnswerReachesNoServer() {
        // Two sign-ins in a row: a denied reply ends in onContent and a cancelled one in onEmpty.
        assertEquals("denied", signIn(null, BaseResp.ErrCode.ERR_AUTH_DENIED))
        assertEquals("cancelled", signIn(null, BaseResp.ErrCode.ERR_USER_CANCEL))
        // no login call (an earlier test's late background call may still come in)
        assertTrue("tjb.UserLoginReq" !in server.calls)
    }
}
