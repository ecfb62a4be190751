/*
 * Hashes or Base64-encodes a string, in both cases from its UTF-8 bytes.
 */
package com.dorlalio.library.upload.utils

import android.util.Base64
import java.security.MessageDigest

object UploadUtils {

    /**
     * 32 位小写 MD5。
     */
    fun MD5(value: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
        // Each byte is masked to 0..255 and printed as two hex digits, so the 16 digest bytes give
        // 32 characters.
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }

    /**
     * URL 安全的 Base64（OSS 水印参数要求），不换行。
     */
    fun strToBase64(value: String): String {
        // URL_SAFE writes - and _ instead of + and /, and the = padding is kept.
        return Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
