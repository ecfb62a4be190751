/*
 * Sends the older classes' messages to the Android log and appends timestamped lines to per-tag
 * text files; the file writer needs MyApplication's context to be ready, while i, d and e work at
 * any time.
 */
package com.dorlalio.common.utils;

import android.util.Log;

import com.dorlalio.takeaways.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older classes' log: one tag for all lines, and writeLogToFile appends a dated line to
 * log/TAG.txt in the app's files folder.
 */
public class ELog {

    private static final String TAG = "ELog";

    public static void i(String msg) {
        // String.valueOf turns a null msg into the text "null", so Log always gets a non-null
        // message.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void writeLogToFile(String tag, String content) {
        File dir = new File(MyApplication.getContext().getFilesDir(), "log");
        // If the folder is missing and cannot be made, the line is dropped without notice.
        if (!dir.exists() && !dir.mkdirs()) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Append mode adds one line per call; tag "order" writes log/order.txt.
        try (FileWriter writer = new FileWriter(new File(dir, tag + ".txt"), true)) {
            writer.write(time + " " + content + "\n");
        } catch (Exception e) {
            // A failed write only reaches the Android log; the caller is not told.
            Log.e(TAG, "writeLogToFile " + e.getMessage());
        }
    }
}
