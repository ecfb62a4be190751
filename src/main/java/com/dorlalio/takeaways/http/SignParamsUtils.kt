package com.dorlalio.takeaways.http

import java.security.MessageDigest

object SignParamsUtils {

    /**
     * MD5 of the text as 32 lower-case hex digits; a null text is taken as empty.
     */
    fun getMD5Code(value: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            // The 0xff mask maps a negative byte to 0..255, so -1 prints as "ff".
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
