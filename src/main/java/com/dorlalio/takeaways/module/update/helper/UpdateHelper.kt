/*
 * Finds, pre-downloads and installs update APKs, or opens the store page for this app. Pre-release
 * packages go into the directory from DorlaLioUtils.getSaveDownloadApkPath, the same directory
 * apkHasDown searches, so startInstallByLocale can find them later. On Android 8.0 and later,
 * installing needs the unknown-sources permission. startInstall persists the APK path through
 * EGetSSPUtils before opening the settings screen, postStartInstall reads it back to continue, and
 * install clears it. That stored path is the only state shared between these calls.
 */
package com.dorlalio.takeaways.module.update.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.utils.DorlaLioUpdateHelper
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.common.DownloadInfo
import com.dorlalio.takeaways.bean.update.UpdateBean
import com.dorlalio.takeaways.module.common.download.DownloadModel
import com.dorlalio.takeaways.utils.DorlaLioUtils
import java.io.File

object UpdateHelper {

    /**
     * 跳转到第三方应用商店用到的包名
     */
    fun getPackageNameForOpenMarket(context: Context): String {
        return context.packageName
    }

    /*** 打开第三方应用商店 */
    fun openMarket(context: Context) {
        DorlaLioUpdateHelper.openMarket(context, getPackageNameForOpenMarket(context))
    }

    /**
     * Key for the APK path kept across the permission round-trip; install writes null under it.
     */
    private const val INSTALL_APK_PATH = "install_apk_path"

    /*** 保存安装包路径 */
    fun saveInstallApkFile(apkPath: String?) {
        EGetSSPUtils.put(INSTALL_APK_PATH, apkPath)
    }

    /*** 获取安装包路径 */
    fun getInstallApkFilePath(): String? {
        return EGetSSPUtils.getString(INSTALL_APK_PATH, null)
    }

    /*** 开启预先下载预发版本APK */
    fun startDownloadPreVersionApk(context: Context, updateBean: UpdateBean?) {
        // Each guard returns silently: no bean, pre-download switched off, no URL, no newer
        // pre-release, or a package for pre_down_ver already on disk.
        if (updateBean == null) {
            return
        }
        if (!updateBean.isOpenPreDownload()) {
            return
        }
        if (updateBean.pre_down_url.isNullOrEmpty()) {
            return
        }
        if (!updateBean.isHasNewPreVersion()) {
            return
        }
        if (!apkHasDown(context, updateBean.pre_down_ver).isNullOrEmpty()) {
            return
        }
        // The file is named after the version, for example pre_down_ver 2.1.0 is saved as
        // 2.1.0.apk in the directory that apkHasDown is given.
        val downloadInfo = DownloadInfo().also {
            it.downloadUrl = updateBean.pre_down_url
            it.saveFilePath = DorlaLioUtils.getSaveDownloadApkPath()
            it.reDownloadWhenExists = true
            it.saveFileName = "${updateBean.pre_down_ver}.apk"
        }
        // Success and error are both discarded, so a failed pre-download is silent and only a
        // later call can start it again.
        DownloadModel().download(downloadInfo)
            .schedulersThread()
            .subscribe({ }, { })
    }

    /*** 本地是否有安装包可安装 */
    fun startInstallByLocale(context: Context, updateBean: UpdateBean?): Boolean {
        // Returns true only when a path for updateBean.version is found and that file still
        // exists, in which case startInstall has been called; a null bean gives false.
        var hasApk = false
        if (updateBean != null) {
            val apkPath = apkHasDown(context, updateBean.version)
            if (!apkPath.isNullOrEmpty()) {
                val file = File(apkPath)
                if (file.exists()) {
                    startInstall(context, file)
                    hasApk = true
                }
            }
        }
        return hasApk
    }

    /**
     * 判断apk是否已经下载
     * 返回已下载的安装包路径，未下载时为空
     */
    fun apkHasDown(context: Context, downApkVersion: String?): String? {
        return DorlaLioUpdateHelper.apkHasDown(context, DorlaLioUtils.getSaveDownloadApkPath(), downApkVersion)
    }

    /*** 请求安装权限后安装 apk */
    fun startInstall(context: Context, uriFile: File?) {
        // Below Android 8.0 there is no per-app unknown-sources permission, so installation starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            val hasInstallPermission = context.packageManager.canRequestPackageInstalls()
            if (!hasInstallPermission) {
                val packageURI = Uri.parse("package:${context.packageName}")
                //注意这个是8.0新API
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                val activity = ActivityUtils.getActivityByContext(context)
                //这里的 uriFile 为下载好的 apk 的 File
                saveInstallApkFile(uriFile?.absolutePath)
                try {
                    // If the context has no activity, the !! throws and the catch calls
                    // postStartInstall at once; that opens the store while permission is still
                    // missing.
                    activity!!.startActivityForResult(intent, 6553)
                } catch (e: Exception) {
                    e.printStackTrace()
                    postStartInstall(context)
                }
            } else {
                install(context, uriFile)
            }
        } else {
            install(context, uriFile)
        }
    }

    /*** 从回调之后继续处理安装 */
    fun postStartInstall(context: Context) {
        // Nothing happens if no path was saved or the file is gone, as after install has cleared
        // it.
        val saveFilePath = getInstallApkFilePath()
        saveFilePath?.let { apkPath ->
            val uriFile = File(apkPath)
            if (uriFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //先获取是否有安装未知来源应用的权限
                    val hasInstallPermission = context.packageManager.canRequestPackageInstalls()
                    if (!hasInstallPermission) {
                        // Permission is still missing after the round-trip, so the store page is
                        // opened instead of installing.
                        DorlaLioUpdateHelper.openMarket(context, getPackageNameForOpenMarket(context))
                    } else {
                        install(context, uriFile)
                    }
                } else {
                    install(context, uriFile)
                }
            }
        }
    }

    /*** 安装 apk 核心方法 */
    fun install(context: Context, uriFile: File?) {
        LogUtils.dTag("请求安装权限回来", "当前uriFile = ${uriFile?.absoluteFile}")
        // Clears the saved path so a later postStartInstall does not install the same file again.
        saveInstallApkFile(null)
        DorlaLioUpdateHelper.install(context, uriFile)
    }

    /**
     * 删除已下载APK文件
     *
     */
    fun deleteDownloadApk(apkPath: String?) {
        if (apkPath == null || apkPath.isEmpty()) {
            return
        }
        try {
            val file = File(apkPath)
            // The result of delete is not checked and exceptions are only printed, so callers
            // cannot tell whether the file was removed.
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
