package webbridge

import android.webkit.JavascriptInterface
import com.app.mobile.ui.core.R
import app.context.AppContexts
import envcheck.StringChecks
import org.json.JSONObject
import app.reporting.AdReporter
import util.StringTable

internal class WebUserInfoBridge {
	@JavascriptInterface
	fun getUserInfo(): String {
		try {
			val userInfo = JSONObject()
			val enabledKey = StringTable.decode("", "")
			AdReporter.getInstance().refresh()
			userInfo.put(enabledKey, StringChecks.isAdEnabled().toString())
			val appContext = AppContexts.getInstance().getAppContext()
			userInfo.put(StringTable.decode("", ""), appContext.getResources().getString(R.string.app_name))
			return userInfo.toString()
		} catch (e: Exception) {
			return ""
		}
	}
}
