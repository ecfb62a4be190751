/*
 * Shares links and local images to Facebook. Links always go through toShare, which opens a
 * ShareDialog. Images go through the dialog when it can show photo content. Otherwise they go
 * through ShareApi when the current token holds publish_actions, and failing that through an
 * intent to the Facebook app. The dialog and ShareApi paths report later through
 * thirdHelper.callBack with a ThirdResult of channel 1 and type 2. Its status is 0, -1 or -2 for
 * success, cancel or error. The returned boolean only tells whether a share was started.
 */
package com.dorlalio.library.thirdlogin.share

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import com.dorlalio.library.thirdlogin.R
import com.dorlalio.library.thirdlogin.ThirdHelper
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.library.thirdlogin.bean.ThirdResult
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.ShareApi
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class FacebookShare(thirdHelper: ThirdHelper) : BaseShareInterface(thirdHelper) {

    private fun hasPublishPermission(): Boolean {
        // The active-token check runs first, so the !! is reached only when a current token
        // exists.
        return AccessToken.isCurrentAccessTokenActive() && AccessToken.getCurrentAccessToken()!!.permissions.contains("publish_actions")
    }

    override fun share(shareItem: ShareItem): Boolean {

        when(shareItem.shareType) {
            ShareItem.SHARE_TYPE_URL -> {
                // Only null is rejected here; an empty URL still reaches the dialog.
                if (shareItem.shareUrl == null) {
                    return false
                }
                val uri = Uri.parse(shareItem.shareUrl)
                return toShare(ShareLinkContent.Builder().setContentUrl(uri).build())
            }
            ShareItem.SHARE_TYPE_IMAGE -> {
                if (shareItem.shareImage.isNullOrEmpty()) {
                    return false
                } else {
                    // When the dialog cannot show photos, the image is posted directly with
                    // ShareApi if the token permits it, or else handed to the Facebook app by
                    // intent.
                    if (!ShareDialog.canShow(SharePhotoContent::class.java)) {
                        if (hasPublishPermission()) {

                            val thirdResult = ThirdResult()
                            thirdResult.channel = 1
                            thirdResult.type = 2

                            // Decodes the whole file at full size; decodeFile gives null if the
                            // path cannot be decoded.
                            val bitmap = BitmapFactory.decodeFile(shareItem.shareImage)
                            val photo = SharePhoto.Builder().setBitmap(bitmap).build()
                            val content = SharePhotoContent.Builder().addPhoto(photo).build()
                            ShareApi.share(content, object : FacebookCallback<Sharer.Result> {
                                override fun onSuccess(result: Sharer.Result) {
                                    thirdResult.status = 0
                                    thirdResult.message = thirdHelper.activity.getString(R.string.share_success)

                                    thirdHelper.callBack(thirdResult)
                                }

                                override fun onCancel() {
                                    thirdResult.status = -1
                                    thirdResult.message = thirdHelper.activity.getString(R.string.share_cancel)

                                    thirdHelper.callBack(thirdResult)
                                }

                                override fun onError(error: FacebookException) {
                                    Log.e("FacebookShare", "error2: ${error.message}")

                                    thirdResult.status = -2
                                    thirdResult.message = thirdHelper.activity.getString(R.string.share_fail)

                                    thirdHelper.callBack(thirdResult)
                                }
                            })
                            // True means the request was sent; the outcome arrives later in one of
                            // the callbacks above.
                            return true
                        } else {
                            return ShareHelper.shareImageWith(thirdHelper.activity, shareItem.shareImage, "com.facebook.katana")
                        }
                    } else {
                        val bitmap = BitmapFactory.decodeFile(shareItem.shareImage)
                        val photo = SharePhoto.Builder().setBitmap(bitmap).build()
                        return toShare(SharePhotoContent.Builder().addPhoto(photo).build())
                    }
                }
            }
        }
        // Video and unknown share types are not handled.
        return false
    }

    /**
     * Creates a new ShareDialog on each call and registers it with thirdHelper.callbackManager.
     * That manager must receive the activity's results for these callbacks to run.
     */
    private fun toShare(shareContent: ShareContent<*, *>?): Boolean {
        if (shareContent == null) {
            return false
        }
        val shareDialog = ShareDialog(thirdHelper.activity)

        // One ThirdResult is made per call; each callback sets its status and message before
        // passing it on.
        val thirdResult = ThirdResult()
        thirdResult.channel = 1
        thirdResult.type = 2

        shareDialog.registerCallback(thirdHelper.callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                thirdResult.status = 0
                thirdResult.message = thirdHelper.activity.getString(R.string.share_success)

                thirdHelper.callBack(thirdResult)
            }

            override fun onCancel() {
                thirdResult.status = -1
                thirdResult.message = thirdHelper.activity.getString(R.string.share_cancel)

                thirdHelper.callBack(thirdResult)
            }

            override fun onError(error: FacebookException) {
                Log.e("FacebookShare", "error: ${error.message}")

                thirdResult.status = -2
                thirdResult.message = thirdHelper.activity.getString(R.string.share_fail)

                thirdHelper.callBack(thirdResult)
            }
        })
        // AUTOMATIC mode lets the SDK choose between the native app and a web dialog.
        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)

        return true
    }
}
