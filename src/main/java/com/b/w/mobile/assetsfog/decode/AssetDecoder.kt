/*
 * Reads an asset by name, and falls back to an encrypted copy stored under a derived name when the
 * plain file cannot be opened. The key is the hex digest of the name joined with a salt string
 * resource. The stored name is the MD5 hex of the name encrypted with that key, and the content is
 * decrypted with the same key. loadAsset and resolveAssetName must derive names the same way, and
 * both rely on encrypt giving the same bytes for the same name and key.
 */
package com.b.w.mobile.assetsfog.decode

import android.content.Context
import strings.StringTable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import okio.buffer
import okio.source
import okio.ByteString.Companion.toByteString

object AssetDecoder {
    /**
     * 1 shl 10 is 1024 bytes per read when streaming decrypted content.
     */
    const val BUFFER_SIZE = 1 shl 10

    /**
     * 资产加载核心实现。
     * 原名文件不存在时，改为读取并解密加密后的资产文件。
     */
    fun loadAsset(context: Context, originalName: String): ByteArray {
        // Any IOException on the plain name, a missing asset included, drops to the encrypted
        // path; errors raised there propagate to the caller.
        try {
            // 优先尝试加载原名文件
            context.assets.open(originalName).let { stream ->
                stream.source().buffer().use {
                    return it.readByteArray()
                }
            }
        } catch (_: IOException) {
            // 原名文件读取失败，回退到加密文件
        }

        val cryptoKey = digestHex(context, originalName).toByteArray()
        val filePathToDecrypt = originalName.toByteArray(StandardCharsets.UTF_8)
        // The MD5 of the encrypted name, as okio's lowercase hex, is a 32-character string used as
        // the asset file name.
        val fogMask = encrypt(filePathToDecrypt, cryptoKey).toByteString().md5().hex()
        val decrypt = Cipher.getInstance(StringTable.decode("", ""))
        decrypt.init(Cipher.DECRYPT_MODE, SecretKeySpec(cryptoKey, StringTable.decode("", "")))

        val inputStream = context.assets.open(fogMask)

        val buffer = ByteArrayOutputStream()
        // Decrypts while reading in BUFFER_SIZE chunks, so the whole asset ends up in one
        // in-memory array; closing the cipher stream also closes the asset stream.
        CipherInputStream(inputStream, decrypt).use { inputStream ->
            val chunk = ByteArray(BUFFER_SIZE)
            var read: Int
            while (inputStream.read(chunk).also { read = it } != -1) {
                buffer.write(chunk, 0, read)
            }
        }
        return buffer.toByteArray()
    }

    /**
     * 解析资产名称。
     *
     * @param context   当前上下文
     * @param originalName 要解析的原始文件名
     * @return 文件名
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun resolveAssetName(context: Context, originalName: String): String {
        // 仅检查原名存在性，然后直接 close
        try {
            // Opening and closing only checks that the plain name exists; the fallback name is
            // computed without checking that the encrypted asset exists.
            context.assets.open(originalName).close()
        } catch (e: IOException) {
            val cryptoKey = digestHex(context, originalName).toByteArray()
            val fogMask = originalName.toByteArray(StandardCharsets.UTF_8).let {
                encrypt(it, cryptoKey)
            }

            // 对 fogMask 做 md5，得到实际文件名
            return fogMask.toByteString().md5().hex()
        }

        // 如果没有抛异常，说明原名文件存在
        return originalName
    }

    /**
     * 加密实现
     *
     * @param source    要加密的文件名
     * @param aesKey    由文件名派生的密钥
     *
     * @return 加密后的原生bytes
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encrypts in one doFinal call, using cipher and key algorithm names taken from StringTable; a
     * key whose length the algorithm rejects makes init throw InvalidKeyException.
     */
    fun encrypt(source: ByteArray, aesKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(StringTable.decode("", ""))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, StringTable.decode("", "")))
        return cipher.doFinal(source)
    }

    /**
     * 计算摘要的十六进制字符串
     *
     * @param context 上下文
     * @param fileName 要生成摘要的文件名
     *
     * @return 小写十六进制摘要
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun digestHex(context: Context, fileName: String): String {
        // The salt comes from a string resource, so changing that resource changes every derived
        // key and file name; each digest byte is formatted separately and the joined result is
        // lowercased.
        val inputString = "${fileName}_${context.getString(R.string.assets_fog_salt)}"
        return MessageDigest.getInstance(StringTable.decode("", ""))
            .digest(inputString.toByteArray())
            .joinToString("") { StringTable.decode("", "").format(it) }
            .lowercase()
    }
}
