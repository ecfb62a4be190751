/*
 * Downloads an APK over HTTP on whichever thread runs this Runnable, saves it in the pre-download
 * directory as "<apkName>.apk", and reports to a Handler on the main looper. Progress and
 * completion messages are sent only while showProgress(true) is in effect, because run sends them
 * through handler, which starts out null. Errors always go through mHandler. On the main thread,
 * progress updates the notification, completion installs only when the app is in the foreground,
 * and failure shows a toast, cancels the notification and opens the store.
 */
package com.dorlalio.common.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.dialog.CallDialog

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadRunnable(private var context: Context, private var downloadUrl: String?, private var apkName: String?) : Runnable {

    private var handler: Handler? = null
    /**
     * Read after each chunk is written: when true, the loop stops without sending DOWNLOAD_OVER.
     */
    private var interceptFlag = false
    private val savePath = Utils.getPreDownloadPath()
    /**
     * Values put in Message.what by run and matched in mHandler.handleMessage.
     */
    val DOWNLOAD_ING = 0x1
    val DOWNLOAD_OVER = 0x2
    val DOWNLOAD_ERROR = 0x3


    /**
     * 显示进度
     *
     * @param show 是否显示进度
     */
    fun showProgress(show: Boolean) {
        // With null, run skips progress and DOWNLOAD_OVER messages, but DOWNLOAD_ERROR still
        // reaches mHandler directly.
        handler = if (show) mHandler else null
    }

    private fun getApkName(): String {
        // For apkName "2.3.1" this yields "2.3.1.apk", the same name used when writing and when
        // installing.
        return "$apkName.apk"
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == DOWNLOAD_ING) {
                // arg1 is bytes read so far and arg2 the server's content length, which is -1 when
                // the length is unknown.
                val process = msg.arg1
                val total = msg.arg2
                val mNewApkFile = File(savePath, getApkName())
                UpdateNotificationManager.updateProcess(process, total, mNewApkFile.absolutePath);

            } else if (what == DOWNLOAD_OVER) {
                val mNewApkFile = File(savePath, getApkName())
                if (!mNewApkFile.exists()) {
                    return
                }
                // In the background nothing is installed and the notification is left in place.
                if (AppUtils.isAppForeground()) {
                    DownloadUtils.startInstall(context, mNewApkFile)
                    UpdateNotificationManager.cancelNotification();
                }
            } else if (what == DOWNLOAD_ERROR) {
                ToastUtil.show(R.string.download_fail)
                UpdateNotificationManager.cancelNotification();
                DownloadUtils.goToMarket(context);
            }
        }
    }

    /**
     * Shows a two-button dialog whose right button opens Api.E_GETS_DOWNLOAD_URL in a VIEW intent;
     * exceptions from building the dialog or starting the activity are swallowed.
     */
    private fun showErrorDialog() {
        try {
            CallDialog(context).setTipTitle(context.getString(R.string.温馨提示))
                    .setMessage(context.getString(R.string.很抱歉下载失败您还可以通过链接去升级))
                    .setLeftButton(context.getString(R.string.下次再说), null)
                    .setRightButton(context.getString(R.string.继续升级), View.OnClickListener {
                        try {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            intent.data = Uri.parse(Api.E_GETS_DOWNLOAD_URL)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }).show()
        } catch (e: Exception) {

        }
    }

    override fun run() {
        try {
            val url = URL(downloadUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.connect()
            val length = conn.contentLength
            val ins = conn.inputStream
            val file = File(savePath)
            if (!file.exists()) {
                // mkdir creates only the last path level, so the parent directories must already
                // exist.
                file.mkdir()
            }
            val apkFile = File(file, getApkName())
            // deleteOnExit only schedules deletion at VM exit; existing contents are dropped
            // because the FileOutputStream below truncates the file.
            if (apkFile.exists()) {
                apkFile.deleteOnExit()
            }
            apkFile.createNewFile()
            val fos = FileOutputStream(apkFile)
            var count = 0
            val buf = ByteArray(1024)
            var lastTimeMillis = System.currentTimeMillis()
            while (true) {
                val numread = ins.read(buf)
                count += numread
                handler?.apply {
                    val timeMillis = System.currentTimeMillis()
                    // Progress is sent at most every 3 seconds, plus when the count reaches the
                    // length, plus after the first read, since count equals numread only then. For
                    // example, a first read of 1024 bytes gives count 1024 == numread, so a
                    // message goes out.
                    if (timeMillis - lastTimeMillis >= 3 * 1000
                            || count >= length || count == numread) {
                        val message = Message()
                        message.what = DOWNLOAD_ING
                        message.arg1 = count
                        message.arg2 = length
                        sendMessage(message)
                        lastTimeMillis = timeMillis
                    }
                }

                // read returns -1 at end of stream, which ends the loop.
                if (numread <= 0) {
                    handler?.sendEmptyMessage(DOWNLOAD_OVER)
                    break
                }
                fos.write(buf, 0, numread)
                if (interceptFlag) {
                    break
                }
            }
            ins.close()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a null or malformed downloadUrl, is reported here whether or
            // not progress is shown.
            mHandler.sendEmptyMessage(DOWNLOAD_ERROR)
        }
    }
}
