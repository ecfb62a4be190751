/*
 * Extends the default HTTP callback with behaviours chosen per request and per constructor. A
 * loading dialog is shown in onBefore when the params ask for it, and dismissed in onComplete.
 * Optionally, onFail shows the error message as a toast. Optionally, a list supplied by the caller
 * tracks the tags of requests still running: a tag is added before the request and removed on
 * success or failure. Each constructor turns on at most one of the toast and the tag list.
 */
package com.dorlalio.im.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.callback.IMDefaultHttpCallBack;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.dialog.IMLoadingDialog;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.List;

/**
 * 功能描述：用于显示dialog并处理错误码
 */
public abstract class IMChatHttpCallBack<T> extends IMDefaultHttpCallBack<T> {

    /**
     * Owned by the caller. onBefore adds the tag argument, but removal uses
     * params.getRequestTag(), so both must be the same string for a tag to leave the list.
     */
    private List<String> mRequestTags;
    private boolean mShowErrorMsg = false;
    private IMLoadingDialog mIMLoadingDialog;

    public IMChatHttpCallBack() {
    }

    /**
     * @param showErrorMsg 是否展示网络错误信息
     */
    public IMChatHttpCallBack(boolean showErrorMsg) {
        this.mShowErrorMsg = showErrorMsg;
    }

    public IMChatHttpCallBack(List<String> requestTags) {
        this.mRequestTags = requestTags;
    }

    @Override
    public void onBefore(IMHttpParams params, String tag) {
        super.onBefore(params, tag);
        if (params != null
                && params.getContext() != null && params.isShowLoading()) {
            // Kept in a field so onComplete can dismiss it; exceptions from show() and dismiss()
            // are caught so a dialog failure does not break the callback.
            mIMLoadingDialog = IMLoadingDialog.build(params.getContext(), tag);
            if (!TextUtils.isEmpty(params.getLoadingStr())) {
                mIMLoadingDialog.setLoadingStr(params.getLoadingStr());
            }
            try {
                mIMLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mRequestTags != null) {
            if (!TextUtils.isEmpty(tag)) {
                mRequestTags.add(tag);
            }
        }
    }

    @Override
    public void beforeOnSuccess(IMHttpParams params, T t, Object who, Object what) {
        super.beforeOnSuccess(params, t, who, what);
        if (mRequestTags != null) {
            if (params != null) {
                if (!TextUtils.isEmpty(params.getRequestTag())) {
                    mRequestTags.remove(params.getRequestTag());
                }
            }
        }
    }

    @Override
    public void onFail(IMHttpParams params, int code, String message) {
        super.onFail(params, code, message);
        if (mShowErrorMsg) {
            IMChatUtils.showMessageToast(getContext(params), formatMessage(params, code, message));
        }
        if (mRequestTags != null) {
            if (params != null) {
                if (!TextUtils.isEmpty(params.getRequestTag())) {
                    mRequestTags.remove(params.getRequestTag());
                }
            }
        }
    }

    @Override
    public void onComplete(IMHttpParams params) {
        super.onComplete(params);
        if (mIMLoadingDialog != null) {
            mIMLoadingDialog.setTag(null);
            try {
                mIMLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to the IMManager context when the request carries none; params must not be null
     * here.
     */
    private Context getContext(IMHttpParams params) {
        Context context = params.getContext();
        if (context == null) {
            context = IMManager.getInstance().getContext();
        }
        return context;
    }

    /**
     * 处理错误码
     * @param params 请求参数
     * @param code 错误码
     * @param message 错误信息
     * @return 显示的提示消息
     */
    public String formatMessage(IMHttpParams params, int code, String message) {
        // Code 4000 becomes the localized im_customer_service_fail2 text when a context is
        // available; any other code, or a missing context, returns the server message as given.
        if (code == 4000) {
            Context context = getContext(params);
            if (context != null) {
                return context.getString(R.string.im_customer_service_fail2);
            }
        }
        return message;
    }
}
