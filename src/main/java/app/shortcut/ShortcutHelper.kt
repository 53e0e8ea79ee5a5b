/*
 * Keeps the app's dynamic launcher shortcuts in line with a remote shortcut config. On API 25 and
 * above, updateShortcuts checks a cached support flag and the config's switch, then on an IO
 * coroutine builds one ShortcutInfo for each entry still under its click limit. Each entry gets an
 * intent from createShortcutIntent and an icon from a local file, which downloadIcon saves when it
 * is missing. The shortcut set is then replaced in one call. onShortcutClicked and hasReachedLimit
 * share the "shortcut_click_count_" + id counter in PreferenceStore. onShortcutClicked also
 * rebuilds the same base64-label id format so it can remove a shortcut once its threshold is
 * reached.
 */
package app.shortcut

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdSuppressionCheck
import app.analytics.PreferenceStore
import app.availability.AdAvailability
import app.base.AppConfigManager
import app.base.LifecycleScopeFactory
import app.base.RecallShortcutConfigData
import app.base.ShortcutConfig
import app.dialog.NetworkUtils
import app.events.EventReporter
import app.image.SdkConfig2
import app.image.request.AdLoadListener
import app.logging.Logging
import app.util2.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString
import java.io.File
import java.io.FileOutputStream

/**
 * 快捷方式辅助类
 */
object ShortcutHelper {
    /**
     * 默认占位字符串
     */
    val PLACEHOLDER_TEXT = StringTable.decode("", "")

    /**
     * 懒加载的支持状态标志
     * 基于广告可用性、广告屏蔽检查和网络状态判断
     */
    private val supported by lazy {
        // Computed only on first access and then cached for the life of the object, so later
        // changes in ad availability, suppression or network state do not change the result.
        AdAvailability.isAvailable() &&
                !AdSuppressionCheck.isSuppressed() &&
                !NetworkUtils.isAdBlocked()
    }

    /**
     * 获取指定URL对应的本地图标文件
     * @param context 应用上下文
     * @param url 图标的原始URL
     * @return 本地图标文件路径
     */
    fun iconFile(context: Context, url: String): File {
        // 从URL中截取文件名
        val name = url.substringAfterLast(StringTable.decode("", ""))
            .substringBefore(StringTable.decode("", ""))
        // The file name is the text after the last match of the first delimiter and before the
        // first match of the second. If a delimiter is absent, Kotlin keeps the whole string at
        // that step. Two URLs ending in the same segment therefore share one local file.
        return File(File(context.filesDir, StringTable.decode("", "")), name)
    }

