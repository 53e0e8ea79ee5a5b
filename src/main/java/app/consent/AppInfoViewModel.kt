/*
 * Reads the running app's own package metadata once, when the view model is built, and exposes its
 * version name, icon and label as state flows seeded with those values; nothing in this class
 * changes them afterwards.
 */
package app.consent

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AppInfoViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Must stay declared before iconFlow and labelFlow, because property initializers run in
     * declaration order and both of those read it.
     */
    val applicationInfo: ApplicationInfo = application.packageManager.getApplicationInfo(
        application.packageName, PackageManager.GET_META_DATA
    )

    val versionFlow =
        MutableStateFlow(
            application.packageManager.getPackageInfo(
                application.packageName, 0
            ).versionName
        )

    val iconFlow =
        MutableStateFlow<Drawable>(applicationInfo.loadIcon(application.packageManager))

    val labelFlow =
        MutableStateFlow<CharSequence>(applicationInfo.loadLabel(application.packageManager))
}
