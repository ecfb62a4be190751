/*
 * Finds an image's format from the first bytes of its content, not from its name or MIME type.
 */
package com.dorlalio.library.upload.utils

import android.content.Context
import android.net.Uri

/**
 * 按文件头判断图片的真实格式。
 */
object ImageFormatHelper {

    enum class FORMAT { JPG, PNG, GIF, WEBP, BMP }

    /**
     * 读不到文件或格式无法识别时返回 null。
     */
    fun getFormat(context: Context, uri: Uri?): FORMAT? {
        uri ?: return null
        // Twelve bytes cover the longest signature checked, the RIFF....WEBP header.
        val header = ByteArray(12)
        val read = try {
            // A null stream or any exception counts as -1 bytes read, and both end in null below.
            context.contentResolver.openInputStream(uri)?.use { it.read(header) } ?: -1
        } catch (e: Exception) {
            -1
        }
        // The PNG test needs four bytes, so shorter content is never classified.
        if (read < 4) return null
        // The mask turns a signed byte into 0..255, so byte -1 compares equal to 0xFF.
        fun at(i: Int) = header[i].toInt() and 0xFF
        return when {
            at(0) == 0xFF && at(1) == 0xD8 -> FORMAT.JPG
            at(0) == 0x89 && at(1) == 0x50 && at(2) == 0x4E && at(3) == 0x47 -> FORMAT.PNG
            at(0) == 0x47 && at(1) == 0x49 && at(2) == 0x46 -> FORMAT.GIF
            at(0) == 0x42 && at(1) == 0x4D -> FORMAT.BMP
            // WEBP needs all 12 bytes: "RIFF" at 0..3 and "WEBP" at 8..11, with a size field
            // between them.
            read >= 12 && String(header, 0, 4, Charsets.US_ASCII) == "RIFF" &&
                    String(header, 8, 4, Charsets.US_ASCII) == "WEBP" -> FORMAT.WEBP
            else -> null
        }
    }
}
