package login

import android.os.Looper
import app.util.AppContext
import app.wxlogin.WechatLoginMessage
import com.tencent.mm.opensdk.modelbase.BaseResp
import eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sign-in screen hears WeChat's answer on the event bus: a cancelled sign-in tells the user so. */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {

    @Test
    fun cancelledWeChatAnswerShowsTheCancelNotice() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        val page = Robolectric.buildActivity(SignInActivity::class.java).setup()

        // as WXEntryActivity posts WeChat's answer (the state the screen expects is a hidden string)
        EventBus.post(WechatLoginMessage::class.java.name, WechatLoginMessage(BaseResp.ErrCode.ERR_USER_CANCEL, null, ""), 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(2131690359), ShadowToast.getTextOfLatestToast())
        page.destroy() // it hears WeChat's answers while it lives
    }
}
