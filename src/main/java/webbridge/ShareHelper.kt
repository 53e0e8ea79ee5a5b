package webbridge

import app.adreporter.AdManagerHolder
import ads.fullscreen.WebActivity
import android.content.Context
import android.content.Intent
import app.envcheck.AdConfig
import app.envcheck.StringChecks
import app.util2.StringDecoder
import com.app.mobile.ui.core.R

/**
 * Opens the share page in [WebActivity], sending a form body when the page
 * check passes.
 */
object ShareHelper {

    @JvmField
    val SHARE_KEY: String = StringDecoder.decode("", "")

    /**
     * Builds the intent that opens [WebActivity] for the share page.
     */
    fun createShareIntent(context: Context): Intent {
        val title = context.resources.getString(R.string.share_link)
        return if (StringChecks.matches("", "", title, "", "", title, false, 2, null)) {
            WebActivity.newIntent(context, title, byteArray = buildPostBody())
        } else {
            WebActivity.newIntent(context, title)
        }
    }

    /**
     * Starts [WebActivity] for the share page.
     */
    fun startShare(context: Context) {
        val title = context.resources.getString(R.string.share_link)
        if (StringChecks.matches("", "", title, "", "", title, false, 2, null)) {
            WebActivity.start(context, title, byteArray = buildPostBody())
        } else {
            WebActivity.start(context, title)
        }
    }

    /**
     * Builds the x-www-form-urlencoded body with the nickname, avatar and
     * openid fields.
     */
    fun buildPostBody(): ByteArray {
        AdManagerHolder.getInstance().fetch()

        val openId = AdConfig.getOpenId().toString()

        return ("nickname=${StringDecoder.decode("", "")}" +
            "&avatar=${StringDecoder.decode("", "")}" +
            "&openid=$openId")
            .toByteArray(Charsets.UTF_8)
    }
}
