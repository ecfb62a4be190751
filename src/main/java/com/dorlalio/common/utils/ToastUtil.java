/*
 * Shows short messages. Both show overloads reuse one static Toast and replace its text, so
 * repeated calls update a single toast instead of stacking new ones. They centre it, log any
 * failure instead of throwing, and return silently on empty text, resource id 0 or a missing
 * application object. Snackbar builds a styled snackbar on the given view, with an empty action
 * and extra bottom padding.
 */
package com.dorlalio.common.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dorlalio.takeaways.MyApplication;
import com.dorlalio.takeaways.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class ToastUtil {

    /**
     * Created on the first show with the application context, then kept for later calls from
     * either overload.
     */
    private static Toast mToast;

    public static void show(String msg) {
        if (MyApplication.getApp() == null || TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            if (mToast == null) {
                mToast = Toast.makeText(MyApplication.getApp(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception e) {
            ELog.e(e.getMessage() + " Toast 弹出失败");
        }
    }


    public static void show(int msg) {
        // Zero is never a valid resource id, so it is treated like an empty message.
        if (MyApplication.getApp() == null || msg == 0) {
            return;
        }
        try {
            if (mToast == null) {
                mToast = Toast.makeText(MyApplication.getApp(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(MyApplication.getApp().getString(msg));
            }
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } catch (Exception e) {
            ELog.e(e.getMessage() + " Toast 弹出失败");
        }
    }


    @SuppressLint("RestrictedApi")
    public static void Snackbar(View view, String tv_content) {
        Snackbar snackbar = Snackbar.make(view, tv_content, Snackbar.LENGTH_SHORT).setAction("", new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        snackbar.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
        snackbar.setBackgroundTint(Color.parseColor("#0F54A7"));
        View snView = snackbar.getView();
        // The casts assume the snackbar's root view is a SnackbarLayout whose first child is the
        // content layout. The bottom padding is 32 dp converted to pixels.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snView;
        final SnackbarContentLayout childAt = (SnackbarContentLayout) snackbarLayout.getChildAt(0);
        childAt.setPadding(0, 0, 0, Utils.dip2px(view.getContext(), 32.0F));
        snackbar.show();

    }
}
