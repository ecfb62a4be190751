/*
 * Supports in-app updates. It decides whether to start a background pre-download, finds an already
 * downloaded APK by reading the version from each archive, checks that APK's signature against the
 * running app, and opens the system installer or the store. On Android O and later, startInstall
 * checks whether the app may install packages. If not, it saves the APK path in Hawk and opens the
 * unknown-sources settings with request code 12346. postStartInstall then resumes with the saved
 * path after the user comes back. install verifies the signature, clears the saved path and fires
 * the installer intent.
 */
package com.dorlalio.common.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.model.Data
import com.dorlalio.common.utils.CommonUtils
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.orhanobut.hawk.Hawk

import java.io.File

object DownloadUtils {


    /**
     * Stored in Hawk under "install_apk_path"; passing null clears it.
     */
    fun saveInstallApkFile(apkPath: String?) {
        Hawk.put("install_apk_path", apkPath)
    }

    fun getInstallApkFilePath(): String? {
        return Hawk.get("install_apk_path", null)
    }
    /**
     * 检测是否需要进行预下载，如果需要进行预下载，则对比当前文件夹下是否有需要预下载的版本，
     * 如果没有，则执行预下载，否则，不执行
     *
     */
    fun startDownloadPreVersionApk(context: Context, data: Data?) {
        // Pre-download starts only when all of these hold: the flag is "1", both version names are
        // non-empty, the pre-download version is strictly newer, and no matching APK is already on
        // disk. Example: pre version "2.1.0" against local "2.0.5" gives 1 from
        // compareVersionName, so it continues.
        data?.let {
            if (!TextUtils.equals("1", it.apk_client_pre_down)) {
                return
            }
            // let is inline, so each return here leaves startDownloadPreVersionApk itself.
            val preApkVersion = it.apk_client_pre_down_ver ?: return
            if (preApkVersion.isNullOrEmpty()) {
                return
            }
            val localVersion = CommonUtils.getVersionName(false) ?: return
            if (localVersion.isNullOrEmpty()) {
                return
            }
            // The dot-separated parts are compared numerically, so "1.10.0" ranks above "1.9.0".
            if (compareVersionName(preApkVersion, localVersion) <= 0) {
                return
            }

            // 比较硬盘是否有同版本的 apk
            val s = apkHasDown(context, it.apk_client_pre_down_ver)
            if (!s.isNullOrEmpty()) {
                return
            }
            // showProgress is never called, so this download sends no progress or completion
            // messages; only a failure reaches the handler and opens the store.
            val preDownRunnable = DownloadRunnable(context, it.apk_client_pre_down_url, it.apk_client_pre_down_ver)
            Thread(preDownRunnable).start()
        }
    }

    /**
     * 检查本地版本，有对应的版本就安装
     * @return 是否找到本地对应版本, true 则表示无需在线升级
     */
    fun startInstallByLocale(context: Context, data: Data?): Boolean {
        data?.let {
            val path = apkHasDown(context, it.apk_client_ver)
            if (!path.isNullOrEmpty()) {
                val file = File(path)
                if (file.exists()) {
                    startInstall(context, file)
                }
                // Returns true whenever a matching path was found; startInstall runs only if the
                // file still exists at this point.
                return true
            }
        }
        return false
    }

