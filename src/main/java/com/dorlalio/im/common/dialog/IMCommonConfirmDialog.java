/*
 * Shows a two-button confirmation dialog whose title, message and button labels are kept in fields
 * and copied into the inflated layout once, in onCreate. Callers chain the setters first and then
 * call show(); the first show() runs onCreate, so text set later does not reach the views. Each
 * button dismisses the dialog before calling its optional listener, and a listener given to
 * setCustomDismissListener is forwarded from the dialog's own dismiss handler.
 */
package com.dorlalio.im.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.utils.IMChatUtils;

public class IMCommonConfirmDialog extends Dialog {
    private String mTitle = null;
    private String mMsg = null;
    private String mLeftBtnText = null;
    private String mRightBtnText = null;
    /**
     * Click and dismiss listeners are read only when the event fires, so they can be swapped even
     * after the dialog is shown.
     */
    private View.OnClickListener mLeftOnClickListener;
    private View.OnClickListener mRightOnClickListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private IMCommonConfirmDialogListener mIMCommonConfirmDialogListener;
    private TextView mTvTitle,mTvMsg,mTvLeft,mTvRight;
    private Object mObj;
    private View mRootLayout;

    /**
     * Creates the dialog with the default theme and stores the listener and attached object
     * through init; the text and button setters still have to be chained before show().
     */
    public static IMCommonConfirmDialog build(Context context, IMCommonConfirmDialogListener commonDialogListener, Object attachObj) {
        IMCommonConfirmDialog dialog = new IMCommonConfirmDialog(context);
        dialog.init(commonDialogListener, attachObj);
        return dialog;
    }
    public IMCommonConfirmDialog(Context context) {
        super(context);
    }
    public IMCommonConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
    protected IMCommonConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public interface IMCommonConfirmDialogListener{
        void onCallBack(int action,Object attach);
    }

    public void init(IMCommonConfirmDialogListener commonConfirmDialogListener,Object attachObj){
        this.mObj = attachObj;
        this.mIMCommonConfirmDialogListener = commonConfirmDialogListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and a touch outside the window both cancel the dialog, and cancelling also
        // ends in the dismiss handler installed at the end of this method.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View root = View.inflate(getContext(), R.layout.im_dialog_common_confirm,null);
        mRootLayout = root;
        setContentView(root);
        // The transparent background removes the default dialog frame, so only the inflated layout
        // is drawn, stretched to the window's full width and sized to its content in height.
        Window window = getWindow();
        if (window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTvTitle = findViewById(R.id.imCommonConfirmTitle);
        if (!TextUtils.isEmpty(mTitle)){
            mTvTitle.setText(mTitle);
        }

        mTvMsg = findViewById(R.id.imCommonConfirmMsg);
        if (!TextUtils.isEmpty(mMsg)){
            mTvMsg.setText(mMsg);
        }

        mTvRight = findViewById(R.id.imCommonConfirmConfirm);
        mTvRight.setSelected(true);
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listener runs means the listener can show a new dialog
                // without this one still on screen.
                dismiss();
                if (mRightOnClickListener != null){
                    mRightOnClickListener.onClick(v);
                }
            }
        });
        if (!TextUtils.isEmpty(mRightBtnText)){
            mTvRight.setText(mRightBtnText);
        }


        mTvLeft = findViewById(R.id.imCommonConfirmCancel);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mLeftOnClickListener != null){
                    mLeftOnClickListener.onClick(v);
                }
            }
        });
        if (!TextUtils.isEmpty(mLeftBtnText)){
            mTvLeft.setText(mLeftBtnText);
        }

        // Dialog holds a single dismiss listener, so the caller's listener is kept in
        // mOnDismissListener and called from here rather than replacing this handler.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
                if (mOnDismissListener != null){
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });
    }

    /**
     * super.show() must come first: on the first show it runs onCreate, which is where mRootLayout
     * is assigned, so reading it earlier would throw a NullPointerException.
     */
    @Override
    public void show() {
        super.show();
        // The cast relies on the root's parent giving it margin-capable layout params; 32 dp is
        // converted to pixels for the current screen density.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRootLayout.getLayoutParams();
        marginLayoutParams.leftMargin = IMChatUtils.dp2px(getContext(),32);
        marginLayoutParams.rightMargin = IMChatUtils.dp2px(getContext(),32);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Setters only store the value and return this for chaining; onCreate applies it.
     */
    public IMCommonConfirmDialog setTitleStr(String titleStr){
        this.mTitle = titleStr;
        return this;
    }
    public IMCommonConfirmDialog setMsgStr(String msgStr){
        this.mMsg = msgStr;
        return this;
    }
    public IMCommonConfirmDialog setLeftBtnTextStr(String leftBtnTextStr){
        this.mLeftBtnText = leftBtnTextStr;
        return this;
    }
    public IMCommonConfirmDialog setRightBtnTextStr(String rightBtnTextStr){
        this.mRightBtnText = rightBtnTextStr;
        return this;
    }
    public IMCommonConfirmDialog setLeftBtnClickListener(View.OnClickListener leftBtnClickListener){
        this.mLeftOnClickListener = leftBtnClickListener;
        return this;
    }
    public IMCommonConfirmDialog setRightBtnClickListener(View.OnClickListener rightBtnClickListener){
        this.mRightOnClickListener = rightBtnClickListener;
        return this;
    }

    /**
     * Use this rather than setOnDismissListener, whose listener onCreate overwrites with its own
     * forwarding handler.
     */
    public IMCommonConfirmDialog setCustomDismissListener(OnDismissListener onDismissListener){
        this.mOnDismissListener = onDismissListener;
        return this;
    }

}
