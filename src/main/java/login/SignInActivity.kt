/*
 * Drives the WeChat sign-in screen: a click on the login button sends an auth request through the
 * WeChat API, and the reply comes back through the LoginEvents bus to handleAuthResponse. A
 * successful auth code goes to UserInfoCache.login together with this activity, which implements
 * both StateView and UserInfoListener. onLoading then fetches user info, and onUserInfoLoaded
 * shows a progress dialog and requests permissions. The permission result closes that dialog and
 * replaces the whole task with MainActivity.
 */
package login

import app.alnolix.AlnoLixLoader
import ads.loader.AdSlotManager
import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.AppConfigManager
import base.BaseBindingActivity
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.ToastHelper
import databinding.ActivitySignInBinding
import app.dialog.TwoLineDialogFragment
import display.applyOrientation
import eventbus.LoginEvents
import eventbus.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlin.LazyThreadSafetyMode
import neo.android.ctscroge.tjb.main.MainActivity
import toast.ToastUtils as Toaster
import app.screen.ScreenUtils
import app.util2.StringTable
import toast.ToastUtils
import userinfo.StateView
import app.userinfo.UserInfoCache
import app.userinfo.UserInfoListener
import app.consent.AppInfoViewModel
import app.wxlogin.WechatLoginMessage

class SignInActivity
    : BaseBindingActivity(),
    StateView, UserInfoListener {

    // Request code checked in onRequestPermissionsResult; only a result carrying it moves on to
    // MainActivity.
    @JvmField
    val PERMISSION_REQUEST_CODE = 12113
    // Built on first use from the loaded config; a null config passes a null app id to the
    // factory.
    val wxApi: IWXAPI by lazy {
        val config = AppConfigManager.loadConfig()
        WXAPIFactory.createWXAPI(this, config?.appId, false)
    }
    // One shared instance, shown in onUserInfoLoaded and dismissed once the permission result
    // arrives.
    val progressDialog: TwoLineDialogFragment by lazy { TwoLineDialogFragment() }
    val viewModel: AppInfoViewModel by viewModels()
    override fun getAnalytics() = viewModel
    // Synchronized lazy, so the binding is inflated only once even if it is first read from
    // several threads.
    override val binding: ActivitySignInBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySignInBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = StringTable.decrypt("", "")

    override fun onContent() {}
    override fun onEmpty() {}
    override fun onLogout() {
        hideProgress()
        Toaster.show("", "", ToastHelper)
    }

    override fun onLoading() {
        hideProgress()
        // Passes this activity as the listener, so a fetched result can arrive through
        // onUserInfoLoaded.
        UserInfoCache.fetchUserInfo(lifecycleScope, this)
        showHintResource(R.string.CtttCt7571t)
    }
    override fun onError() {
        hideProgress()
        Toaster.show("", "", ToastHelper)
    }

    override fun onUserInfoLoaded(userInfo: GetUserInfoResp) {
        hideProgress()
        AlnoLixLoader.instance.fetchStrategy({}, {})
        AdSlotManager.getLazyInstance().requestAd(2000)
        progressDialog.show(
            supportFragmentManager,
            StringTable.decrypt("", "")
        )
        // The answer arrives in onRequestPermissionsResult, and the progress dialog shown above
        // stays up until then.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                StringTable.decrypt("", ""),
                StringTable.decrypt("", "")
            ), PERMISSION_REQUEST_CODE
        )
    }

    override fun initViews() {
        applyOrientation(this, true)
        // Subscribes by the message class name on the main dispatcher, tied to this activity's
        // lifecycle from CREATED, so each WeChat auth reply reaches handleAuthResponse.
        ServiceLocator.getService(LoginEvents::class.java).observe(
            this,
            WechatLoginMessage::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { LoginResponse: WechatLoginMessage ->
            handleAuthResponse(LoginResponse)
        }
        binding.login.setOnClickListener { loginView ->
            if (wxApi.isWXAppInstalled) {
                showHintResource(R.string.D7u879uuuDu)
                val req = SendAuth.Req()
                req.scope = StringTable.decrypt("", "")
                req.state = StringTable.decrypt("", "")
                wxApi.sendReq(req)
            } else {
                Toaster.show("", "", ToastHelper)
            }
        }
        // Slides the login button in from the screen width back to its place.
        ValueAnimator.ofFloat(ScreenUtils.getScreenWidth(this).toFloat(), 0.0f).run {
            addUpdateListener {
                // Called on each animation frame: translationX moves from the screen width, for
                // example 1080 pixels, down to 0 over the 500 ms set below.
                binding.login.translationX = it.animatedValue as Float
            }
            setDuration(500L)
            start()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result with this code continues, whether the permissions were granted or denied,
        // because grantResults is never checked.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            try {
                progressDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
            // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the back
            // stack, so pressing back in MainActivity does not return here.
            startActivity(Intent(this, MainActivity::class.java).let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }

    // Handles the WeChat auth result and logs in with the returned code on success.
    fun handleAuthResponse(LoginResponse: WechatLoginMessage) {
        // A reply whose state differs from the one set on the outgoing request gets only a toast
        // and no login.
        if (LoginResponse.state == StringTable.decrypt("", "")) {
            // Denial, cancel, a missing code and any other error code each hide the hint and show
            // a toast; only ERR_OK with a non-null code goes on to log in.
            when (LoginResponse.errorCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    hideProgress()
                    ToastUtils.showToast(2131690360)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    hideProgress()
                    ToastUtils.showToast(2131690359)
                }
                BaseResp.ErrCode.ERR_OK -> {
                    showHintResource(R.string.AttttA33t1)
                    if (LoginResponse.code != null) {
                        // Passes this activity, which implements StateView, so the login outcome
                        // can come back through those state callbacks.
                        UserInfoCache.login(
                            lifecycleScope,
                            1,
                            LoginResponse.code!!,
                            this
                        )
                    } else {
                        hideProgress()
                        ToastUtils.showToast(2131690361)
                    }
                }
                else -> {
                    hideProgress()
                    ToastUtils.showToast(2131690361)
                }
            }
        } else ToastUtils.showToast(2131690361)
    }
}
