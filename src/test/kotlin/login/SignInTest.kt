package login

import android.os.Bundle
import android.os.Looper
import app.userinfo.UserInfoCache
import backend.StandInServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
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

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    // WeChat answers the app as it does: by starting its WXEntryActivity with the response.
    private fun answerFromWeChat(code: String, state: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle().also { SendAuth.Resp().apply { this.errCode = errCode; this.code = code; this.state = state }.toBundle(it) }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun weChatCodeSignsInAgainstTheServer() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        answerFromWeChat("wx-code-2", "")
        waitFor { UserInfoCache.userInfoFlow.value != null && signIn.progressDialog.isAdded }

        val user = server.users.values.single()
        assertEquals(user.openid, UserInfoCache.userInfoFlow.value?.openid)
        assertTrue(UserInfoCache.isLoggedIn())
        assertTrue(server.calls.containsAll(listOf("tjb.UserLoginReq", "tjb.GetUinfoReq")))
    }
}
