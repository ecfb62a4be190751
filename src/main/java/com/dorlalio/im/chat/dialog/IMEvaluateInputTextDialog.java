/*
 * Collects evaluation text in a full-width dialog whose input box starts filled with the text
 * given to build, with the caret at its end. Pressing confirm reports the typed text to the
 * listener and dismisses. Every dismissal, including the one after confirm, then reports again
 * with no data, so a confirm produces two callbacks in that order. While showing, the dialog
 * raises a flag on the hosting IMChatActivity and lowers it on dismissal. It opens the soft
 * keyboard on show and closes it before the window goes away.
 */
package com.dorlalio.im.chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMKeyboardUtils;

/**
 * 评价输入文字
 */
public class IMEvaluateInputTextDialog extends Dialog {
    private ChatMessage mChatMessage;

    private EditText mEtInput;

    /**
     * Text placed in the box on every show; it is never updated from what the user types, so
     * reopening the same dialog restores this value rather than the last edit.
     */
    private String mInputStr;

    private IMEvaluateInputTextDialogListener mIMEvaluateInputTextDialogListener;

    /**
     * init runs before the first show, which matters because show copies mInputStr into the box.
     */
    public static IMEvaluateInputTextDialog build(Context context, ChatMessage chatMessage, String chatInputStr) {
        IMEvaluateInputTextDialog dialog = new IMEvaluateInputTextDialog(context);
        dialog.init(chatMessage, chatInputStr);
        return dialog;
    }

    public IMEvaluateInputTextDialog(@NonNull Context context) {
        super(context);
    }

    public IMEvaluateInputTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IMEvaluateInputTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init(ChatMessage chatMessage, String chatInputStr) {
        this.mChatMessage = chatMessage;
        this.mInputStr = chatInputStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.im_dialog_evaluate_input);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pan mode keeps the window size and shifts the content so the focused input stays
            // above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        mEtInput = findViewById(R.id.imChatContentItemEvaluateInput);
        TextView tvConfirm = findViewById(R.id.imChatContentItemEvaluateConfirm);
        tvConfirm.setBackgroundResource(IMChatThemeHelper.getBtnBgAnd8Radius());
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postClick();
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs after back, outside touch or confirm alike; type 0 with null data marks the
                // close, distinct from the type 1 sent by postClick.
                updateShowStatus(false);
                if (mIMEvaluateInputTextDialogListener != null) {
                    mIMEvaluateInputTextDialogListener.onCallBack(0, null);
                }
            }
        });
    }

    @Override
    public void show() {
        updateShowStatus(true);
        super.show();
        // mEtInput is only found in onCreate, which the first super.show() triggers, so this line
        // must come after it.
        mEtInput.setText(mInputStr);
        if (!TextUtils.isEmpty(mInputStr)) {
            mEtInput.setSelection(mInputStr.length());
        }
        IMKeyboardUtils.openKeyboard(mEtInput);
    }

    @Override
    public void dismiss() {
        // The keyboard is closed while the input is still attached, before the window is removed.
        IMKeyboardUtils.closeKeyboard(mEtInput);
        super.dismiss();
    }

    private void postClick() {
        String content = mEtInput.getText().toString();
        if (mIMEvaluateInputTextDialogListener != null) {
            mIMEvaluateInputTextDialogListener.onCallBack(1, content);
        }
        dismiss();
    }

    public void setIMEvaluateInputTextDialogListener(IMEvaluateInputTextDialogListener listener) {
        this.mIMEvaluateInputTextDialogListener = listener;
    }

    /**
     * getActivity resolves the dialog's context to an activity; any host other than IMChatActivity
     * is left untouched.
     */
    private void updateShowStatus(boolean isShow) {
        Activity activity = IMChatUtils.getActivity(getContext());
        if (activity instanceof IMChatActivity) {
            ((IMChatActivity)activity).mShowEvaluateDialog = isShow;
        }
    }

    public interface IMEvaluateInputTextDialogListener {
        /**
         * type 1 carries the entered String; type 0 carries null and means the dialog closed.
         */
        void onCallBack(int type, Object data);
    }
}
