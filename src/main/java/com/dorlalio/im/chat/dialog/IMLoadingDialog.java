/*
 * Shows a modal loading indicator with an animated image and optional text, tied to network
 * requests by a tag. When the dialog goes away for any reason, requests registered under that tag
 * are cancelled through IMHttpManager. The optional callback then learns whether the user closed
 * the dialog with back.
 */
package com.dorlalio.im.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.http.IMHttpManager;

public class IMLoadingDialog extends Dialog {
    /**
     * Field initializers run after the Dialog constructor, so getContext() is already usable here.
     */
    private String mLoadingStr = getContext().getString(R.string.im_loading);

    private TextView mTvLoading;

    private OnLoadingDialogCallBack mOnLoadingDialogCallBack;

    private String mTag;

    /**
     * True only between a back press and the dismissal it causes; reset on show and in the dismiss
     * listener.
     */
    private boolean mIsCancel = false;

    public static IMLoadingDialog build(Context context, String tag) {
        return build(context, tag, null);
    }

    public static IMLoadingDialog build(Context context, String tag, OnLoadingDialogCallBack onLoadingDialogCallBack) {
        IMLoadingDialog imLoadingDialog = new IMLoadingDialog(context);
        imLoadingDialog.setTag(tag);
        imLoadingDialog.setOnLoadingDialogCallBack(onLoadingDialogCallBack);
        return imLoadingDialog;
    }

    public IMLoadingDialog(@NonNull Context context) {
        super(context);
    }

    public IMLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IMLoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setOnLoadingDialogCallBack(OnLoadingDialogCallBack onLoadingDialogCallBack) {
        this.mOnLoadingDialogCallBack = onLoadingDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Outside touches are ignored, so back is the only user path to cancel.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.im_dialog_loading);
        mTvLoading = this.findViewById(R.id.imLoadingText);
        ImageView imageView = this.findViewById(R.id.imLoadingImage);
        imageView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.im_loading_anim));
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Read then cleared, so a later programmatic dismiss reports false: a back press
                // gives dismiss(true), while calling dismiss() gives dismiss(false).
                boolean isCancel = mIsCancel;
                mIsCancel = false;
                if (!TextUtils.isEmpty(mTag)) {
                    IMHttpManager.getInstance().cancelRequest(mTag);
                }
                if (mOnLoadingDialogCallBack != null) {
                    mOnLoadingDialogCallBack.dismiss(isCancel);
                }
            }
        });
    }

    public void setLoadingStr(String loadingStr) {
        // Updates the view only while visible; the stored value is applied on the next show.
        if (isShowing() && mTvLoading != null) {
            mTvLoading.setText(loadingStr);
        }
        this.mLoadingStr = loadingStr;
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, which sets mTvLoading, so the text is set
        // afterwards; empty text hides the label.
        super.show();
        mIsCancel = false;
        if (TextUtils.isEmpty(mLoadingStr)) {
            mTvLoading.setVisibility(View.GONE);
        } else {
            mTvLoading.setVisibility(View.VISIBLE);
            mTvLoading.setText(mLoadingStr);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which cancels and dismisses the dialog and so triggers the listener
        // that reads this flag.
        mIsCancel = true;
        super.onBackPressed();
    }

    public interface OnLoadingDialogCallBack {
        public void dismiss(boolean isCancel);
    }
}