    /**
     * 获取指定URL对应图标文件的Content URI
     * @param context 应用上下文
     * @param url 图标的原始URL
     * @return FileProvider生成的Content URI
     */
    fun iconUri(context: Context, url: String): Uri {
        // The authority must match a FileProvider declared as package name + ".fileprovider".
        // getUriForFile throws IllegalArgumentException if the icon directory is not among that
        // provider's configured paths.
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            iconFile(context, url)
        )
    }

    /**
     * 检查快捷方式功能是否可用
     * @return true表示可用，false表示不可用
     */
    fun isSupported(): Boolean {
        return supported  // 返回懒加载的支持状态
    }

    /**
     * 创建快捷方式意图
     * 根据动作类型构建不同的 Intent：
     * - 若 action 为特定常量，则构建自定义 action Intent；
     * - 否则构建启动类 Intent。
     * 同时添加类别、设置标志位，
     * 并将快捷方式名称存入 Extra。
     * @param context 应用上下文
     * @param name    快捷方式名称
     * @param action  动作类型
     * @param params  可选参数
     * @return 构建好的 Intent 实例
     */
    fun createShortcutIntent(context: Context, name: String, action: String, params: Map<String, String>? = null): Intent {
        // 初始化意图变量
        lateinit var intent: Intent

        // 根据动作类型构建不同的Intent
        if (action == StringTable.decode("", "")) {
            // 构建自定义Intent (包名+".action."+名字大写)
            val customAction = context.packageName + ".action." + name.uppercase()
            // uppercase() uses the root locale, so a name "scan" always yields package +
            // ".action.SCAN", whatever the device language.
            intent = Intent(customAction)
        } else {
            // 构建启动Intent (包名+".action.LAUNCHER")
            intent = Intent(context.packageName + ".action.LAUNCHER")
        }

        // 添加分类
        intent.addCategory(StringTable.decode("", ""))

        // 设置意图标志 (0x16000000)
        intent.setFlags(369098752)

        // 添加快捷方式名称作为额外参数
        intent.putExtra(StringTable.decode("", ""), "shortcut_" + name)

        // 添加自定义参数
        if (params != null) {
            // These extras are added after the shortcut-name extra, so a param whose key equals
            // that extra's key overwrites the "shortcut_" value.
            for ((key, value) in params) {
                intent.putExtra(key, value)
            }
        }

        // The intent has no explicit component, so the system resolves it only by its action and
        // category when the shortcut is tapped.
        return intent
    }

    /**
     * 下载图标
     * 根据 URL 异步下载图标，将 Drawable 转为 Bitmap（若为 BitmapDrawable）并保存到本地文件
     * @param context 应用上下文
     * @param url     图标的原始 URL
     */
    suspend fun downloadIcon(context: Context, url: String) {
        // Any failure in loading, decoding or writing is logged and swallowed. Callers can only
        // detect success by checking whether the icon file exists afterwards.
        try {
            // 构建图片请求
            val builder = AdLoadListener.ImageRequestBuilder(context)
            builder.url = url
            val request = builder.setCacheable(false).build()

            // 加载图片
            val loader = SdkConfig2.imageLoader(context)
            // The load suspends until the loader returns. A drawable that is not a BitmapDrawable
            // leads to a null bitmap, and nothing is saved.
            val result = loader.load(request)

            // 获取Bitmap对象
            val bitmap = when (val drawable = result.drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> null
            }

            // 保存到本地文件
            val file = iconFile(context, url)
            // Creates the icon directory on the first download. Without it, FileOutputStream would
            // fail with FileNotFoundException.
            file.parentFile?.mkdirs()

            // use closes the stream even if compress throws. saved is true only when a bitmap
            // exists and compression succeeded. The quality value 100 is ignored for lossless PNG.
            val saved = FileOutputStream(file).use { outputStream ->
                bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            // FileOutputStream has already created the file, so an unsuccessful write leaves an
            // empty file behind. Deleting it stops updateShortcuts from treating an empty file as
            // a cached icon.
            if (!saved) file.delete()
        } catch (error: Exception) {
            // 记录保存图标失败的错误信息
            Logging.getLogger(StringTable.decode("", "")).error(error)
        }
    }

    /**
     * 当快捷方式被点击时的处理方法
     *
     * @param context 应用上下文
     * @param shortcutId 快捷方式的ID标识
     */
    fun onShortcutClicked(context: Context, shortcutId: String) {
        // 检查Android版本是否支持快捷方式相关API (API 25及以上)
        if (Build.VERSION.SDK_INT >= 25) {
            // 发送快捷方式点击事件追踪
            EventReporter.trackLogin("shortcut_" + shortcutId + "_clicked")

            // 从配置管理器加载配置
            val config = AppConfigManager.loadConfig() ?: return
            // 获取快捷方式配置数据
            val shortcutConfigData = config.recallShortcutConfig ?: return
            // 获取快捷方式列表
            val shortcutList = shortcutConfigData.shortcutList ?: return

            // 查找指定ID的快捷方式配置
            val shortcutConfig = shortcutList.firstOrNull { it?.id == shortcutId } ?: return

            // 构建点击计数key
            val clickCountKey = "shortcut_click_count_" + shortcutId
            // 获取存储实例
            val storage = PreferenceStore.get()

            // 获取当前点击计数并加1
            val clickCount = storage.getInt(clickCountKey, 0) + 1
            // 更新点击计数
            storage.setInt(clickCountKey, clickCount)

            // 获取快捷方式阈值
            val threshold = shortcutConfig.threshold
            // 检查是否达到阈值并移除快捷方式
            if (threshold != 0 && clickCount >= threshold) {
                // 按注册时的ID（标签的base64 + "_" + 配置ID）移除
                removeShortcut(context, shortcutConfig.label.toByteArray(Charsets.UTF_8).toByteString().base64() + "_" + shortcutId)
            }
        }
    }

    /**
     * 检查快捷方式是否已达到点击限制
     * @param shortcutConfig 快捷方式配置对象
     * @return true表示已达到限制，false表示未达到
     */
    fun hasReachedLimit(shortcutConfig: ShortcutConfig?): Boolean {
        // 如果配置为空，直接返回false
        shortcutConfig ?: return false

        // 构建点击计数的键名
        val key = "shortcut_click_count_" + shortcutConfig.id
        // 获取持久化存储实例
        val preferences = PreferenceStore.get()
        // 获取当前点击次数（默认为0）
        val clickCount = preferences.getInt(key, 0)
        // 获取配置中的阈值
        val threshold = shortcutConfig.threshold

        // 检查是否达到阈值
        return threshold != 0 && clickCount >= threshold
    }

    /**
     * 移除所有快捷方式
     * @param context 应用上下文
     */
    @RequiresApi(25)
    fun removeAll(context: Context) {
        // 获取快捷方式管理器并移除所有动态快捷方式
        context.getSystemService(ShortcutManager::class.java)
            ?.removeAllDynamicShortcuts()
    }

    /**
     * The id must match the one built in updateShortcuts (base64 of the label, "_", then the
     * config id). An id that matches no dynamic shortcut changes nothing.
     */
    @RequiresApi(25)
    fun removeShortcut(context: Context, id: String) {
        // 获取系统快捷方式管理器
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // 移除指定ID的动态快捷方式
        shortcutManager?.removeDynamicShortcuts(listOf(id))
    }

    /**
     * 检查快捷方式功能是否可用
     * @return true表示可用，false表示不可用
     */
    fun checkSupportedState(): Boolean {
        // Same result as isSupported, reading the same once-computed lazy flag.
        return isSupported()  // 直接返回懒加载属性的值
    }

    /**
     * 更新快捷方式列表
     * 根据配置动态设置快捷方式（API 25+），若条件不满足则执行移除操作
     * @param context        应用上下文
     * @param shortcutConfig 快捷方式配置数据
     */
    fun updateShortcuts(context: Context, shortcutConfig: RecallShortcutConfigData?) {
        // Below API 25 this does nothing at all, not even removal.
        if (Build.VERSION.SDK_INT >= 25) {
            // Fetched on the calling thread before the coroutine starts. If it is null, the final
            // setDynamicShortcuts call is skipped through the safe call.
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            // switchState must be exactly 1. A null config or any other value removes every
            // dynamic shortcut, including ones this config never added.
            if (isSupported() && shortcutConfig?.switchState == 1) {
                // 使用生命周期作用域执行异步任务
                val owner = ProcessLifecycleOwner.get()
                // The scope comes from the process-wide lifecycle owner, so the work is not tied
                // to any single activity.
                val scope = LifecycleScopeFactory.scopeOf("", "", owner, owner)
                // Runs on the IO dispatcher because it may download icons and decodes bitmap files
                // from disk.
                scope.launch(Dispatchers.IO) {
                    // 创建快捷方式信息列表
                    val shortcutList = ArrayList<ShortcutInfo>()
                    // A null list or null entries contribute nothing. The final
                    // setDynamicShortcuts replaces the whole set, so entries over their limit or
                    // without an icon disappear, and an empty list clears all dynamic shortcuts.
                    val configList = shortcutConfig.shortcutList

                    // 遍历快捷方式配置
                    configList.orEmpty().forEach { config ->
                        if (config != null) {
                            // 检查是否达到点击限制
                            if (!hasReachedLimit(config)) {
                                // 创建快捷方式意图
                                val intent = createShortcutIntent(
                                    context,
                                    config.id,
                                    config.launchMode,
                                    config.extraFlags
                                )

                                // 获取图标文件
                                val iconFile = iconFile(context, config.iconUrl)
                                // A cached file is reused, so an icon is downloaded only once per
                                // local file name.
                                if (!iconFile.exists()) {
                                    // downloadIcon reports no failure, which is why the file is
                                    // checked again below instead of relying on this call.
                                    downloadIcon(context, config.iconUrl)
                                }

                                // Entries whose icon could not be obtained are left out silently
                                // rather than shown without an icon.
                                if (iconFile.exists()) {
                                    // 从文件加载位图
                                    val bitmap = BitmapFactory.decodeFile(iconFile.absolutePath)
                                    // decodeFile returns null for an unreadable or corrupt file.
                                    // That entry is skipped, but the bad file stays cached.
                                    if (bitmap != null) {
                                        // 创建图标对象
                                        val icon = Icon.createWithBitmap(bitmap)

                                        // 生成唯一的快捷方式ID
                                        val idSegment = config.label.toByteArray(Charsets.UTF_8)
                                            .toByteString()
                                            .base64()
                                        // For label "Hi" and config id "a1", the UTF-8 bytes
                                        // encode to "SGk=", giving "SGk=_a1". If the label
                                        // changes, the id changes, so the old id no longer
                                        // matches.
                                        val shortcutId = idSegment + "_" + config.id

                                        // 构建快捷方式信息对象
                                        val shortcutInfo = ShortcutInfo.Builder(context, shortcutId)
                                            .setShortLabel(config.label)
                                            .setIntent(intent)
                                            .setIcon(icon)
                                            .build()

                                        // 添加到快捷方式列表
                                        shortcutList.add(shortcutInfo)
                                    }
                                }
                            }
                        }
                    }

                    // 设置动态快捷方式
                    shortcutManager?.setDynamicShortcuts(shortcutList)
                }
            } else {
                // 如果条件不满足，移除所有快捷方式
                removeAll(context)
            }
        }
    }
}
