/*
 * Holds the album picker's settings for cropping, compression, camera and GIF display, selection
 * count and video length limits. All values live in the nested Builder: callers chain its setters
 * and call build(). The built object keeps a reference to that same Builder instead of copying the
 * values, and readers such as ImageFileCompressEngine get them through params.builder. The
 * constructor is private, so build() is the only way to create an instance.
 */
package com.dorlalio.library.image2.album.bean

/**
 * 图片选择参数
 */
class PictureSelectorParams private constructor(
        builder: Builder
) {

    /**
     * Stored by reference, so any setter called on the Builder after build() still changes what
     * this object reports.
     */
    var builder: Builder = builder

    /**
     * 创建builder构建类
     */
    class Builder {

        /********************************************
         * -----------------裁剪配置-----------------
         *******************************************/
        /**
         * 开启裁剪
         */
        var isCrop: Boolean = true

        /**
         * 比例X
         */
        var radioX: Int = 1

        /**
         * 比例Y
         */
        var radioY: Int = 1

        /**
         * 裁剪质量
         */
        var cutOutQuality: Int = 20

        /********************************************
         * -----------------压缩配置-----------------
         *******************************************/
        /**
         * 开启压缩配置
         */
        var isCompress: Boolean = true

        /**
         * 设置压缩质量值，默认40
         */
        var compressQuality: Int = 40

        /**
         * 最小压缩容量(小于此容量的图片，不进行压缩)
         */
        var minimumCompressSize: Int = 200

        /********************************************
         * -----------------其他配置-----------------
         *******************************************/
        /**
         * 展示拍照(默认显示)
         */
        var showCamera: Boolean = true

        /**
         * 是否显示gif类型
         */
        var isShowGif: Boolean = true

        /**
         * 最大选择数量
         */
        var selectNum: Int = 9

        /**
         * 选择视频最大秒数
         */
        var selectVideoMaxSeconds: Int = 60

        /**
         * 录制视频最大秒数
         */
        var recorderVideoMaxSeconds: Int = 60

        /**
         * 是否允许录制视频
         */
        var isCanRecordVideo: Boolean = false

        /********************************************
         * --------------默认配置属性End-------------
         *******************************************/

        /**
         * 设置裁剪
         *
         * @param cutValue 是否开启裁剪配置
         */
        fun setCropValue(cutValue: Boolean): Builder {
            // Each setter writes one field and returns this, so calls can be chained before
            // build(). Fields that are never set keep the defaults declared above.
            this.isCrop = cutValue
            return this
        }

        /**
         * 设置裁剪比例
         *
         * @param radioX x轴比例
         * @param radioY y轴比例
         */
        fun setRadioValue(radioX: Int, radioY: Int): Builder {
            // Both axes are set together. The defaults of 1 and 1 give a square crop; for example,
            // passing 16 and 9 gives a 16:9 ratio.
            this.radioX = radioX
            this.radioY = radioY
            return this
        }

        /**
         * 设置裁剪质量
         */
        fun setCutOutQualityValue(cutOutQuality: Int): Builder {
            // Stored as given; this setter performs no range check.
            this.cutOutQuality = cutOutQuality
            return this
        }

        /**
         * 设置是否开启压缩
         */
        fun setIsCompressValue(compress: Boolean): Builder {
            // Turns compression on or off; it is on by default.
            this.isCompress = compress
            return this
        }

        /**
         * 设置压缩质量值
         */
        fun setCompressQualityValue(compressQuality: Int): Builder {
            // Overrides the default of 40 without checking the range.
            this.compressQuality = compressQuality
            return this
        }

        /**
         * 设置最小压缩容量(小于此容量的图片，不进行压缩)
         */
        fun setMinimumCompressSizeValue(minimumCompressSize: Int): Builder {
            // ImageFileCompressEngine passes this value to Luban's ignoreBy, so source files below
            // this size are not compressed. The default is 200.
            this.minimumCompressSize = minimumCompressSize
            return this
        }

        /**
         * 设置相册是否展示相机
         */
        fun setShowCameraValue(showCamera: Boolean): Builder {
            // Controls whether the album shows a camera entry; the default is true.
            this.showCamera = showCamera
            return this
        }

        /**
         * 设置是否显示gif类型
         */
        fun setShowGifValue(showGif: Boolean): Builder {
            // With the default of true, GIF files are offered in the album.
            this.isShowGif = showGif
            return this
        }

        /**
         * 设置最大选择数量
         */
        fun setSelectNumValue(selectNum: Int): Builder {
            // No lower bound is enforced, so values of zero or less are stored as passed. The
            // default is 9.
            this.selectNum = selectNum
            return this
        }

        /**
         * 选择视频最大秒数 默认60秒
         */
        fun setSelectVideoMaxSeconds_2(selectVideoMaxSeconds: Int): Builder {
            // Limits the length of videos that can be selected; the default is 60.
            this.selectVideoMaxSeconds = selectVideoMaxSeconds
            return this
        }

        /**
         * 录制视频最大秒数 默认60秒
         */
        fun setRecorderVideoMaxSeconds_2(recorderVideoMaxSeconds: Int): Builder {
            // Limits the length of videos recorded in the picker; the default is 60.
            this.recorderVideoMaxSeconds = recorderVideoMaxSeconds
            return this
        }

        /**
         * 是否允许录制视频
         */
        fun setIsCanRecordVideo(canRecord: Boolean): Builder {
            // Recording is disabled by default, unlike most of the other switches.
            isCanRecordVideo = canRecord
            return this
        }

        /**
         * Passes this Builder itself, not a copy, so several build() calls from one Builder share
         * the same settings.
         */
        fun build(): PictureSelectorParams {
            return PictureSelectorParams(this)
        }
    }

}
