/*
 * Hashes a string with a named MessageDigest algorithm, SHA-1, SHA-256 or MD5, and returns the
 * digest as lowercase hex: 40 characters for SHA-1, 64 for SHA-256 and 32 for MD5. Null or empty
 * input, and any exception from the digest, give null.
 */
package com.dorlalio.library.base.utils

import java.security.MessageDigest

/**
 * SHA加密工具类
 */
object SHAUtils {
    /**
     * SHA1加密
     *
     * @param value
     * @return String
     */
    fun SHA1(value: String?): String? {
        return SHA(value, "SHA-1")
    }

    /**
     * SHA-256加密
     *
     * @param value
     * @return String
     */
    fun SHA256(value: String?): String? {
        return SHA(value, "SHA-256")
    }

    /**
     * MD5加密
     *
     * @param value
     * @return String
     */
    fun MD5(value: String?): String? {
        return SHA(value, "MD5")
    }

    /**
     * SHA加密
     *
     * @param str
     * @return String
     */
    private fun SHA(str: String?, algorithm: String): String? {
        var str = str
        if (str == null || str.isEmpty()) {
            return null
        }
        try {
            val digest = MessageDigest.getInstance(algorithm)
            // Kotlin's toByteArray encodes as UTF-8 by default.
            digest.update(str.toByteArray())
            val messageDigest = digest.digest()
            // Create Hex String
            str = byteToHex(messageDigest)
        } catch (e: Exception) {
            str = null
        }
        return str
    }

    /**
     * byteToHex
     *
     * @param byteArray
     * @return String
     */
    private fun byteToHex(byteArray: ByteArray?): String? {
        if (byteArray == null || byteArray.size < 1) return null
        val hexString = StringBuilder()
        for (i in byteArray.indices) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes "ff" rather
            // than "ffffffff".
            val hex = Integer.toHexString(0xFF and byteArray[i].toInt())
            // Pads single-digit values so each byte gives two characters; 0x0A becomes "0a".
            if (hex.length == 1) {
                hexString.append("0")
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
