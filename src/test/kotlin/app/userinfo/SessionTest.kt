/*
 * Exercises UserInfoCache's login and user-info fetch against a StandInServer started before and
 * stopped after each test, and checks what each listener hears and what the server records.
 * Answers come back through LoadingStateListener or UserInfoListener callbacks on a
 * main-dispatcher scope, so every test polls with waitFor before asserting. The tests also cover
 * logout through UserInfoManager and account cancellation from UserInfoActivity, which must clear
 * the session and restart at the launcher action.
 */
package app.userinfo

import android.content.Intent
import android.os.Looper
import androidx.core.app.proto.GetUinfo
import app.account.UserInfoManager
import app.util.AppContext
import backend.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
class SessionTest {
    private lateinit var server: StandInServer

    /**
     * Records which callback the login answered with: onLoading stands for success, onError for
     * failure, and the other two leave result null so waitFor keeps polling.
     */
    private class Outcome : LoadingStateListener {
        var result: String? = null
        override fun onLoading() { result = "signed in" }
        override fun onError() { result = "error" }
        override fun onEmpty() {}
        override fun onContent() {}
    }

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loginWithWeChatCodeReachesServerAndSessionHoldsUser() {
        val outcome = Outcome()
        // After this login the server holds exactly one user, the one compared below.
        UserInfoCache.login(CoroutineScope(Dispatchers.Main), 1, "wx-code-1", outcome)
        waitFor { outcome.result != null }

        assertEquals("signed in", outcome.result)
        val user = server.users.values.single()
        assertTrue(UserInfoCache.isLoggedIn())
        // The signed-in user shows in three places: the flow, getUserInfo and uid, which equals
        // the openid.
        assertEquals(user.openid, UserInfoCache.userInfoFlow.value?.openid)
        assertEquals(user.nickname, UserInfoCache.getUserInfo()?.nickname)
        assertEquals(user.openid, UserInfoCache.uid)

        UserInfoManager.logout()
        assertFalse(UserInfoCache.isLoggedIn())
    }

    @Test
    fun serverErrorCodeTakesTheErrorPath() {
        val outcome = Outcome()
        // With an empty code the server ends with no user and the listener hears onError; the
        // login request is the only call recorded, so a refused login leads to no further request.
        UserInfoCache.login(CoroutineScope(Dispatchers.Main), 1, "", outcome)
        waitFor { outcome.result != null }

        assertEquals("error", outcome.result)
        assertTrue(server.users.isEmpty())
        assertEquals(listOf("tjb.UserLoginReq"), server.calls)
    }

    @Test
    fun signedInUsersInfoIsFetchedFromTheServer() {
        // signIn leaves exactly one user on the server, whose nickname the fetch must return.
        signIn()
        var loaded: GetUinfo.GetUserInfoResp? = null
        UserInfoCache.fetchUserInfo(CoroutineScope(Dispatchers.Main), object : UserInfoListener {
            override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) { loaded = userInfo }
            override fun onLogout() {}
        })
        waitFor { loaded != null }

        assertEquals(server.users.values.single().nickname, loaded?.nickname)
        assertTrue("tjb.GetUinfoReq" in server.calls)
    }

    @Test
    fun cancellingTheAccountLogsOutAndRestartsAtTheLauncher() {
        signIn()
        // setup() creates, starts and resumes the activity before onCancel runs.
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // as the cancel dialog's confirm button answers (the dialog itself stops at its hidden link colour)
        activity.onCancel()
        // Idling the main looper lets work queued by onCancel run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserInfoCache.isLoggedIn())
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(activity.packageName + ".action.LAUNCHER", restart.action)
        // The two flags together start the launcher in a new task and clear the existing one, so
        // no page of the cancelled account stays on the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }

    @Test
    fun aUserInfoFetchTheServerRefusesAnswersLogout() {
        // Without signIn there is no session, and the server's refusal must reach onLogout, not
        // onUserInfoLoaded.
        var answer: String? = null
        UserInfoCache.fetchUserInfo(CoroutineScope(Dispatchers.Main), object : UserInfoListener {
            override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) { answer = "loaded" }
            override fun onLogout() { answer = "logout" }
        })
        waitFor { answer != null }

        assertEquals("logout", answer)
    }
}
