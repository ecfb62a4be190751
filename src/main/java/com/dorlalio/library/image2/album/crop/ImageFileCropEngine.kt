/*
 * Hands a picked picture to a system crop activity through an implicit intent. The crop box keeps
 * the ratio radioX:radioY from the selector parameters. The cropped JPEG is written to
 * destinationUri instead of being returned in the result.
 */
package com.dorlalio.library.image2.album.crop

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.dorlalio.library.image2.album.bean.PictureSelectorParams
import com.luck.picture.lib.engine.CropFileEngine

/**
 * 选择照片后的裁剪：交给系统裁剪界面，按 radioX:radioY 裁剪，结果写入 destinationUri
 * （PictureSelector 从结果的 "output" 中读取裁剪后的图片）。
 */
class ImageFileCropEngine(private val params: PictureSelectorParams) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // The read and write grants are what let the cropping activity open srcUri and write to
        // destinationUri.
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(srcUri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("aspectX", params.builder.radioX)
            .putExtra("aspectY", params.builder.radioY)
            .putExtra("scale", true)
            .putExtra("return-data", false)
            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            .putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
        // The result comes back to the fragment's onActivityResult under the same requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }
}
