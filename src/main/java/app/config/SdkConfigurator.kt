/*
 * Keeps one PrintableLogTree for the whole process. init builds that tree from a ConfigBuilder and
 * plants it in Timber. After that, setPrintable and setWriteable change the tree's flags in place,
 * so no second tree needs planting.
 */
package app.config

import timber.log.Timber
import android.os.Environment
import app.util2.StringTable

object SdkConfigurator {

    private lateinit var logTree: PrintableLogTree

    /**
     * 根据建造者的配置初始化日志
     */
    fun init(builder: ConfigBuilder) {
        logTree = PrintableLogTree(builder.printable, builder.writeable)
        Timber.Forest.plant(logTree) // 注册打印日志
    }

    /**
     * 设置是否打印日志开关
     */
    fun setPrintable(printable: Boolean) {
        // This guard avoids an UninitializedPropertyAccessException before init; such a call is
        // simply dropped.
        if (::logTree.isInitialized) {
            logTree.printable = printable
        }
    }

    fun setWriteable(writeable: Boolean) {
        if (::logTree.isInitialized) {
            logTree.writeable = writeable
        }
    }

    /**
     * 建造者模式
     */
    class ConfigBuilder {
        var printable = false      // 日志开关

        var writeable = false        // 写入开关

        /**
         * Evaluated when the builder is created: the device data directory path plus a suffix
         * taken from StringTable.
         */
        var filesDirectory = Environment.getDataDirectory().absolutePath + StringTable.decode("", "") // 文件路径

        var cacheDirectory = Environment.getDataDirectory().absolutePath + StringTable.decode("", "") // 缓存地址

        var fileName = ""               // 文件名

        var fileSuffix = ""             // 文件后缀
    }
}
