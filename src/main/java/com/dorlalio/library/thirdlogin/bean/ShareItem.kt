/*
 * Carries everything one share request needs: the text, link and image fields, which platform to
 * target (`to`) and what kind of content (`shareType`). The share classes read `to` and
 * `shareType` to choose a path, and each path then reads only the fields it uses.
 */
package com.dorlalio.library.thirdlogin.bean

import android.graphics.Bitmap

class ShareItem {

    /**
     * 分享标题
     */
    var title: String? = null

    /**
     * 分享描述
     */
    var content: String? = null

    /**
     * 页面的Url
     */
    var shareUrl: String? = null

    /**
     * 分享图片的本地路径
     */
    var shareImage: String? = null

    /**
     * 会显示到分享界面的图片
     */
    var image: String? = null

    /**
     * 分享图片
     */
    var bitmap: Bitmap? = null

    /**
     * 分享类型
     */
    var shareType: Int = SHARE_TYPE_URL

    /**
     * 分享到那一个平台
     */
    var to: Int = SHARE_TO_FACEBOOK

    /**
     * 用于打点
     */
    var buriedPoint: Int = 0

    var storeId: String? = null

    /**
     * Platform codes run 1 to 9 and content-type codes 101 to 103. A value put in the wrong field
     * matches no branch in the share classes, so the share returns false.
     */
    companion object {
        const val SHARE_TO_FACEBOOK          = 1

        const val SHARE_TO_WE_CHAT           = 2 //微信

        const val SHARE_TO_MOMENTS           = 3 //朋友圈

        const val SHARE_TO_QQ                = 4

        const val SHARE_TO_QZONE             = 5

        const val SHARE_TO_MESSENGER         = 6

        const val SHARE_TO_TELEGRAM          = 7

        const val SHARE_TO_WHATSAPP          = 8

        const val SHARE_TO_LINE              = 9

        const val SHARE_TYPE_URL             = 101

        const val SHARE_TYPE_IMAGE           = 102

        const val SHARE_TYPE_VIDEO           = 103
    }

}
