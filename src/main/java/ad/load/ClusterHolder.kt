/*
 * Holds process-wide ad state: an application Context and an optional AdSdkConfig, each set by a
 * plain setter. getClusterConfig falls back to a lazily built default when nothing is stored.
 * Every screen and density helper goes through getContext, so initializeContext must be given a
 * non-null context first.
 */
package ad.load

import util.TimeUtils
import android.annotation.SuppressLint
import android.content.Context
import java.util.Calendar

/**
 * 持有全局的上下文和广告集群配置对象，
 * 及提供通用计算方法（如屏幕密度换算等）。
 */
@SuppressLint("StaticFieldLeak")
object ClusterHolder {
    @JvmField
    var context: Context? = null
    @JvmField
    var storedClusterConfig: AdSdkConfig? = null
    /**
     * Built once from a fresh Builder on first use, then reused for every later fallback.
     */
    private val defaultConfig by lazy { AdSdkConfig(AdSdkConfig.Builder()) }


    fun dpToPx(dp: Float): Float {
        val scale = getContext().resources.displayMetrics.density
        // Example: 10 dp at density 2.0 gives 20 + 0.5 = 20.5.
        return dp * scale + 0.5f
    }

    fun getClusterConfig(): AdSdkConfig = storedClusterConfig ?: getDefaultClusterConfig()

    fun getDayAnchorMillis(timestamp: Long): Long {
        val calendar = TimeUtils.getCalendar(timestamp, Calendar.HOUR_OF_DAY, 0)
        // Minute, second and millisecond are cleared so the anchor lands exactly on the hour set
        // above.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getDefaultClusterConfig(): AdSdkConfig = defaultConfig

    fun peekClusterConfig(): AdSdkConfig? = storedClusterConfig

    fun peekContext(): Context? = context

    fun getScreenHeight(): Int {
        val displayMetrics = getContext().resources.displayMetrics
        return displayMetrics.heightPixels
    }

    /**
     * 获取屏幕宽度（像素）
     */
    fun getScreenWidth(): Int {
        val displayMetrics = getContext().resources.displayMetrics
        return displayMetrics.widthPixels
    }

    fun pxToDp(px: Float): Float {
        val scale = getContext().resources.displayMetrics.density
        return px / scale + 0.5f
    }

    fun setClusterConfig(clusterConfig: AdSdkConfig?) {
        storedClusterConfig = clusterConfig
    }

    fun initializeContext(applicationContext: Context?) {
        context = applicationContext
    }

    fun getContext(): Context {
        // Throws NullPointerException if initializeContext has not stored a context.
        return context!!
    }
}
