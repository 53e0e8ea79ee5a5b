/*
 * The SDK hands each intent to onReq or onResp, and the activity finishes after either. It
 * finishes at once when handleIntent returns false.
 */
package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wxlogin.WeChatLogin
import app.wxlogin.WechatLoginMessage
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import eventbus.EventBus

// WeChat answers here; a sign-in answer is posted on the event bus as a WechatLoginMessage.
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest intent.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if (!WXAPIFactory.createWXAPI(this, WeChatLogin.appId, false).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // Only sign-in answers are posted, carrying the error code, auth code and state and
            // keyed by the message's class name; any other answer just finishes.
            EventBus.post(WechatLoginMessage::class.java.name, WechatLoginMessage(resp.errCode, resp.code, resp.state), 0)
        }
        finish()
    }
}
