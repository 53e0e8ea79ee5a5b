package testing

import app.userinfo.LoadingStateListener
import app.userinfo.UserInfoCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Signs in with a WeChat code as the app's login does, against the stand-in server the test started. */
fun signIn() {
    var signedIn = false
    UserInfoCache.login(CoroutineScope(Dispatchers.Main), 1, "wx-code-1", object : LoadingStateListener {
        override fun onLoading() { signedIn = true }
        override fun onError() {}
        override fun onEmpty() {}
        override fun onContent() {}
    })
    waitFor { signedIn }
}
