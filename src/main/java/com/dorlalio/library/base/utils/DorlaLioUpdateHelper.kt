/*
 * Supports in-app updates: it checks a downloaded APK's signature against the running app, finds
 * an APK of the wanted version already in a download folder, starts its install, and opens a store
 * listing. The object holds no state. apkHasDown tests each file with isApkFile, reads its version
 * with getApkVersionByPath and matches it with isSameVersion. openMarket tries Google Play first,
 * then the Samsung store, then openDefaultMarket, which is also used when an exception is thrown.
 */
package com.dorlalio.library.base.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.update.ApkSignaturesUtils
import java.io.File

object DorlaLioUpdateHelper {

    /**
     * 校验安装包
     */
    @Throws(Exception::class)
    fun verifyInstallPackage(context: Context, packagePath: String?): Boolean {
        // A null path returns false before any signature is read.
        packagePath ?: return false
        //app signature
        val signature = ApkSignaturesUtils.getAppSignatureMD5(context)
        //package signature
        val packageSignature = ApkSignaturesUtils.getApkSignature2MD5(packagePath)
        // The app's MD5 is compared first with the getApkSignature2MD5 result.
        var lastResult = signature == packageSignature

        var packageSignature2: String? = null
        // getApkSignatureMD5 is read only when the first comparison fails, so packageSignature2
        // stays null after a match.
        if (!lastResult) {
            //package signature2
            packageSignature2 = ApkSignaturesUtils.getApkSignatureMD5(packagePath)
            lastResult = signature == packageSignature2
        }

        //log
        LogUtils.dTag("请求安装权限回来", "当前sign = $signature, "
                + "packageSign = $packageSignature" + "， packageSign2 = $packageSignature2")
        // The comparison result is returned only when at least one package signature is non-empty.
        // If both are null or empty, true is returned even though lastResult is false; for
        // example, signature "A" with both package values empty still passes.
        if (!packageSignature.isNullOrEmpty()) {
            return lastResult
        } else if (!packageSignature2.isNullOrEmpty()) {
            return lastResult
        } else {
            //历史版本的包不含签名，两个签名均为空的情况下放行
            return true
        }
    }

    /**
     * Removes "-Beta", "-Pre", "V" and "v" anywhere in both strings, then requires an exact match.
     * For example, "V1.2.0-Beta" and "1.2.0" both become "1.2.0" and match, while "1.2" and
     * "1.2.0" do not.
     */
    fun isSameVersion(versionName: String, versionName2: String): Boolean {
        return versionName.replace("-Beta", "").replace("-Pre", "").replace("V", "").replace("v", "").compareTo(versionName2.replace("-Beta", "").replace("-Pre", "").replace("V", "").replace("v", "")) == 0
    }

    /**
     * 打开应用市场
     */
    fun openMarket(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Checks that the Play Store app can handle the intent before starting it; without
            // Play the Samsung branch runs.
            val hasPlayStore = intent.resolveActivity(context.packageManager) != null
            if (hasPlayStore) {
                context.startActivity(intent)
            } else {
                //samsung
                if (AppUtils.isAppInstalled("com.sec.android.app.samsungapps")) {
                    val samsungIntent = Intent()
                    var uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$packageName")
                    samsungIntent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main")
                    samsungIntent.data = uri
                    samsungIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(samsungIntent)
                } else {
                    openDefaultMarket(context, packageName)
                }
            }
        } catch (e: Exception) {
            // Any exception while building or starting either store intent falls back to the
            // generic market link.
            openDefaultMarket(context, packageName)
        }
    }

    /**
     * 非Google渠道，打开市场
     */
    fun openDefaultMarket(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The market scheme is not tied to one package, so any installed store may answer;
            // failures are swallowed and nothing opens.
            intent.data = Uri.parse("market://details?id=$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e1: Exception) {
        }
    }

    /**
     * 是否是apk文件
     *
     * @param apkPath apk路径
     */
    fun isApkFile(context: Context, apkPath: String): Boolean {
        var packageName: String? = null
        try {
            // Returns null for files that are not parseable archives, which leaves packageName
            // null.
            val packageInfo = context.packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
            packageInfo?.applicationInfo?.apply {
                sourceDir = apkPath
                publicSourceDir = apkPath
                packageName = this.packageName
            }
        } catch (e: Exception) {
        }
        // True only when a package name was read; a parse error or a null result gives false.
        return !TextUtils.isEmpty(packageName)
    }

    /**
     * 检查下载目录是否有同版本apk
     */
    fun apkHasDown(context: Context, fileDirPath: String, downApkVersion: String?): String? {
        // A null version means there is nothing to match, so the search is skipped.
        downApkVersion ?: return null
        val fileDir = File(fileDirPath)
        if (fileDir.exists() && fileDir.isDirectory) {
            val files = fileDir.listFiles()
            // Returns the first match in listFiles order; each candidate is parsed twice, once per
            // helper call.
            files?.forEach {
                val apkPath = it.absolutePath
                //is apk
                if (isApkFile(context, apkPath) && isSameVersion(downApkVersion, getApkVersionByPath(context, apkPath))) {
                    return apkPath
                }
            }
        }
        return null
    }

    /**
     * 获取apk文件版本
     *
     * @param apkPath apk路径
     */
    fun getApkVersionByPath(context: Context, apkPath: String): String {
        val pm = context.packageManager
        var version: String? = null
        val pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
        val appInfo = pkgInfo?.applicationInfo
        if (pkgInfo != null && appInfo != null) {
            // Points the archive's ApplicationInfo at the file so that resource lookups such as
            // getApplicationLabel read from it.
            appInfo.sourceDir = apkPath
            appInfo.publicSourceDir = apkPath
            /* app名称 */
            val appName = pm.getApplicationLabel(appInfo).toString()
            version = pkgInfo.versionName
        }
        // An unparseable archive yields an empty string, which matches only a wanted version that
        // strips to empty.
        return version ?: ""
    }

    /**
     * 安装apk
     */
    fun install(context: Context, uriFile: File?) {
        //创建intent
        val intent = Intent()
        //设置intent行为为安装
        intent.action = Intent.ACTION_VIEW
        //在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //判断安卓版本是7.0或以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//大于等于7.0的版本
            // 参数1 context,
            // 参数2 provider主机地址 和配置文件中保持一致
            // 参数3 共享的文件
            val apkUri = FileProvider.getUriForFile(
                    context, context.packageName + ".fileprovider",
                    uriFile!!)
            //添加flag
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            //两个参数
            // 参数1：uri
            // 参数2：文件类型
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            //7.0以下版本
            intent.setDataAndType(Uri.fromFile(uriFile), "application/vnd.android.package-archive")
        }
        // On Android 7.0 and later the intent carries a FileProvider content URI with a read
        // grant, and below that a file URI. An exception from startActivity is not caught here.
        context.startActivity(intent)
    }
}
