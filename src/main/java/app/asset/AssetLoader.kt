package app.asset

import android.content.Context
import com.b.w.mobile.assetsfog.decode.AssetDecoder

// Assets 资源加载器

/** 读取并解密 assets 文本资源 */
fun Context.resolveAssetName(originalName: String): String {
    return AssetDecoder.resolveAssetName(this, originalName)
}

/** 读取 assets 资源的字节 */
fun Context.loadBytes(originalName: String): ByteArray {
    return AssetDecoder.loadAsset(this, originalName)
}
