/*
 * Prints debug messages to logcat and appends timestamped lines to text files under the app's
 * external files directory, in one folder per day (yyyy-MM-dd) holding one file per hour (HH.txt).
 * initWriteLogPath must run first to set the root folder kept in mLogFilePath. Until it does,
 * deleteLogFile returns at once. writeLog builds the day folder and hour file, then appends to it;
 * deleteLogFile removes whole day folders by comparing their names.
 */
package com.dorlalio.im.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述：日志打印、记录到本地日志
 */
public class IMLogUtils {

    public static void d(String msg) {
        d("DorlaLio_IM", msg);
    }

    public static void d(String tagStr, String msg) {
        Log.d(tagStr, msg);
    }

    /**
     * Root log folder set by initWriteLogPath; it stays unset when getExternalFilesDir returns
     * null, since the resulting exception is caught.
     */
    private static String mLogFilePath;

    /**
     * Creates the day folder when absent, so all hourly files of one day share a directory whose
     * name sorts in date order.
     */
    private static String createFilePath(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = format.format(date);
        File file = new File(mLogFilePath, formatDate);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    private static String createFileName() {
        // Files are named by hour of day, 00.txt to 23.txt, so all lines written within one hour
        // append to the same file.
        SimpleDateFormat format = new SimpleDateFormat("HH");
        String formatDate = format.format(new Date());
        return formatDate + ".txt";
    }

    private static String formatDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /**
     * 设置日志写入地址
     */
    public static void initWriteLogPath(Context context) {
        if (context == null) {
            return;
        }
        File file = null;
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            file = new File(externalFilesDir.getAbsolutePath(), "im_log");
            mLogFilePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写日志到文件
     *
     * @param logTag 日志标签
     * @param logStr 日志内容
     */
    public static void writeLog(String logTag, String logStr) {
        File file;
        try {
            Date date = new Date();
            String filePath = createFilePath(date);
            String fileName = createFileName();
            file = new File(filePath, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        writeLog(file, logTag, logStr);
    }

    /**
     * Appends one line per call as "time:(tag)message", or as "time:message" when the tag is
     * empty. A null file or an empty message writes nothing, and any IO error is printed rather
     * than thrown.
     */
    public static void writeLog(File file, String logTag, String logStr) {
        if (file == null) {
            return;
        }
        if (TextUtils.isEmpty(logStr)) {
            return;
        }
        FileWriter writer = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new FileWriter(file, true);
            if (TextUtils.isEmpty(logTag)) {
                writer.write(formatDate() + ":" + logStr + "\n");
            } else {
                writer.write(formatDate() + ":(" + logTag + ")" + logStr + "\n");
            }
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 删除日志
     *
     * @param date 删除该日期及之前的日志, 小于等于0时全部删除
     */
    public static void deleteLogFile(long date) {
        if (TextUtils.isEmpty(mLogFilePath)) {
            return;
        }
        File file = new File(mLogFilePath);
        if (!file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        boolean deleteAll = false;
        // A date of zero or less removes every entry under the root, whatever its name.
        if (date <= 0) {
            deleteAll = true;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < files.length; i++) {
            try {
                File file1 = files[i];
                if (file1 == null) {
                    continue;
                }
                if (!file1.exists()) {
                    continue;
                }
                String name = file1.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // Folder names use yyyy-MM-dd, so plain string order matches date order. Example:
                // with date set to any time on the 10th of a month, the folders of the 10th and
                // earlier compare at or below zero and are deleted, while the 11th compares above.
                String format = simpleDateFormat.format(new Date(date));
                if (deleteAll || name.compareTo(format) <= 0) {
                    deleteAllFile(file1.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a file, or a folder depth-first so its children are gone before the folder itself,
     * because File.delete fails on a directory that is not empty.
     */
    public static void deleteAllFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        File[] list = file.listFiles();
        for (int i = 0; i < list.length; i++) {
            File childFile = list[i];
            if (childFile == null) {
                continue;
            }
            if (!childFile.exists()) {
                continue;
            }
            deleteAllFile(childFile.getAbsolutePath());
        }
        file.delete();
    }

}
