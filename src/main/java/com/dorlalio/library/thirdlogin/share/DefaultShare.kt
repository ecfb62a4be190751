package com.dorlalio.library.thirdlogin.share

import android.content.Intent
import android.net.Uri

import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.bean.ShareItem

import java.net.URLEncoder

class DefaultShare(thirdHelper: ThirdHelper) : BaseShareInterface(thirdHelper) {
    override fun share(shareItem: ShareItem): Boolean {
        when(shareItem.to) {
            ShareItem.SHARE_TO_MESSENGER -> {
                when(shareItem.shareType) {
                    ShareItem.SHARE_TYPE_URL -> {
                        return ShareHelper.shareUrlWith(thirdHelper.activity, shareItem, "com.facebook.orca")
                    }
                    ShareItem.SHARE_TYPE_IMAGE -> {
                        return ShareHelper.shareImageWith(thirdHelper.activity, shareItem.shareImage, "com.facebook.orca")
                    }
                }
            }
            ShareItem.SHARE_TO_TELEGRAM -> {
                when(shareItem.shareType) {
                    ShareItem.SHARE_TYPE_URL -> {
                        return ShareHelper.shareUrlWith(thirdHelper.activity, shareItem, "org.telegram.messenger")
                    }
                    ShareItem.SHARE_TYPE_IMAGE -> {
                        return ShareHelper.shareImageWith(thirdHelper.activity, shareItem.shareImage, "org.telegram.messenger")
                    }
                }
            }
            ShareItem.SHARE_TO_WHATSAPP -> {
                when(shareItem.shareType) {
                    ShareItem.SHARE_TYPE_URL -> {
                        return ShareHelper.shareUrlWith(thirdHelper.activity, shareItem, "com.whatsapp")
                    }
                    ShareItem.SHARE_TYPE_IMAGE -> {
                        return  ShareHelper.shareImageWith(thirdHelper.activity, shareItem.shareImage, "com.whatsapp")
                    }
                }
            }
            ShareItem.SHARE_TO_LINE -> {
                when(shareItem.shareType) {
                    ShareItem.SHARE_TYPE_URL -> {
                        // Title, content and link are joined with newlines and URL-encoded so they
                        // fit in one path segment. A null field is joined as the text "null".
                        val encodedText = URLEncoder.encode(shareItem.title + "\n" +
                                shareItem.content + "\n" +
                                shareItem.shareUrl, "UTF-8")
                        val lineIntent = "line://msg/text/$encodedText"
                        return ShareHelper.shareIntent(thirdHelper.activity, Intent(Intent.ACTION_VIEW, Uri.parse(lineIntent)))
                    }
                    ShareItem.SHARE_TYPE_IMAGE -> {
                        val lineIntent = "line://msg/image" + shareItem.shareImage
                        return ShareHelper.shareIntent(thirdHelper.activity, Intent(Intent.ACTION_VIEW, Uri.parse(lineIntent)))
                    }
                }
            }

        }
        // Reached when `to` is not one of these four platforms, or when `shareType` is video or an
        // unknown value.
        return false
    }
}
