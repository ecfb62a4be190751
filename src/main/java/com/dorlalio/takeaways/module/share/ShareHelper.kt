/*
 * Prepares images for sharing. formatImageDownloadUrl sends URLs on the OSS host through formatCDN
 * unless they already carry a size suffix, and it uses isOssImage as its host test. compressBitmap
 * scales a bitmap into a 100-pixel box, then re-encodes it through bmpToByteArray and
 * Bitmap.compress toward a 30 KB limit.
 */
package com.dorlalio.takeaways.module.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dorlalio.takeaways.utils.formatCDN
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * 分享辅助类
 */
object ShareHelper {

    //获取图片下载地址（OSS 图片按需追加 CDN 压缩参数）
    fun formatImageDownloadUrl(imageUrl: String?, cdnSize:String="!128x128.jpg"): String? {
        //需要云端压缩
        return imageUrl?.run {
            // Because && binds tighter than ||, a URL is kept when it holds both "!" and "x" or
            // ends with "!840.jpg"; any other OSS URL goes to formatCDN with cdnSize, which
            // defaults to "!128x128.jpg". A null URL yields null.
            return@run if (isOssImage(imageUrl)) {
                //已带尺寸后缀（同时含 ! 和 x）或以 !840.jpg 结尾的不再处理
                if ((imageUrl.contains("!")) && imageUrl.contains("x")||
                    imageUrl.endsWith("!840.jpg")){
                    imageUrl
                }else{
                    imageUrl.formatCDN(cdnSize)
                }
            }else {
                imageUrl
            }
        }
    }

    //判断是否为 OSS 域名下的图片（同时兼容 .com 与 .io 域名）
    private fun isOssImage(imageUrl: String?): Boolean {
        return imageUrl?.run {
            val ossDomain = "https://img.takeaway.example"
            // The second host swaps ".io" and ".com", so either variant of the domain matches; a
            // null URL gives false.
            val ossUrl = if (ossDomain.contains(".io")) {
                ossDomain.replace(".io", ".com")
            } else {
                ossDomain.replace(".com", ".io")
            }
            return@run imageUrl.contains(ossDomain) || imageUrl.contains(ossUrl)
        } ?: false
    }

    /**
     * 图片转byte[]
     * @param bmp 图片
     * * @param needRecycle 是否需要回收
     */
    fun bmpToByteArray(bmp: Bitmap?, needRecycle: Boolean = false): ByteArray {
        val output = ByteArrayOutputStream()
        val quality=100//压缩比 0-100
        // A null bitmap writes nothing, so the result is an empty array.
        bmp?.compress(Bitmap.CompressFormat.PNG, quality, output)
        if (needRecycle && bmp != null) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 压缩图片到小于 30KB
     */
    fun compressBitmap(bmp: Bitmap?): Bitmap? {
        if (bmp == null) {
            return bmp
        }
        var bitmap: Bitmap? = bmp
        try {
            //压缩到 100xY，Y = 让宽高比保持不变
            val targetSize = 100 //单位像素
            val imgHeight = bitmap.height
            val imgWidth = bitmap.width
            // Taking the smaller ratio makes the longer side 100 px and keeps the aspect ratio:
            // 400x200 gives min(0.5, 0.25) = 0.25, so the result is 100x50.
            if (imgHeight >= targetSize || imgWidth >= targetSize) {
                val scaleH = targetSize / imgHeight.toDouble()
                val scaleW = targetSize / imgWidth.toDouble()
                //取更小的那个值
                val scale = min(scaleH, scaleW)
                bitmap = Bitmap.createScaledBitmap(
                    bitmap, (scale * imgWidth).toInt(), (scale * imgHeight).toInt(), false
                )
            }
            //循环压缩，直到小于阈值
            var compress = 100
            val maxBufferSize = 30 * 1024 //输出要求 30KB 以下
            var current = bmpToByteArray(bitmap, false)
            val baos = ByteArrayOutputStream()
            // Quality drops 100, 90 … 0 while the bytes stay at or above 30 KB; at -10 the loop
            // breaks, so the result can still exceed the limit.
            while (current.size >= maxBufferSize) {
                if (compress<0){
                    break
                }
                baos.reset() //重置 baos 即清空 baos
                bitmap?.compress(
                    Bitmap.CompressFormat.PNG,
                    compress,
                    baos
                ) // 这里压缩 compress%，把压缩后的数据存放到 baos 中
                current = baos.toByteArray()
                compress -= 10 // 每次都减少10
            }
            bitmap = BitmapFactory.decodeByteArray(current, 0, current.size)
        } catch (e: Exception) {
        }
        // Exceptions are swallowed, so the method returns whichever bitmap was last assigned: the
        // input, the scaled copy or the decoded one.
        return bitmap
    }
}
