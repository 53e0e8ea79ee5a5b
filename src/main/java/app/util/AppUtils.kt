/*
 * Gathers stateless Android helpers used from any caller: package queries and launching, settings
 * screens, clipboard, touch-area expansion, screen size and string checks. Most system service
 * names, intent actions, URI schemes, patterns and the process-name path come from StringTable at
 * call time rather than literals. The only shared state is the lazily built dispatcher; every
 * other method works directly on the Context, View or arguments it is given.
 */
package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import app.award.viewmodel.ToastUtils
import toast.ToastUtils as AwardToast
import app.util2.StringTable
import toast.ToastStyle
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern

object AppUtils {

    //获取安装包的路径
    @JvmStatic
    fun getApkPath(context: Context): String? {
        // Any Throwable while reading applicationInfo yields null, so callers must handle a
        // missing path.
        return try {
            context.applicationInfo?.sourceDir
        } catch (_: Throwable) {
            null
        }
    }

    //获取当前进程的名字
    @JvmStatic
    fun readProcessName(): String {
        // Reads the whole file at the StringTable path, strips trailing zero bytes so the padded
        // name compares equal, then decodes it as UTF-8.
        return FileInputStream(StringTable.getString("", "")).buffered().use { stream ->
            stream.readBytes()
                .dropLastWhile { it == 0.toByte() }.toByteArray().toString(Charsets.UTF_8)
        }
    }

    //当前是否为主进程
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // True only when the name read by readProcessName equals the package name exactly, so any
        // process with a suffixed name counts as not main.
        return readProcessName() == context.packageName
    }

    //只启动Activity
    @JvmStatic
    fun launchPackage(pkgName: String, context: Context) {
        val packageManager = context.packageManager
        // Does nothing when the package has no launch intent; NEW_TASK lets a non-Activity context
        // start it.
        packageManager.getLaunchIntentForPackage(pkgName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }

    @JvmStatic
    fun sendPackageIntent(context: Context, pkgName: String) {
        try {
            // Builds the URI from a StringTable scheme plus pkgName; any failure, including no
            // matching activity, is only printed.
            val uri = Uri.fromParts(StringTable.getString("", ""), pkgName, null)
            val intent = Intent(StringTable.getString("", ""), uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // Linear scan of all installed packages; the return inside forEach exits the whole method
        // on the first match.
        packageManager.getInstalledPackages(0).apply {
            forEach {
                if (it.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Built on first access and then reused, so every caller shares the same eight threads.
     */
    val dispatcher by lazy {
        Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    }

    fun Context.copyToClipboard(textToCopy: String) {
        val clipboard = getSystemService(StringTable.getString("", "")) as ClipboardManager
        // Plain-text clip with no label; it replaces whatever the primary clip held.
        val clip = ClipData.newPlainText(null, textToCopy)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast("", "", ToastStyle.DEFAULT)
    }

    fun View.expandTouchAreaBy(expandTouchAreaDp: Int = 10) {
        // The view must have a View parent, else this cast throws.
        val parent = parent as View
        // Posted so the hit rect is read after layout; the parent holds one delegate, so expanding
        // a second child replaces the first. Example: hit rect (0,0,100,50) with 10 becomes
        // (-10,-10,110,60).
        parent.post {
            val rect = Rect()
            //获取view的点击区域
            getHitRect(rect)
            rect.top -= expandTouchAreaDp //上偏移
            rect.bottom += expandTouchAreaDp //下偏移
            rect.left -= expandTouchAreaDp //左偏移
            rect.right += expandTouchAreaDp //右偏移
            val touchDelegate = TouchDelegate(rect, this)
            parent.touchDelegate = touchDelegate
        }
    }

    fun View.expandTouchAreaDefault() {
        // The amount passed is already in pixels, since expandTouchAreaBy adds it to the rect
        // unchanged.
        expandTouchAreaBy(expandTouchAreaDp = dpToPx(20))
    }

    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Uses system density, not the context's, and rounds half up: 20 dp at density 2.75 gives
        // 55.5, truncated to 55.
        return (dp * density + 0.5f).toInt()
    }

    fun View.expandTouchArea15dp() {
        val extraSize = ViewUtils.spToPx(15f, context).toInt()
        // Bounds span extraSize on each side of (0,0) in this view's own coordinates.
        val touchBounds = Rect(-extraSize, -extraSize, extraSize, extraSize)
        this.touchDelegate = TouchDelegate(touchBounds, this)
    }


    fun Context.getAppLabel(packageName: String): String {
        val packageManager = packageManager
        // Throws PackageManager.NameNotFoundException when the package is not installed;
        // getAppIcon below does the same.
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }

    fun Context.getAppIcon(packageName: String): Drawable {
        return packageManager.getApplicationIcon(packageName)
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(StringTable.getString("", "")) as WindowManager
        // From API 30 this uses the current window bounds; older versions fall back to the default
        // display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(StringTable.getString("", "")) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    //Activity为空、已销毁或正在结束时返回true
    fun isActivityInvalid(act: Activity?): Boolean {
        return act == null || act.isDestroyed || act.isFinishing
    }

    fun matchesSuVersion(input: String): Boolean {
        // The pattern is compiled on every call, and matches() requires the whole input to match,
        // not a substring.
        val pattern = Pattern.compile(StringTable.getString("", ""))
        val matcher = pattern.matcher(input)
        return matcher.matches()
    }

    fun getPackageNameFromApk(apkFile: File, context: Context): String {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)
        // An empty string means the archive could not be parsed.
        return if (packageInfo == null) "" else packageInfo.packageName
    }


    fun isValidIpv4Address1(ip1: String): Boolean {
        // A length outside 7 to 15 is rejected before splitting.
        if (ip1.length < 7 || ip1.length > 15) {
            return false
        }
        val ipArray = ip1.split(StringTable.getString("", "").toRegex())
        if (ipArray.size != 4) return false
        for (i in 0..3) {
            // Each of the four parts must be non-empty digits no greater than 255; for example,
            // "256" or an empty part fails.
            if (!TextUtils.isDigitsOnly(ipArray[i]) || ipArray[i].isEmpty() || ipArray[i].toInt() > 255 || ipArray[i].toInt() < 0) return false
        }
        return true
    }

    fun Context.launchPackageIfInstalled(packageName: String) {
        try {
            // Used only as an existence check; a failure shows a toast and skips launching.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            AwardToast.toast(StringTable.getString("", ""))
            return
        }
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // Without a launch intent nothing happens, and start failures are only printed.
        if (intent != null) {
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun Context.openManageAppSettings() {
        try {
            // Targets this app's own package; every exception is swallowed silently.
            val intent = Intent(StringTable.getString("", ""))
                .setData(Uri.parse("package:$packageName"))
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun Context.openAppSettings() {
        // Unlike the method above, startActivity is not guarded here, so a missing handler throws
        // to the caller.
        Intent(StringTable.getString("", ""))
            .setData(
                Uri.fromParts(
                    StringTable.getString("", ""),
                    packageName,
                    null
                )
            )
            .also(::startActivity)
    }

    fun Context.isPackageAvailable(): Boolean {
        // Checks a fixed package name from StringTable, not one passed by the caller; any lookup
        // exception means false.
        val packageName = StringTable.getString("", "")
        try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
