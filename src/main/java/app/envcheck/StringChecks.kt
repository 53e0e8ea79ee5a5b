package app.envcheck

import android.os.Build

/** The values the about page's debug dialog shows. */
object StringChecks {
    object AdConfig {
        fun timestamp(): Long = app.envcheck.AdConfig.installTime
    }

    object DeviceInfo {
        object Device {
            fun onPost(): String = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE
        }
    }
}
