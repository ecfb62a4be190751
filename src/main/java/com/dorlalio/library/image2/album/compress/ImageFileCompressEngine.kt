/*
 * Compresses picked images with the Luban library on behalf of PictureSelector. onStartCompress
 * hands the source Uris to Luban, skips files smaller than the params minimum, and renames each
 * output with a "CMP_" name. Each file is reported back through the key-value callback as a pair
 * of source and compressed path. A failed file is reported with a null compressed path.
 */
package com.dorlalio.library.image2.album.compress

import android.content.Context
import android.net.Uri
import com.dorlalio.library.image2.album.bean.PictureSelectorParams
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 选择照片：使用Luban图片压缩库
 * 开启压缩后，会生成一个新的压缩图片，压缩结果通过回调返回原路径与压缩后的路径
 */
class ImageFileCompressEngine(private val params: PictureSelectorParams) : CompressFileEngine {
    /**
     * The callback is nullable, so results are dropped when it is absent; Luban runs the work
     * after launch().
     */
    override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri?>,
            call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context).load(source)
                .ignoreBy(params.builder.minimumCompressSize)
                .setRenameListener { filePath -> createCompressFileName(filePath) }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(source: String?, compressFile: File?) {
                        // The source string is the key and the compressed file's absolute path is
                        // the value; the value is null if Luban supplies no file.
                        call?.onCallback(source, compressFile?.absolutePath)
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        // Reports the failed source with a null value, so the caller can tell it
                        // has no compressed copy.
                        call?.onCallback(source, null)
                    }

                }).launch()
    }


    /**
     * Keeps the extension from the last dot in the path, or ".jpg" when there is none. For
     * example, "/sdcard/a/photo.png" becomes "CMP_" plus a generated name plus ".png", and
     * "/sdcard/a/photo" ends in ".jpg".
     */
    private fun createCompressFileName(filePath: String): String {
        val index = filePath.lastIndexOf(".")
        var postfix = if (index != -1) {
            filePath.substring(index);
        } else {
            ".jpg"
        }

        return DateUtils.getCreateFileName("CMP_") + postfix
    }
}
