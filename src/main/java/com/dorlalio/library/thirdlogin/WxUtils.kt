/*
 * Turns a Bitmap into PNG bytes, optionally freeing the bitmap afterwards.
 */
package com.dorlalio.library.thirdlogin

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object WxUtils {

    /**
     * 图片转 PNG 字节（微信分享缩略图）；needRecycle 为 true 时转换后回收 bmp。
     */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // The bytes are already in output at this point; the caller must not use bmp after it is
        // recycled.
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}
