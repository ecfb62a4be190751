/*
 * Shares a web page or a local image to WeChat through the open SDK API held by ThirdHelper. share
 * checks the API and client, builds a WXMediaMessage by shareType, adds an optional thumbnail,
 * then sends a SendMessageToWX request to the timeline or a chat.
 */
package com.dorlalio.library.thirdlogin.share

import android.graphics.BitmapFactory
import android.widget.Toast
import com.dorlalio.library.thirdlogin.R
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.WxUtils
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class WeChatShare(thirdHelper: ThirdHelper) : BaseShareInterface(thirdHelper) {

    override fun share(shareItem: ShareItem): Boolean {
        // Without a WeChat API on ThirdHelper nothing can be sent, so the share returns false at
        // once.
        val weChatApi = thirdHelper.weChatApi ?: return false
        if (!thirdHelper.weChatApi!!.isWXAppInstalled) { //是否安装微信客户端
            Toast.makeText(thirdHelper.activity, R.string.not_install_wechat, Toast.LENGTH_SHORT).show()
            return false
        }

        // 101: 网页分享, 102: 图片分享
        val msg: WXMediaMessage = when(shareItem.shareType){
            // Web page share: a null or empty shareUrl ends the share with false before any
            // request is built.
            101 -> {
                val shareUrl = shareItem.shareUrl
                if (shareUrl.isNullOrEmpty()) {
                    return false
                }
                WXMediaMessage(WXWebpageObject().apply {
                    webpageUrl = shareItem.shareUrl
                }).apply {
                    title = shareItem.title
                    description = shareItem.content
                }
            } 102 -> {
                val shareImage = shareItem.shareImage
                if (shareImage.isNullOrEmpty()) {
                    return false
                }
                // The image is decoded from the file path held in shareImage.
                val imgObj = WXImageObject(BitmapFactory.decodeFile(shareItem.shareImage))
                WXMediaMessage(imgObj).apply {
                    mediaObject = imgObj
                }
            } else -> {
                return false
            }
        }?:return false

        shareItem.bitmap?.let {
            msg.thumbData = WxUtils.bmpToByteArray(it, false)
        }

        val req = SendMessageToWX.Req()
        req.transaction = "DorlaLio_" + System.currentTimeMillis()
        req.message = msg
        // 3: 分享到朋友圈
        req.scene = if (shareItem.to == 3) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        thirdHelper.weChatApi?.sendReq(req)
        // True only means the request was handed to sendReq, not that WeChat finished the share.
        return true
    }

}
