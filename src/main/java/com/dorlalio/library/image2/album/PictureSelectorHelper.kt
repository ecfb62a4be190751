/*
 * Launches image picking, camera capture and preview, either through the system's own pick and
 * capture intents or through the PictureSelector library, and turns the library's result intent
 * into BaseImageItem entries. Public Activity and Fragment overloads create a PictureSelector and
 * pass it to a private internal method that applies the settings held in PictureSelectorParams'
 * builder. Each launch uses one of the AlbumConstant request codes, and its result arrives in the
 * caller's onActivityResult. parsePictureDataList reads the library's result extras, while the
 * system pick and capture results are read by the caller. The object holds no fields, so no state
 * is kept between calls.
 */
package com.dorlalio.library.image2.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.dorlalio.library.image2.album.bean.BaseImageItem
import com.dorlalio.library.image2.album.bean.PictureSelectorParams
import com.dorlalio.library.image2.album.compress.ImageFileCompressEngine
import com.dorlalio.library.image2.album.crop.ImageFileCropEngine
import com.dorlalio.library.image2.album.style.CustomAlbumStyle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 图片选择器助手
 */
object PictureSelectorHelper {



    /**
     * 打开系统相册(单选)
     */
    fun openSystemAlbum(activity: Activity) {
        val i = Intent(Intent.ACTION_PICK, null)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(i, AlbumConstant.CHOOSE_SYS_REQUEST)
    }

    /**
     * 打开系统相册(单选)
     *
     * @param fragment
     */
    fun openSystemAlbum(fragment: Fragment) {
        val i = Intent(Intent.ACTION_PICK, null)
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than only to the host activity's.
        fragment.startActivityForResult(i, AlbumConstant.CHOOSE_SYS_REQUEST)
    }


    /**
     * 打开相册(多选)
     */
    fun openAlbum(activity: Activity, params: PictureSelectorParams) {
        val picker: PictureSelector = PictureSelector.create(activity)
        openAlbumInternal(activity,picker,params)
    }


    /**
     * 打开相册(多选)
     */
    fun openAlbum(fragment: Fragment,params: PictureSelectorParams) {
        val picker: PictureSelector = PictureSelector.create(fragment)
        // requireContext throws if the fragment is not attached, so this must be called while it
        // is attached.
        openAlbumInternal(fragment.requireContext(),picker,params)
    }


    /**
     * 打开相册(多选)
     */
    fun openAlbumAll(activity: Activity, params: PictureSelectorParams) {
        val picker: PictureSelector = PictureSelector.create(activity)
        openAlbumInternalAll(activity,picker,params)
    }
    /**
     * 打开相册(多选)
     */
    private fun openAlbumInternal(context:Context,picker: PictureSelector,params: PictureSelectorParams) {
        // Compression and crop engines are set only when the builder enables them, and null leaves
        // that step off. A selectNum of 1 picks single mode; any other value, including 0, picks
        // multiple mode with that value as the maximum, e.g. 9 allows up to nine images.
        picker.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(CustomAlbumStyle(context))
                .setCompressEngine(if (params.builder.isCompress) ImageFileCompressEngine(params) else null)
                .setCropEngine(if (params.builder.isCrop) ImageFileCropEngine(params) else null)
                // 1: 单选, 2: 多选
                .setSelectionMode(if (params.builder.selectNum == 1) 1 else 2)
                .setMaxSelectNum(params.builder.selectNum)
                .isDisplayCamera(params.builder.showCamera)
                .isPreviewImage(true)
                .setRecordVideoMaxSecond(params.builder.recorderVideoMaxSeconds)
                .setSelectMaxDurationSecond(params.builder.selectVideoMaxSeconds)
                .isGif(params.builder.isShowGif)
                .forResult(AlbumConstant.CHOOSE_REQUEST)
    }

    private fun openAlbumInternalAll(activity: Activity,picker: PictureSelector,params: PictureSelectorParams) {

        // Decides what the in-gallery camera button captures: any media type when video recording
        // is allowed, images only otherwise.
        val of = params.builder.isCanRecordVideo.let {
            return@let if (it) SelectMimeType.ofAll() else SelectMimeType.ofImage()
        }
        // The gallery itself lists all media types whatever the builder says; only the camera type
        // comes from of.
        picker.openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(CustomAlbumStyle(activity))
                .setCompressEngine(if (params.builder.isCompress) ImageFileCompressEngine(params) else null)
                .setCropEngine(if (params.builder.isCrop) ImageFileCropEngine(params) else null)
                // 1: 单选, 2: 多选
                .setSelectionMode(if (params.builder.selectNum == 1) 1 else 2)
                .setMaxSelectNum(params.builder.selectNum)
                .isDisplayCamera(params.builder.showCamera)
                .setOfAllCameraType(of)
                .isPreviewImage(true)
                .isGif(params.builder.isShowGif)
                .forResult(AlbumConstant.CHOOSE_REQUEST)
    }


    /**
     * 打开系统相机拍照
     */
    fun takePhotoForSys(activity: Activity, imageUri: Uri) {
        // If no app can handle image capture, nothing is launched and no result arrives.
        // EXTRA_OUTPUT makes the camera write the full-size photo to imageUri, which the caller
        // creates beforehand and reads from once TAKE_PHOTO_SYS_REQUEST returns.
        val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (i.resolveActivity(activity.packageManager) != null) {
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            activity.startActivityForResult(i, AlbumConstant.TAKE_PHOTO_SYS_REQUEST)
        }
    }

