/*
 * Builds a Bundle of Tencent share parameters from a ShareItem and passes it to
 * thirdHelper.tencent, targeting QQ or Qzone according to `to`. Both paths accept URL shares and
 * local image shares. URL shares use req_type 1 with title, link, summary and thumbnail. Image
 * shares use req_type 5 with imageLocalUrl. The result comes back through thirdHelper.qqCallBack,
 * and the returned boolean only says whether parameters were built.
 */
package com.dorlalio.library.thirdlogin.share

import android.os.Bundle

import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.bean.ShareItem

class QQOrZoneShare(thirdHelper: ThirdHelper) : BaseShareInterface(thirdHelper) {

    override fun share(shareItem: ShareItem): Boolean {
        if (shareItem.to == ShareItem.SHARE_TO_QQ) {
            return shareToQQ(shareItem)
        } else if (shareItem.to == ShareItem.SHARE_TO_QZONE) {
            return shareToQzone(shareItem)
        }
        return false
    }

    /**
     * Returns false for a missing link or image path, or for a share type other than URL or image.
     */
    private fun shareToQQ(shareItem: ShareItem): Boolean {
        val params = Bundle()
        when(shareItem.shareType) {
            ShareItem.SHARE_TYPE_URL -> {
                // A link is required; the other URL fields are added only when they are set.
                if (shareItem.shareUrl == null) {
                    return false
                }

                params.putInt("req_type", 1)
                if (shareItem.title != null) {
                    params.putString("title", shareItem.title)
                }
                if (shareItem.shareUrl != null) {
                    params.putString("targetUrl", shareItem.shareUrl)
                }
                if (shareItem.image != null) {
                    params.putString("imageUrl", shareItem.image)
                }
                if (shareItem.content != null) {
                    params.putString("summary", shareItem.content)
                }
            }
            ShareItem.SHARE_TYPE_IMAGE -> {
                if (shareItem.shareImage.isNullOrEmpty()) {
                    return false
                }
                params.putInt("req_type", 5)
                params.putString("imageLocalUrl", shareItem.shareImage)
            }
        }


        // The bundle stays empty only when shareType is neither URL nor image, since each of those
        // branches always writes req_type.
        if (params.isEmpty) {
            return false
        }

        // The call is skipped when tencent is null; the method returns true either way.
        thirdHelper.tencent?.shareToQQ(thirdHelper.activity, params, thirdHelper.qqCallBack)
        return true
    }

    private fun shareToQzone(shareItem: ShareItem): Boolean {
        val params = Bundle()
        when(shareItem.shareType) {
            ShareItem.SHARE_TYPE_URL -> {
                if (shareItem.shareUrl == null) {
                    return false
                }
                params.putInt("req_type", 1)
                if (shareItem.title != null) {
                    params.putString("title", shareItem.title)
                }
                if (shareItem.shareUrl != null) {
                    params.putString("targetUrl", shareItem.shareUrl)
                }
                if (shareItem.content != null) {
                    params.putString("summary", shareItem.content)
                }
                // Qzone takes imageUrl as a list of strings, unlike QQ's single string, so the one
                // image is wrapped in a list.
                if (shareItem.image != null) {
                    val imageList = ArrayList<String>()
                    imageList.add(shareItem.image!!)
                    params.putStringArrayList("imageUrl", imageList)
                }
            }
            ShareItem.SHARE_TYPE_IMAGE -> {
                if (shareItem.shareImage.isNullOrEmpty()) {
                    return false
                }
                params.putInt("req_type", 5)
                params.putString("imageLocalUrl", shareItem.shareImage)
            }
        }


        if (params.isEmpty) {
            return false
        }
        thirdHelper.tencent?.shareToQzone(thirdHelper.activity, params, thirdHelper.qqCallBack)
        return true
    }


}
