/*
 * Encodes text into a QR matrix with zxing and paints it into an ARGB bitmap of the requested
 * size.
 */
package com.dorlalio.takeaways.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object EGetSQRCodeUtils {

    /** A QR code of [content], [width] x [height] pixels; null when the text can't be encoded. */
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int,
        colorBlack: Int = Color.BLACK, colorWhite: Int = Color.WHITE
    ): Bitmap? {
        // Null or empty text and a zero or negative size also give null, without calling the
        // encoder.
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            // UTF-8 lets non-ASCII text encode, and MARGIN 1 keeps a one-module quiet zone.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Pixels are stored row by row: with width 200, point (3, 2) lands at 2 * 200
                    // + 3 = 403.
                    pixels[y * width + x] = if (matrix.get(x, y)) colorBlack else colorWhite
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }
}
