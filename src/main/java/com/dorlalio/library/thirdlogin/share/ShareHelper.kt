/*
 * Starts Android share activities aimed at one installed app, identified by package name. Each
 * shareXWith method returns false on empty input. When the package is absent, it shows the
 * not-installed toast and returns false. Otherwise it builds a SEND or SEND_MULTIPLE intent
 * limited to that package, wraps it in a chooser and starts it. shareIntent starts a prebuilt
 * intent and turns any failure into the same toast.
 */
package com.dorlalio.library.thirdlogin.share

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.FileProvider

import com.dorlalio.library.thirdlogin.R
import com.dorlalio.library.thirdlogin.bean.ShareItem

import java.io.File

/**
 * 分享
 */
object ShareHelper {

    /**
     * 是否安装App
     */
    fun isAppInstall(context: Context, packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName))
            return false
        var pm = context.packageManager
        var packageInfo: ApplicationInfo? = null

        // getApplicationInfo throws when the package is not installed. Any exception leaves
        // packageInfo null, so the method returns false.
        try {
            packageInfo = pm.getApplicationInfo(packageName, 0)
        } catch (e: Exception) {
        }

        return packageInfo != null
    }

    /**
     * 多张图片分享到某一个平台
     */
    fun shareImageWith(context: Context, imgList: ArrayList<String>?, packageName: String): Boolean {
        if (imgList == null || imgList.isEmpty()) {
            return false
        } else {
            if (!isAppInstall(context, packageName)) {
                Toast.makeText(context, R.string.tip_share_app_not_install, Toast.LENGTH_SHORT).show()
                return false
            } else {
                // Each string is parsed directly into a Uri, without the FileProvider conversion
                // that the single-image method uses.
                val urisList = ArrayList<Uri>()
                for (urlStr in imgList) {
                    urisList.add(Uri.parse(urlStr))
                }

                val intent = Intent()
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urisList)
                intent.type = "image/*"
                intent.setPackage(packageName)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)))
                return true
            }
        }
    }

    /**
     * 图片分享到某一个平台
     */
    fun shareImageWith(context: Context, imgPath: String?, packageName: String): Boolean {
        if (imgPath.isNullOrEmpty()) {
            return false
        } else {
            if (!isAppInstall(context, packageName)) {
                Toast.makeText(context, R.string.tip_share_app_not_install, Toast.LENGTH_SHORT).show()
                return false
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The file is exposed through a FileProvider whose authority is this app's package
                // name plus ".fileprovider". getUriForFile throws if no such provider covers the
                // path.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(imgPath)))
                intent.type = "image/*"
                intent.setPackage(packageName)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)))
                return true
            }
        }
    }

    /**
     * 分享文本到某一个平台
     */
    fun shareTextWith(context: Context, shareText: String?, packageName: String): Boolean {
        if (shareText.isNullOrEmpty()) {
            return false
        } else {
            if (!isAppInstall(context, packageName)) {
                Toast.makeText(context, R.string.tip_share_app_not_install, Toast.LENGTH_SHORT).show()
                return false
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                intent.setPackage(packageName)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)))
                return true
            }
        }
    }

    /**
     * 分享地址到某一个平台
     */
    fun shareUrlWith(context: Context, shareItem: ShareItem, packageName: String): Boolean {
        if (!isAppInstall(context, packageName)) {
            Toast.makeText(context, R.string.tip_share_app_not_install, Toast.LENGTH_SHORT).show()
            return false
        }

        if (shareItem.shareUrl.isNullOrEmpty()) {
            return false
        }
        // Only the link is sent; title and content are left out of the text.
        val shareText = "" + shareItem.shareUrl

        // shareTextWith repeats the install check before sending.
        return shareTextWith(context, shareText, packageName)
    }

    /**
     * 调用系统分享
     */
    fun shareIntent(context: Context, shareIntent: Intent): Boolean {
        // Catches the exception thrown when no activity can handle the intent, for example when
        // the target app is not installed.
        try {
            context.startActivity(shareIntent)
            return true
        } catch (e: Exception) {
            Toast.makeText(context, R.string.tip_share_app_not_install, Toast.LENGTH_SHORT).show()
            return false
        }
    }
}
