/*
 * Decrypts ciphertext with a key built from the caller's keyword, using three extension functions
 * that differ in input and output encoding. Each call builds a fresh Cipher whose transformation
 * and key algorithm names come from StringDecoder. decryptBase64 and decryptToBase64 let failures
 * throw, while decryptWithIv catches them and returns an empty string.
 */
@file:JvmName("AesCipher")

package app.util

import app.util2.StringDecoder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

/**
 * The input is Base64 text inside the ByteString. The decrypted bytes are Base64 again and are
 * decoded a second time, and the !! throws if that inner text is not valid Base64.
 */
fun ByteString.decryptBase64(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    val cipherKey = SecretKeySpec(keyword.decodeToString().toByteArray(Charsets.UTF_8),
        StringDecoder.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, cipherKey)
    val bytes = cipher.doFinal(this.utf8().decodeBase64()?.toByteArray())
    return bytes.toByteString().utf8().decodeBase64()!!.utf8()
}

/**
 * 用 keyword 同时作为密钥和 IV（前 16 字节）解密 Base64 文本，失败时返回空字符串
 */
fun String.decryptWithIv(keyword: String): String {
    var result = ""
    try {
        val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
        // The IV is bytes 0 to 15 of the keyword, so a keyword shorter than 16 UTF-8 bytes throws
        // here and ends in an empty result.
        val iv = IvParameterSpec(keyword.toByteArray(Charsets.UTF_8), 0, 16)
        val cipherKey = SecretKeySpec(keyword.toByteArray(Charsets.UTF_8), StringDecoder.decode("", ""))
        cipher.init(Cipher.DECRYPT_MODE, cipherKey, iv)
        val bytes = cipher.doFinal(this.decodeBase64()?.toByteArray())
        result = bytes.decodeToString()
    } catch (e: Exception) {
    }
    return result
}

fun ByteString.decryptToBase64(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(StringDecoder.decode("", ""))
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyword, StringDecoder.decode("", "")))
    val bytes = cipher.doFinal(this.toByteArray())
    // The plaintext bytes are returned as Base64 rather than decoded as text, so binary output
    // stays intact.
    return bytes.toByteString().base64()
}
