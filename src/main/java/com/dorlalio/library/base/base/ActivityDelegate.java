/*
 * Owns one loading dialog per Activity, built lazily in code. It is a dark rounded panel with a
 * spinner, an optional image shown in its place and an optional text line. showLoadingDialog
 * resets the panel to the spinner with no text and allows back cancel only when a listener is
 * passed. updateLoadingText and updateLoadingImage change the panel afterwards. hideLoadingDialog
 * dismisses it, and onDestroy also drops it so a later show rebuilds it. The update methods do
 * nothing before the first show, because the views are created with the dialog.
 */
package com.dorlalio.library.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity 的加载框代理：Activity 基类与不持有界面的 Presenter 都通过它显示加载框。
 * 加载框有一个进度圈（或 updateLoadingImage 设置的图片）和一行文字。
 */
public class ActivityDelegate {

    /**
     * Creates the dialog and supplies the display metrics for dp conversion.
     */
    private final Activity activity;

    private Dialog loadingDialog;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;

    public ActivityDelegate(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void showLoadingDialog(@Nullable DialogInterface.OnCancelListener cancelListener) {
        // Skipped for a finishing or destroyed Activity, whose window can no longer host a dialog.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            // progressBar, imageView and textView are assigned inside createLoadingDialog, so they
            // are non-null from here on.
            loadingDialog = createLoadingDialog();
        }
        // 每次显示都回到进度圈、无文字的初始状态
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        updateLoadingText(null);
        // Back press cancels only when a listener is given; touching outside never cancels,
        // because createLoadingDialog turns that off.
        loadingDialog.setCancelable(cancelListener != null);
        // Passing null also clears a listener left from an earlier show.
        loadingDialog.setOnCancelListener(cancelListener);
        // A call while already showing only resets the content and the cancel settings.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void updateLoadingText(@Nullable String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // Empty or null text hides the line, so its 10dp top margin leaves no blank gap.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps the spinner for the image; the next showLoadingDialog swaps back.
     */
    public void updateLoadingImage(@DrawableRes int resId) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
        // progressBar is non-null here because it is created together with imageView.
        progressBar.setVisibility(View.GONE);
    }

    public void onDestroy() {
        hideLoadingDialog();
        // Dropping the reference after dismissing means a later show builds a fresh dialog.
        loadingDialog = null;
    }

    private Dialog createLoadingDialog() {
        int padding = dp(20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth(dp(110));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB black at alpha 0xCC, which is 204 of 255 or about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        imageView = new ImageView(activity);
        imageView.setVisibility(View.GONE);
        content.addView(imageView, new LinearLayout.LayoutParams(dp(40), dp(40)));
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        content.addView(textView, textParams);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Touch-outside cancel is off here; showLoadingDialog controls only back-press cancel.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // A zero dim and a transparent window leave only the rounded panel visible over the
            // Activity.
            window.setDimAmount(0f);
        }
        return dialog;
    }

    /**
     * Converts dp to pixels by truncation, unlike IMChatUtils.dp2px: at density 2.75, 20dp gives
     * 55 px and 8dp gives 22 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