    /**
     * 打开系统相机拍照
     */
    fun takePhotoForSys(fragment: Fragment, imageUri: Uri) {
        val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Same as the activity overload, but the result goes to the fragment.
        if (i.resolveActivity(fragment.requireContext().packageManager) != null) {
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            fragment.startActivityForResult(i, AlbumConstant.TAKE_PHOTO_SYS_REQUEST)
        }
    }

    /**
     * 打开拍照
     */
    fun takePhoto(activity: Activity, params: PictureSelectorParams) {
        val picker: PictureSelector = PictureSelector.create(activity)
        takePhotoInternal(picker,params)
    }

    /**
     * 拍照
     *
     * @param fragment
     */
    fun takePhoto(fragment: Fragment, params: PictureSelectorParams) {
        val picker: PictureSelector = PictureSelector.create(fragment)
        takePhotoInternal(picker,params)
    }


    private fun takePhotoInternal(picker: PictureSelector, params: PictureSelectorParams) {
        // Opens the library's camera directly for images; the TAKE_PHOTO_REQUEST result can be
        // read with parsePictureDataList like a gallery result.
        picker.openCamera(SelectMimeType.ofImage())
                .setCompressEngine(if (params.builder.isCompress) ImageFileCompressEngine(params) else null)
                .setCropEngine(if (params.builder.isCrop) ImageFileCropEngine(params) else null)
                .forResultActivity(AlbumConstant.TAKE_PHOTO_REQUEST)
    }

    /**
     * Gets pic data list.
     *
     * @param intent the result intent
     * @return the pic data list
     */
    fun parsePictureDataList(activity: Activity, intent: Intent): List<BaseImageItem> {
        // For each item the file is chosen by priority: crop output first, then the compressed
        // file, then the original. E.g. an image both cropped and compressed yields cutPath. A
        // compressPath equal to realPath is treated the same as no compression. imagePath is null
        // when getFileUri cannot find the file.
        val imageItemList: MutableList<BaseImageItem> = ArrayList<BaseImageItem>()
        val result = PictureSelector.obtainSelectorList(intent)
        for (media in result) {
            val imageItem = BaseImageItem()
            //裁剪地址
            if (!TextUtils.isEmpty(media.cutPath)) {
                imageItem.imageUrl = media.cutPath
                val cutPathUri = getFileUri(activity, media.cutPath)
                imageItem.imagePath = cutPathUri
            } else if (!TextUtils.isEmpty(media.compressPath)
                    && !TextUtils.equals(media.compressPath, media.realPath)) {
                //压缩地址
                imageItem.imageUrl = media.compressPath
                val compressPathUri = getFileUri(activity, media.compressPath)
                imageItem.imagePath = compressPathUri
            } else {
                imageItem.imageUrl = media.realPath
                val realPathUri = getFileUri(activity, media.path)
                imageItem.imagePath = realPathUri
            }
            imageItem.mimeType = media.mimeType
            imageItem.duration = media.duration

            imageItemList.add(imageItem)
        }
        return imageItemList
    }

    fun getFileUri(activity: Activity, filePath: String?): Uri? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        if (filePath.startsWith("content://")) {
            return Uri.parse(filePath)
        }
        val imageFile = File(filePath)
        if (!imageFile.exists()) {
            return null
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", imageFile)
        } else {
            Uri.fromFile(imageFile)
        }
    }




    /**
     * 预览图片
     *
     * @param activity  上下文
     * @param imageItem 要预览的图片
     */
    fun openPreviewPicture(activity: Activity, imageItem: BaseImageItem) {
        // Wraps the single item in a one-element list and delegates to the list overload at start
        // position 0.
        val requiredList = mutableListOf<BaseImageItem>()
        requiredList.add(imageItem)
        openPreviewPicture(activity,requiredList)
    }

    /**
     * 预览图片
     *
     * @param activity  上下文
     * @param imageList 图片列表
     * @param startPos  起始位置
     */
    fun openPreviewPicture(activity: Activity, imageList: List<BaseImageItem>,startPos:Int = 0) {
        // An empty list opens nothing. Only imageUrl is copied into each LocalMedia, so images are
        // previewed by that path alone; startPos indexes this list, e.g. 2 opens on the third
        // image.
        if (imageList.isEmpty()) {
            return
        }
        val selectImageList: java.util.ArrayList<LocalMedia> = java.util.ArrayList()
        for (imageItem in imageList) {
            val localMedia = LocalMedia()
            localMedia.path = imageItem.imageUrl
            selectImageList.add(localMedia)
        }
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(CustomAlbumStyle(activity))
                .isPreviewFullScreenMode(true)

                .startActivityPreview(startPos, false, selectImageList)
    }

    /**
     * 预览图片
     *
     * @param fragment  fragment
     * @param imageList 图片列表
     * @param startPos  起始位置
     */
    fun openPreviewPicture(fragment: Fragment, imageList: List<BaseImageItem>, startPos:Int = 0) {
        // Same conversion as the activity overload; the preview is started from the fragment, and
        // requireContext needs it attached.
        if (imageList.isEmpty()) {
            return
        }
        val selectImageList: java.util.ArrayList<LocalMedia> = java.util.ArrayList()
        for (imageItem in imageList) {
            val localMedia = LocalMedia()
            localMedia.path = imageItem.imageUrl
            selectImageList.add(localMedia)
        }
        PictureSelector.create(fragment)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(CustomAlbumStyle(fragment.requireContext()))
                .isPreviewFullScreenMode(true)
                .startActivityPreview(startPos, false, selectImageList)
    }
}
