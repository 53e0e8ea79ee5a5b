package app.process

import android.app.Application
import android.os.Build
import app.util.AppUtils

/** The name of the process this code runs in. */
class ProcessInfo {
    companion object {
        val processName: String
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else AppUtils.readProcessName()
    }
}
