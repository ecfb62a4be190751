/*
 * Holds picture-selection settings (how many images and whether to crop) and turns them into a
 * PictureSelectorParams through its builder. Crop stays true unless the two-argument constructor
 * sets it, and the showCamera argument passed to changeToPictureParams, not the field, reaches the
 * builder.
 */
package com.dorlalio.takeaways.bean.common

import com.dorlalio.library.image2.album.bean.PictureSelectorParams

class DefaultPictureChooseParams {
    var selectNum: Int = 1
    var isCrop: Boolean = true
    var showCamera: Boolean = true

    constructor(num: Int) {
        this.selectNum = num
    }

    constructor(num: Int, isCrop: Boolean) {
        this.selectNum = num
        this.isCrop = isCrop
    }

    fun changeToPictureParams(showCamera: Boolean = true): PictureSelectorParams {
        return PictureSelectorParams.Builder()
            .setCropValue(isCrop)
            .setSelectNumValue(selectNum)
            .setShowCameraValue(showCamera)
            .build()
    }
}
