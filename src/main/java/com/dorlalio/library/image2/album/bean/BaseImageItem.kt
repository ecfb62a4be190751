/*
 * Describes one picked or uploaded media item: its remote URL, its local content Uri, its MIME
 * type and a duration for videos. Each type check passes the stored mimeType string to
 * PictureSelector's PictureMimeType, so the answers follow whatever mimeType holds.
 */
package com.dorlalio.library.image2.album.bean

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType

class BaseImageItem {
    /**
     * 图片上传的远程地址，供web view直接访问的地址
     */
    var imageUrl: String? = null

    /**
     * 本机上的地址
     */
    var imagePath: Uri? = null

    /**
     * 类型
     * 参照：
     *  image/jpeg
     *  image/png
     *  image/gif
     *  video/quicktime
     *  video/xvid
     *  video/mpeg
     *  video/avi
     *  audio/mpeg
     *  audio/ogg
     *  audio/aac
     */
    var mimeType: String = "image/jpeg"

    /**
     * 在mime-type为video类型的时候使用该属性
     * 视频的时长
     */
    var duration: Long? = 0

    fun isVideo(): Boolean {
        return PictureMimeType.isHasVideo(mimeType)
    }

    /**
     * With the default mimeType of "image/jpeg" this reports an image until a caller overwrites
     * the type.
     */
    fun isImage(): Boolean {
        return PictureMimeType.isHasImage(mimeType)
    }

    fun isAudio(): Boolean {
        return PictureMimeType.isHasAudio(mimeType)
    }

    fun isHasGif(): Boolean {
        return PictureMimeType.isHasGif(mimeType)
    }
}
