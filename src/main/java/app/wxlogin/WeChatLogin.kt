/*
 * Runs sign-in through WeChat and turns its answer into the app's login callbacks. requestLogin
 * shows a waiting dialog, stores a fresh state value in wxState and sends an authorization
 * request. The answer later reaches handleLoginResult, directly or through the alias methods,
 * which accepts it only when its state matches wxState. A success code goes to UserSession.login,
 * and the outcomes close the dialog and show a toast. The WeChat API object is made lazily from
 * appId, so appId must be obtainable before wxApi is first read.
 */
package app.wxlogin

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.base.AppConfigManager
import app.base.BaseActivity
import app.util.AppContext
import app.util.ToastHelper
import app.dialog2.AnimationDialog
import app.events.EventReporter
import toast.ToastUtils as MessageToast
import app.toast.ToastUtils
import app.userinfo.LoginCallback
import app.userinfo.UserSession
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatLogin {
    private var dialog: AnimationDialog? = null

    private val KEY_PREFIX = StringTable.lookup("", "")

    /**
     * Each request sets this and each answer is compared with it, so a newer request makes answers
     * to older ones fail.
     */
    var wxState: String? = null

    // Set at start; setting it registers the app with WeChat.
    var appId: String? = null
        get() = field ?: AppConfigManager.loadConfig()?.appId
        set(value) {
            // The field is assigned before wxApi is read so that, if this read is the first one,
            // the lazy initializer sees the new id.
            field = value
            wxApi?.registerApp(value)
        }

    /**
     * Evaluated once: if appId is null at first access the value stays null, and later appId
     * settings then register nothing.
     */
    val wxApi: IWXAPI? by lazy {
        appId?.let {
            WXAPIFactory.createWXAPI(AppContext.context!!, it, false)
        }
    }

    fun dismissDialog(){
        // Only a dialog attached to a fragment manager is dismissed; state loss is allowed so this
        // also works after the activity has saved its state.
        if (dialog?.isAdded == true) {
            dialog?.dismissAllowingStateLoss()
        }
    }

    fun handleLoginResult(activity: BaseActivity, message: WechatLoginMessage, callback: LoginCallback?){
        if (message.state == wxState){
            when(message.errorCode){
                BaseResp.ErrCode.ERR_OK ->{
                    val code = message.code
                    if (code != null) {
                        // Success from this exchange arrives as onLoading, which is passed on to
                        // the caller as onLoading; onContent and onEmpty are ignored.
                        UserSession.login(activity.lifecycleScope, 1, code, object : LoginCallback {
                            override fun onLoading() {
                                EventReporter.trackLogin(
                                    StringTable.lookup("", "")
                                )
                                ToastUtils.showToast(R.string.D900fDffff1)
                                callback?.onLoading()
                                dismissDialog()
                            }

                            override fun onContent() {
                            }

                            override fun onError() {
                                EventReporter.trackLogin(
                                    StringTable.lookup("", "")
                                )
                                callback?.onError()
                                dismissDialog()
                                ToastUtils.showToast(R.string.D787ff1fDff)
                            }

                            override fun onEmpty() {
                            }
                        })
                    } else {
                        // A success answer without a code closes the dialog with the failure toast
                        // but calls no callback.
                        dismissDialog()
                        ToastUtils.showToast(R.string.D787ff1fDff)
                    }
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED ->{
                    dismissDialog()
                    ToastUtils.showToast(R.string.D600z2zDzzz)
                    // A denial is reported through onContent, and a cancel below through onEmpty,
                    // so callers tell them apart by callback.
                    callback?.onContent()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL->{
                    dismissDialog()
                    ToastUtils.showToast(R.string.D586zDz2zzz)
                    callback?.onEmpty()
                }
                else ->{
                    dismissDialog()
                    ToastUtils.showToast(R.string.D787ff1fDff)
                    callback?.onError()
                }
            }
        }else{
            // An answer whose state differs from wxState is treated as an error, whatever its
            // error code.
            dismissDialog()
            ToastUtils.showToast(R.string.D787ff1fDff)
            callback?.onError()
        }
    }

    fun requestLogin(activity: BaseActivity? = null){
        if (wxApi?.isWXAppInstalled() == true) {
            activity?.let {
                showLoginDialog(it)
            }
            wxState = System.currentTimeMillis().toString()
            val req = SendAuth.Req().apply {
                scope = StringTable.lookup("", "")
                state = wxState
            }
            wxApi?.sendReq(req)
            ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        } else {
            MessageToast.show("", "", ToastHelper)
        }
    }

    fun login(activity: BaseActivity? = null) = requestLogin(activity)

    fun startLogin(activity: BaseActivity? = null) = requestLogin(activity)

    // The answer of WeChat for [activity]; [listener] hears of the sign-in once the user is signed in.
    fun onLoginMessage(activity: BaseActivity, message: WechatLoginMessage, listener: user.LoadStateListener) =
        login(activity, message) { listener.onLoadSuccess() }

    // The answer of WeChat for [activity]; [onSuccess] runs once the user is signed in.
    fun login(activity: BaseActivity, message: WechatLoginMessage, onSuccess: (() -> Unit)?) =
        handleLoginResult(activity, message, object : LoginCallback {
            // Only the onLoading path counts as success; all other outcomes are dropped silently.
            override fun onLoading() {
                onSuccess?.invoke()
            }

            override fun onError() {}

            override fun onEmpty() {}

            override fun onContent() {}
        })

    fun loginWithDialog(activity: BaseActivity, message: WechatLoginMessage, onSuccess: (() -> Unit)?) =
        login(activity, message, onSuccess)

    fun handleLogin(activity: BaseActivity, message: WechatLoginMessage, onSuccess: (() -> Unit)?) =
        login(activity, message, onSuccess)

    fun handleMessage(activity: BaseActivity, message: WechatLoginMessage, callback: LoginCallback?) =
        handleLoginResult(activity, message, callback)

    fun onLoginEvent(activity: BaseActivity, message: WechatLoginMessage, callback: LoginCallback?) =
        handleLoginResult(activity, message, callback)

    /**
     * One dialog instance is reused across requests; any showing copy is dismissed before it is
     * shown again.
     */
    fun showLoginDialog(activity: BaseActivity) {
        if (dialog == null) {
            dialog = AnimationDialog()
        }

        dismissDialog()

        dialog?.let {
            it.show(activity.supportFragmentManager, StringTable.lookup("", ""))
        }
    }
}
