/*
 * Runs the home page inside a BaseActivity host against StandInServer and drives its buttons. It
 * covers WeChat sign-in through a WeChat reply made in the test, submit with the progress dialog,
 * the settings link and the guide dialog. setUp sets AppContext and WeChatLogin.appId before the
 * server starts. tearDown destroys the page before logging out and stopping the server.
 */
package app.home

import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.BaseViewModel
import app.dialog.ProgressDialogFragment
import app.dialog2.AnimationDialog
import app.account.UserInfoManager
import app.userinfo.UserInfoCache
import app.util.AppContext
import app.util2.SettingsActivity
import app.wxlogin.WeChatLogin
import backend.StandInServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Set in setUp for each test and stopped in tearDown.
     */
    private lateinit var server: StandInServer
    /**
     * Built with the test instance but only set up in open().
     */
    private val page = Robolectric.buildActivity(Host::class.java)

    // A screen of the app holding the home page, as the app's screens hold their pages.
    class Host : BaseActivity() {
        // The host's whole layout is one FrameLayout; the page goes into android.R.id.content.
        override val binding: ViewBinding by lazy { ViewBinding { FrameLayout(this) } }
        override fun getAnalytics(): BaseViewModel = ViewModelProvider(this)[BaseViewModel::class.java]
        override fun getScreenName(): String = ""
        override fun initViews() {
            // commitNow attaches the fragment before initViews returns, so home finds it right
            // after setup.
            supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow()
        }
        // single() throws if the host holds no home page or more than one.
        internal val home get() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WeChatLogin.appId = "" // as AppBootstrap sets it at start (the id is a hidden string)
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() {
        // the home page's observers of the app-wide wallet and event bus go with its screen
        page.destroy()
        UserInfoManager.logout()
        server.stop()
    }

    /**
     * Sets the host up and idles so the page's posted work has run.
     */
    private fun open(): Host = page.setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loginButtonSignsInWithWeChatAndTheHomeShowsTheUser() {
        val app = RuntimeEnvironment.getApplication()
        // WeChat is installed
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val host = open()

        // The login tap shows AnimationDialog while the reply is awaited.
        host.home.binding.loginView.performClick()
        idle()
        assertTrue(host.supportFragmentManager.fragments.any { it is AnimationDialog })

        // WeChat answers as it does: by starting the app's WXEntryActivity with the response
        val resp = SendAuth.Resp().also { it.errCode = BaseResp.ErrCode.ERR_OK; it.code = "wx-code-9"; it.state = WeChatLogin.wxState }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        var started = shadowOf(app).nextStartedActivity
        // Other activities may have been started first; they are skipped until WXEntryActivity's
        // intent comes up.
        while (started.component?.className != WXEntryActivity::class.java.name) started = shadowOf(app).nextStartedActivity
        // The entry activity is built from the very intent the send produced, plus the token
        // extra.
        Robolectric.buildActivity(WXEntryActivity::class.java, started.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup()
        // Polls until the user is signed in and a nickname is shown.
        waitFor { UserInfoCache.isLoggedIn() && host.home.binding.nicknameText.text.isNotEmpty() }

        // The server holds exactly one user, and that user's nickname is what the page shows.
        assertEquals(server.users.values.single().nickname, host.home.binding.nicknameText.text.toString())
        assertFalse(host.supportFragmentManager.fragments.any { it is AnimationDialog })
    }

    // (the dialog's confirm then puts up the host's hint dialog, whose inflater is a system service under a hidden name)
    @Test
    fun signedInSubmitOpensTheProgressDialog() {
        // Signed in before the page opens, so the page starts in its signed-in state.
        signIn()
        val host = open()
        // nothing entered: refused
        host.home.binding.loginView.performClick()
        idle()
        assertFalse(host.home.childFragmentManager.fragments.any { it is ProgressDialogFragment })

        // Any entry, here "3", lets the same button open it.
        host.home.binding.inputEdit.setText("3")
        host.home.binding.loginView.performClick()
        idle()
        assertTrue(host.home.childFragmentManager.fragments.any { it is ProgressDialogFragment })
    }

    @Test
    fun settingsButtonOpensTheSettingsPage() {
        val host = open()
        host.home.binding.settingsButton.performClick()

        val intent = shadowOf(host).nextStartedActivity
        // The started intent is resolved to its activity's name, so the check does not depend on
        // how the intent names it.
        val target = host.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(SettingsActivity::class.java.name, target)
    }

    @Test
    fun guideLinkOpensTheGuideDialogWhichItsButtonCloses() {
        val host = open()
        host.home.binding.guideLink.performClick()
        idle()
        // single() fails unless exactly one guide dialog is among the page's child fragments.
        val guide = host.home.childFragmentManager.fragments.filterIsInstance<CrosswordDialog>().single()

        guide.binding.dismissButton.performClick()
        idle()
        assertTrue(host.home.childFragmentManager.fragments.none { it is CrosswordDialog })
    }
}