    fun getApkVersionByPath(context: Context, apkPath: String): String {
        var packageName: String? = null
        var appName: String? = null
        var apkVersion: String? = null

        val pm = context.packageManager
        // Returns null for a file that isn't a readable package, and the method then yields "".
        val info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES)
        if (info != null) {
            val appInfo = info.applicationInfo
            if (appInfo != null) {
                // Pointing the source dirs at the archive lets getApplicationLabel load resources
                // from that file.
                appInfo.sourceDir = apkPath
                appInfo.publicSourceDir = apkPath
                packageName = appInfo.packageName
                appName = pm.getApplicationLabel(appInfo).toString()
                apkVersion = info.versionName
            }
        }
        return apkVersion ?: ""
    }

    /**
     * 检查指定目录下，是否有指定版本的apk
     * 返回 apk 路径
     */
    fun apkHasDown(context: Context, downApkVersion: String?): String? {
        // Returns the first match in listFiles order; a null version, a missing directory or no
        // match gives null.
        if (downApkVersion != null) {
            val dirFile = File(Utils.getPreDownloadPath())
            if (dirFile.exists() && dirFile.isDirectory) {
                val apkFiles = dirFile.listFiles()
                apkFiles?.forEach {
                    val absPath = it.absolutePath
                    // 检查 apk 文件
                    if (isApkFile(context, absPath)) {
                        val apkVersion = getApkVersionByPath(context, absPath)
                        // 在比较版本
                        if (isSameVersion(downApkVersion, apkVersion)) {
                            return absPath
                        }
                    }
                }
            }
        }
        return null
    }

    fun isApkFile(context: Context, apkPath: String): Boolean {
        var packageName: String? = null
        try {
            val pm = context.packageManager
            val info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES)
            if (info != null) {
                val appInfo = info.applicationInfo
                if (appInfo != null) {
                    appInfo.sourceDir = apkPath
                    appInfo.publicSourceDir = apkPath
                    packageName = appInfo.packageName
                }
            }
        } catch (e: Exception) {

        }
        // True only when the archive parses and yields a package name; any exception counts as not
        // an APK.
        return !TextUtils.isEmpty(packageName)
    }

    /**
     * 比较两个版本前缀是否一致，这个不做具体版本大小比较, 例如 1.4.8
     */
    fun isSameVersion(versionName: String, versionName2: String): Boolean {
        val split1 = versionName.split(".")
        val split2 = versionName2.split(".")
        val size = split1.size
        val size1 = split2.size
        if (size == size1 && size >= 3) {
            return versionName.compareTo(versionName2) == 0
        }
        val maxLoopNum = Math.min(3, Math.min(size, size1)) //取前3个比较
        for (i in 0 until maxLoopNum) {
            if (split1[i] != split2[i]) {
                return false
            }
        }
        return true
    }


    fun startInstall(context: Context, uriFile: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.packageManager.canRequestPackageInstalls()) {
                val uri = Uri.parse("package:" + context.packageName)
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                val activityByContext = ActivityUtils.getActivityByContext(context)
                // The path is saved even if no activity is found to launch settings; the result
                // for request code 12346 arrives in that activity's onActivityResult.
                saveInstallApkFile(uriFile?.absolutePath)
                activityByContext?.startActivityForResult(intent, 12346)
            } else {
                install(context, uriFile)
            }
        } else {
            install(context, uriFile)
        }
    }


    fun postStartInstall(context: Context) {
        // Does nothing without a saved path or an existing file; if permission is still denied, it
        // sends the user to the store.
        val installApkFilePath = getInstallApkFilePath() ?: return
        val file = File(installApkFilePath)
        if (!file.exists()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.packageManager.canRequestPackageInstalls()) {
                goToMarket(context)
            } else {
                install(context, file)
            }
        } else {
            install(context, file)
        }
    }

    fun install(context: Context, uriFile: File?) {
        LogUtils.dTag("请求安装权限回来", "当前uriFile = ${uriFile?.absoluteFile}")
        // No installer intent is started unless the signature check passes; a passing check also
        // means uriFile is non-null, which makes the !! below hold.
        if (!verifyInstallPackage(context, uriFile?.absolutePath)) {
            ToastUtil.show(R.string.file_invalid)
            return
        }

        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared as "<package>.fileprovider", or
            // getUriForFile throws.
            val authority = context.packageName + ".fileprovider"
            val uri = FileProvider.getUriForFile(context, authority, uriFile!!)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(uriFile), "application/vnd.android.package-archive")
        }
        // Clears the saved path so that postStartInstall does not start the same install again.
        saveInstallApkFile(null)
        context.startActivity(intent)
    }

    fun goToMarket(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=" + context.applicationContext.packageName)
            // The intent is limited to the Play Store package; if it can't resolve, a browser URL
            // is tried, and if neither resolves nothing opens.
            intent.setPackage("com.android.vending")
            //如果有应用商店的情况
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {//都没有直接去浏览器
                val intent2 = Intent(Intent.ACTION_VIEW)
                intent2.data = Uri.parse("https://app.download.example/")
                if (intent2.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent2)
                }
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun verifyInstallPackage(context: Context, packagePath: String?): Boolean {

        if (packagePath == null) {
            return false
        }
        // The running app's signature MD5 is compared with getApkSignature2MD5 of the file and,
        // only if that differs, with getApkSignatureMD5.
        val currentSign = ApkSignaturesUtils.getAppSignatureMD5(context) // 当前签名
        val packageSign = ApkSignaturesUtils.getApkSignature2MD5(packagePath)
        val isVerified = currentSign == packageSign
        var packageSign2: String? = null
        var isVerified2 = false
        if (!isVerified) {
            packageSign2 = ApkSignaturesUtils.getApkSignatureMD5(packagePath)
            isVerified2 = currentSign == packageSign2
        }
        LogUtils.dTag("请求安装权限回来", "当前sign = $currentSign, packageSign = $packageSign， packageSign2 = $packageSign2")
        // A null or empty current signature always rejects, so two missing signatures never count
        // as a match.
        return if (currentSign.isNullOrEmpty()) false else isVerified || isVerified2
    }

    /**
     * Returns a positive value when v1 is newer, negative when older and 0 when equal. Missing
     * parts count as "0", so "1.2" vs "1.2.0" gives 0. Non-numeric parts are compared as strings,
     * so "1.2a" vs "1.2b" compares "2a" with "2b" and is negative.
     */
    fun compareVersionName(v1: String, v2: String): Int {
        val p1 = v1.split(".")
        val p2 = v2.split(".")
        for (i in 0 until Math.max(p1.size, p2.size)) {
            val a = p1.getOrNull(i) ?: "0"
            val b = p2.getOrNull(i) ?: "0"
            val n1 = a.toIntOrNull()
            val n2 = b.toIntOrNull()
            val c = if (n1 != null && n2 != null) n1.compareTo(n2) else a.compareTo(b)
            if (c != 0) return c
        }
        return 0
    }
}
