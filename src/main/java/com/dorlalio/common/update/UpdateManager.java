/*
 * Runs the app's self-update flow. getInstance creates or refreshes one shared instance with the
 * update message, package URL, force flag and Data. showNoticeDialog then shows the update dialog
 * and may start a pre-download. Its confirm button either installs a package already on the device
 * or starts a download on a background thread. The download thread reports progress, completion
 * and failure as messages to a main-looper Handler, which updates the notification, launches the
 * installer or shows an error dialog. mData must be set through getInstance before
 * showNoticeDialog(false) reads it.
 */
package com.dorlalio.common.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorlalio.common.dialog.UpdateDialog;
import com.dorlalio.common.model.Data;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.dialog.CallDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {
    private UpdateDialog updateDialog;
    private Context mContext;
    private boolean isForce;
    private String updateMsg;
    /**
     * The copy loop in downloadApkRunnable keeps going while this is false. Otherwise it stops
     * only on a read of zero or fewer bytes or on an exception.
     */
    private Boolean interceptFlag = false;

    private Thread downloadApkThread = null;

    //新版本下载地址
    private String apkUrl = "";
    /**
     * Set by downloadApkRunnable to a timestamped name. The handler rebuilds the file path from
     * savePath and this name, so it must be set before any DOWNLOAD_ING or DOWNLOAD_OVER message
     * is handled.
     */
    private String apkName;
    private final String savePath = Utils.getDownloadPath();
    /**
     * These message codes must match the case labels in mHandler.
     */
    public final int DOWNLOAD_ING = 1;
    public final int DOWNLOAD_OVER = 2;
    public final int DOWNLOAD_ERROR = 3;
    private Data mData;

    //声明一个的更新管理器对象
    private static UpdateManager mUpdateManager;

    /**
     * Sets only the context, so mData stays null and this object is not stored as the shared
     * instance.
     */
    public UpdateManager(Context context) {
        mContext = context;
    }

    private UpdateManager(Context mContext, String updateMsg, String apkUrl, String isforce) {
        this.mContext = mContext;
        this.updateMsg = updateMsg;
        this.apkUrl = apkUrl;

        // Every value except exactly "0" means a forced update: "1", "" and null all set isForce
        // to true.
        if (TextUtils.equals(isforce, "0")) {
            isForce = false;
        } else {
            isForce = true;
        }
    }

    /**
     * Bound to the main looper so the notification, installer and dialog calls run on the UI
     * thread, whatever thread sends the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_ING:
                    // arg1 is the bytes copied so far and arg2 the length from getContentLength.
                    int progress = msg.arg1;
                    int max = msg.arg2;
                    File file = new File(savePath, apkName);
                    UpdateNotificationManager.INSTANCE.updateProcess(progress, max, file.getAbsolutePath());
                    break;
                case DOWNLOAD_OVER:
                    File latestVersionApk = new File(savePath, apkName);
                    // If the file is missing the handler returns early, so the notification is not
                    // cancelled.
                    if (!latestVersionApk.exists()) {
                        return;
                    }
                    DownloadUtils.INSTANCE.startInstall(mContext, latestVersionApk);
                    UpdateNotificationManager.INSTANCE.cancelNotification();
                    break;
                case DOWNLOAD_ERROR:
                    showErrorDialog();
                    break;
            }
        }
    };


    public static UpdateManager getInstance(Context mContext, String updateMsg, String apkUrl, String isForce, Data data) {
        // Double-checked creation under the class lock. A second call with arguments skips
        // construction and overwrites the same fields in the else branch.
        if (mUpdateManager == null) {
            synchronized (UpdateManager.class) {
                if (mUpdateManager == null) {
                    mUpdateManager = new UpdateManager(mContext, updateMsg, apkUrl, isForce);
                }
            }
        } else {
            // The existing updateDialog is kept. If it is still showing, showNoticeDialog returns
            // early and the new message is not displayed.
            mUpdateManager.mContext = mContext;
            mUpdateManager.updateMsg = updateMsg;
            mUpdateManager.apkUrl = apkUrl;
            if (TextUtils.equals(isForce, "0")) {
                mUpdateManager.isForce = false;
            } else {
                mUpdateManager.isForce = true;
            }
        }
        // Data is replaced on every call, outside the lock.
        mUpdateManager.mData = data;
        return mUpdateManager;
    }


    /**
     * Returns null until the argument form of getInstance has run once.
     */
    public static UpdateManager getInstance() {
        return mUpdateManager;
    }

    public void showNoticeDialog(boolean isUserPress) {
        // Keeps a second dialog from stacking on one that is already visible.
        if (updateDialog != null && updateDialog.isShowing()) return;
        if (isUserPress == false) {
            //非用户点击时，服务端开启预下载且当前版本低于预下载版本则预下载
            boolean isEnablePreVersionDownload = TextUtils.equals(mData.apk_client_pre_down, "1");
            String appVersion = mData.apk_client_ver;
            String minApkVersion = mData.apk_client_pre_down_ver;
            if (isEnablePreVersionDownload && !TextUtils.isEmpty(minApkVersion) && !TextUtils.isEmpty(appVersion)) {
                if (DownloadUtils.INSTANCE.compareVersionName(appVersion, minApkVersion) < 0) {
                    DownloadUtils.INSTANCE.startDownloadPreVersionApk(mContext, mData);
                }
            }
        }
        updateDialog = new UpdateDialog(mContext, mData);
        updateDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from startInstallByLocale means the package was handled locally,
                // so no download starts.
                if (DownloadUtils.INSTANCE.startInstallByLocale(mContext, mData)) {
                    return;
                }
                Toast.makeText(MyApplication.getContext(), mContext.getString(R.string.正在下载安装包), Toast.LENGTH_LONG).show();
                downloadLatestVersionApk(mData.apk_client_ver);
            }
        }).setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing an automatic prompt starts the pre-download. Dismissing one the user
                // opened does nothing extra.
                if (isUserPress == false) {
                    DownloadUtils.INSTANCE.startDownloadPreVersionApk(mContext, mData);
                }
            }
        }).setMessage(updateMsg).setForceUpdate(isForce).show();
    }


    private void showErrorDialog() {
        // Any exception while building or showing the dialog is swallowed, so a download failure
        // can end with no visible message.
        try {
            CallDialog callDialog = new CallDialog(mContext);
            callDialog.setTipTitle(mContext.getString(R.string.温馨提示))
                    .setMessage(mContext.getString(R.string.很抱歉下载失败您还可以通过链接去升级))
                    .setLeftButton(mContext.getString(R.string.下次再说), null).setRightButton(mContext.getString(R.string.继续升级), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Failure to start the view activity, for example when nothing handles the
                    // URL, is silently ignored.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(Api.E_GETS_DOWNLOAD_URL);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * 下载最新的版本代码
     */
    private void downloadLatestVersionApk(String version) {
        // Uses the apkUrl current at click time. Each click starts a new thread without checking
        // for one already running.
        DownloadRunnable downloadRunnable = new DownloadRunnable(mContext, apkUrl, version);
        downloadRunnable.showProgress(true);
        downloadApkThread = new Thread(downloadRunnable);
        downloadApkThread.start();
    }


    /**
     * 关闭更新对话框
     */
    public void dismissUpdateDlg() {
        try {
            // Returns while the shared instance is still unset; any exception from dismiss is only
            // logged.
            if (mUpdateManager == null) {
                return;
            }
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ELog.e("updatemanager dismiss  Error");
        }

    }

    /**
     * 下个编译后的新版本文件
     */
    private Runnable downloadApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Uses apkUrl as read when the run starts; a malformed URL goes straight to
                // DOWNLOAD_ERROR.
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();

                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();


                File file = new File(savePath);

                if (!file.exists()) {
                    // mkdir creates only the last directory level and its result is not checked.
                    file.mkdir();
                }
                // A timestamp name gives each download its own file instead of overwriting an
                // earlier one.
                apkName = System.currentTimeMillis() + ".apk";
                File ApkFile = new File(file, apkName);

                if (!ApkFile.exists()) {
                    ApkFile.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(ApkFile);

                int count = 0;
                byte[] buf = new byte[1024];
                long startTime = System.currentTimeMillis();
                long endTime = startTime;
                do {
                    int numRead = is.read(buf);
                    count += numRead;
                    endTime = System.currentTimeMillis();
                    // Progress is throttled to at most one message every 3 seconds, plus one on
                    // the first read (count equals numRead) and one once count reaches length.
                    // Example: with length 3072 and 1024-byte reads inside 3 seconds, the first
                    // and third reads send progress and the second does not.
                    if ((endTime - startTime >= 3000) || count >= length || count == numRead) {
                        startTime = endTime;//换为系统时间
                        Message m = new Message();
                        m.what = DOWNLOAD_ING;
                        m.arg1 = count;
                        m.arg2 = length;
                        mHandler.sendMessage(m);
                    }

                    // End of stream sends DOWNLOAD_OVER and leaves the loop before this chunk
                    // would be written.
                    if (numRead <= 0) {
                        mHandler.sendEmptyMessage(DOWNLOAD_OVER);
                        break;
                    }

                    fos.write(buf, 0, numRead);
                } while (!interceptFlag);
                is.close();
                fos.close();
            } catch (MalformedURLException e) {
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                e.printStackTrace();
            } catch (IOException e) {
                mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                e.printStackTrace();
            }

        }
    };


}
