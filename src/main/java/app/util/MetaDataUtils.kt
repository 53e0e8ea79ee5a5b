/*
 * Reads string values from the application's own manifest meta-data, and substitutes a default for
 * null or empty strings.
 */
@file:JvmName("MetaDataUtils")

package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

/**
 * 读取 Application meta-data 内容
 */
fun readMetaData(ctx: Context?, key: String?): String? {
    // A null context or a null or empty key yields null before PackageManager is queried.
    if (ctx == null || TextUtils.isEmpty(key)) {
        return null
    }
    val pm = ctx.packageManager ?: return null
    try {
        val ai = pm.getApplicationInfo(
                ctx.packageName,
                PackageManager.GET_META_DATA
        )
        val bundle = ai.metaData
        // The result is null when there is no meta-data bundle, the key is absent, or the stored
        // value is not a string.
        return bundle?.getString(key)
    } catch (e: PackageManager.NameNotFoundException) {
        // If the app's own package is not found, this is logged and the function falls through to
        // return null.
        e.printStackTrace()
    }
    return null
}

/**
 * 如果字符串为null或长度为零，用默认字符串填充
 */
fun String?.emptyToDefault(defaultValue: String): String {
    return if (this.isNullOrEmpty()) {
        defaultValue
    } else {
        this
    }
}
