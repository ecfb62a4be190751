/*
 * Downloads an APK from a URL on a background thread and then passes the saved file to
 * Utils.install. A lazily created singleton holds the URL and context set by
 * downloadLatestVersionApk, which the shared runnable reads when the thread runs. The file is
 * named from the app package name plus the version name and is written into the download
 * directory. Any exception during the download shows a toast instead of installing.
 */
package com.dorlalio.common.utils;

import android.content.Context;

import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewDollmallUtils {
    Context mContext;
    private Thread downloadApkThread = null;
    private String apkUrl = "";// 下载链接地址
    private final String savePath = Utils.getDownloadPath(); // apk保存路径


    private WebViewDollmallUtils() {
    }

    static WebViewDollmallUtils utils;

    public static WebViewDollmallUtils getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (utils == null) {
            synchronized (WebViewDollmallUtils.class) {
                if (utils == null) {
                    utils = new WebViewDollmallUtils();
                }
            }
        }
        return utils;
    }

    /**
     * The runnable reads these fields rather than taking arguments, so they are set before the
     * thread starts; each call starts a new thread.
     */
    public void downloadLatestVersionApk(Context context, String apkUrl) {
        this.apkUrl = apkUrl;
        this.mContext = context;
        downloadApkThread = new Thread(downloadApkRunnable);// 线程用来下载最新的APK版本
        downloadApkThread.start();
    }

    private Runnable downloadApkRunnable = new Runnable() {
        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // 创建一个URL对象
                URL url = new URL(apkUrl);
                // 创建一个Http连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 使用GET方法连接
                conn.connect();

                // 获取到文件的大小
                conn.getContentLength();
                // 通过输入流获取下载数据
                is = conn.getInputStream();

                File file = new File(savePath);
                // 判断文件是否存在
                File apkFile = new File(file, MyApplication.getApp().getPackageName() + CommonUtils.INSTANCE.getVersionName(true) + ".apk");
                // An existing file of the same name is reused, and FileOutputStream without append
                // truncates it, so an earlier download is overwritten.
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                fos = new FileOutputStream(apkFile);
                byte buffer[] = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream, which the len
                // <= 0 test catches.
                while (true) {
                    int len = is.read(buffer);
                    if (len <= 0) break;
                    fos.write(buffer, 0, len);
                }

                is.close();
                fos.close();
                // The path is rebuilt the same way as above, and install runs only if that file
                // exists.
                File apkUrl = new File(savePath);
                File apk = new File(apkUrl, MyApplication.getApp().getPackageName() + CommonUtils.INSTANCE.getVersionName(true) + ".apk");
                if (!apk.exists()) {
                    return;
                }
                Utils.install(mContext, apk);

            } catch (Exception e) {
                // Any failure, such as a malformed URL or a write error, ends here and shows this
                // toast.
                ToastUtil.show(R.string.下载地址有误);
            }
        }
    };
}
