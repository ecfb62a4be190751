/*
 * Keeps one loading dialog and the screen it belongs to in static fields shared by every caller;
 * show replaces or keeps it, and both dismiss forms clear the fields.
 */
package com.dorlalio.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dorlalio.takeaways.R;

/**
 * One loading dialog at a time, shown over the given screen; dismiss closes it (for that screen,
 * or whichever is open).
 */
public class ProgressDialogUtil {

    private static ProgressDialog sDialog;
    private static Context sContext;

    public static void showProgressDialog(Context context) {
        // A dialog needs an Activity window; a finishing screen would fail to show it.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        if (sDialog != null && sDialog.isShowing()) {
            // Repeated calls from the same screen keep the open dialog instead of stacking
            // another.
            if (sContext == context) return;
            dismiss();
        }
        sDialog = new ProgressDialog(context);
        sContext = context;
        sDialog.setMessage(context.getString(R.string.拼命加载中));
        // Back key cancels it, a touch outside does not.
        sDialog.setCancelable(true);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismiss(Context context) {
        if (sDialog != null && sContext == context) dismiss();
    }

    public static void dismiss() {
        if (sDialog != null) {
            // Dismissing after the screen's window is gone can throw, so errors are swallowed.
            try {
                if (sDialog.isShowing()) sDialog.dismiss();
            } catch (Exception ignored) {
            }
            // Cleared even on failure, so the next show starts fresh and no finished Activity is
            // held.
            sDialog = null;
            sContext = null;
        }
    }
}
