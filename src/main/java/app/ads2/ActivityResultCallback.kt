/*
 * Reacts to an activity callback by asking the CoinRewardFragment2 to request a widget pin, but
 * only while WalletManager reports it is not enabled.
 */
package app.ads2

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.ActivityCallback as ActivityListener

class ActivityResultCallback(private val fragment: CoinRewardFragment2) : ActivityListener {

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivity(activity: FragmentActivity) {
        if (!WalletManager.isEnabled()) {
            fragment.requestWidgetPin()
        }
    }
}
