/*
 * Shows a rating card with three options (praise, medium, bad), an optional text and a submit
 * button, and sends the result through onClickCallBack. The three option layouts work as a
 * single-choice group. Each click clears all three, selects the one tapped and recomputes the
 * submit button's selected flag, which submit() then uses as its gate. The text is edited in an
 * IMEvaluateInputTextDialog and written back when the dialog returns command 1. fillData binds
 * nothing, so the card's state lives only in these views until a submit resets it.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.dialog.IMEvaluateInputTextDialog;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.utils.IMChatUtils;

public class IMChatContentEvaluate extends IMChatContentBaseItem {

    /**
     * The chosen rating is kept only in these layouts' selected flags; no separate field holds it.
     */
    private LinearLayout mLlPraise;
    private LinearLayout mLlMedium;
    private LinearLayout mLlBad;

    private ImageView mIvPraise;
    private ImageView mIvMedium;
    private ImageView mIvBad;

    private TextView mBtnSubmit;
    private TextView mEtInputText;

    public IMChatContentEvaluate(Context context) {
        super(context);
    }

    public IMChatContentEvaluate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentEvaluate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentEvaluate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean showHead() {
        return false;
    }

    @Override
    protected boolean isCanCheck() {
        return false;
    }

    @Override
    protected int buildContentLayoutRes() {
        return R.layout.im_view_chat_content_evaluate;
    }

    @Override
    protected int getContentLayoutPaddingLeft() {
        return 0;
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mLlPraise = findViewById(R.id.imChatContentItemEvaluatePraise);
        mLlMedium = findViewById(R.id.imChatContentItemEvaluateMedium);
        mLlBad = findViewById(R.id.imChatContentItemEvaluateBad);

        mIvPraise = findViewById(R.id.imChatContentItemEvaluatePraiseImg);
        mIvPraise.setBackgroundResource(IMChatThemeHelper.getEvaluatePraiseImageBg());
        mIvMedium = findViewById(R.id.imChatContentItemEvaluateMediumImg);
        mIvMedium.setBackgroundResource(IMChatThemeHelper.getEvaluateMediumImageBg());
        mIvBad = findViewById(R.id.imChatContentItemEvaluateBadImg);
        mIvBad.setBackgroundResource(IMChatThemeHelper.getEvaluateBadImageBg());

        mBtnSubmit = findViewById(R.id.imChatContentItemEvaluateSubmit);
        mEtInputText = findViewById(R.id.imChatContentItemEvaluateText);

        // Each option clears all three before selecting itself, so at most one is selected after
        // any click.
        mLlPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelect();
                mLlPraise.setSelected(true);
                updateSubmitStatus();
            }
        });

        mLlMedium.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelect();
                mLlMedium.setSelected(true);
                updateSubmitStatus();
            }
        });

        mLlBad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelect();
                mLlBad.setSelected(true);
                updateSubmitStatus();
            }
        });

        // The text is edited in a dialog rather than in place, and the current text is passed in
        // so the dialog starts from it.
        mEtInputText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = IMChatUtils.getActivity(getContext());
                // Focus is cleared only when the host is IMChatActivity; for any other activity
                // this step is skipped and the dialog is still built with that activity.
                if (activity instanceof IMChatActivity) {
                    ((IMChatActivity) activity).clearFocus();
                }
                String inputText = mEtInputText.getText().toString();
                IMEvaluateInputTextDialog dialog = IMEvaluateInputTextDialog.build(activity, mChatMessage, inputText);
                dialog.setIMEvaluateInputTextDialogListener(new IMEvaluateInputTextDialog.IMEvaluateInputTextDialogListener() {
                    @Override
                    public void onCallBack(int command, Object data) {
                        // Command 0 leaves the text as it is, command 1 replaces it with the
                        // returned data, and any other command is ignored.
                        if (command == 0) {
                            return;
                        }
                        if (command == 1) {
                            updateInputText(data);
                        }
                    }
                });
                dialog.show();
            }
        });

        mBtnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Sets the starting submit state; with no option selected, the button starts unselected.
        updateSubmitStatus();
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int dataSize, int position) {

    }

    // 更新输入框文本
    private void updateInputText(Object data) {
        // Null data clears the text view; any other value is shown through its toString().
        String inputText = null;
        if (data != null) {
            inputText = data.toString();
        }
        mEtInputText.setText(inputText);
    }

    // 更新提交按钮状态
    private void updateSubmitStatus() {
        // The button's selected flag mirrors whether any option is chosen, and submit() reads it
        // back as its enable check.
        boolean isSubmit = mLlPraise.isSelected() || mLlMedium.isSelected() || mLlBad.isSelected();
        mBtnSubmit.setSelected(isSubmit);
    }

    // 重置选择
    private void updateSelect() {
        mLlPraise.setSelected(false);
        mLlMedium.setSelected(false);
        mLlBad.setSelected(false);
    }

    // 提交评价
    private void submit() {
        // A tap while no option is selected does nothing.
        if (!mBtnSubmit.isSelected()) {
            return;
        }
        int status = -1; // 1-好评 2-中评 3-差评
        // The three checks run in order, each one overriding the last; e.g. with only the medium
        // option selected, status ends as 2.
        status = mLlPraise.isSelected() ? 1 : status;
        status = mLlMedium.isSelected() ? 2 : status;
        status = mLlBad.isSelected() ? 3 : status;
        if (status == -1) {
            return;
        }
        String inputText = mEtInputText.getText().toString();
        // The payload is an Object array of the status int and the text, which may be empty, sent
        // with code 10.
        Object[] data = new Object[]{status, inputText};
        onClickCallBack(10, mChatMessage, data);
        // After sending, the selection and the text are cleared so the card is ready for a new
        // rating.
        reset();
    }

    // 重置
    private void reset() {
        updateSelect();
        if (mEtInputText != null) {
            mEtInputText.setText(null);
        }
    }

}
