/*
 * Shows a general confirm dialog with an optional title, a message and up to two buttons. Most of
 * the fluent setters only store values, and onCreate applies them when the dialog is first shown,
 * so they must be called before show. setMessage(CharSequence) and setRightTextColor instead write
 * straight to views that ButterKnife binds in onCreate, so they work only after that. Either
 * button runs its listener, if one is set, and then dismisses.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

import java.util.Objects;

public class CommonDialog extends Dialog {

    private final Context context;

    private String title;
    private String message;
    private int messageGravity = Gravity.CENTER_HORIZONTAL;
    private CharSequence rightStr, leftStr;
    private View.OnClickListener rightListener, leftListener;
    private boolean btnAllCaps = false;

    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.ll_tip_title)
    LinearLayout llTipTitle;
    @BindView(R.id.tip_message)
    TextView tipMessage;
    @BindView(R.id.ll_tip_message)
    LinearLayout tipTipMessage;
    @BindView(R.id.left_negative)
    TextView leftNegative;
    @BindView(R.id.right_positive)
    TextView rightPositive;

    public CommonDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public CommonDialog setTipTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A String argument picks this overload over the CharSequence one because String is the more
     * specific type, so setMessage("text") is deferred to onCreate.
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Unlike the String overload, this keeps any spans in the text, and the LinkMovementMethod set
     * in onCreate makes them tappable.
     */
    public CommonDialog setMessage(CharSequence msg) {
        tipMessage.setText(msg);
        return this;
    }

    public CommonDialog setRightButton(CharSequence str, View.OnClickListener listener) {
        this.rightStr = str;
        this.rightListener = listener;
        return this;
    }

    public CommonDialog setLeftButton(CharSequence str, View.OnClickListener listener) {
        this.leftStr = str;
        this.leftListener = listener;
        return this;
    }

    public CommonDialog setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public CommonDialog setBtnAllCaps(boolean btnAllCaps) {
        this.btnAllCaps = btnAllCaps;
        return this;
    }

    public CommonDialog setRightTextColor(int color) {
        // The argument is a color resource id, resolved through the context, not a color value.
        rightPositive.setTextColor(getContext().getColor(color));
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_layout);
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams p = window != null ? window.getAttributes() : null;
        // requireNonNull throws a NullPointerException here when there is no window, rather than
        // later in setAttributes. Width example: a 720 px screen gives 720 * 4 / 5 = 576 px.
        Objects.requireNonNull(p).width = Utils.getScreenW(context) * 4 / 5;
        window.setAttributes(p);

        // title
        if (TextUtils.isEmpty(title)) {
            llTipTitle.setVisibility(View.GONE);
        } else {
            llTipTitle.setVisibility(View.VISIBLE);
            tipTitle.setText(title);
        }

        // message
        tipMessage.setGravity(messageGravity);
        // An empty or null message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            tipMessage.setText(message);
        }

        // buttons
        leftNegative.setAllCaps(btnAllCaps);
        rightPositive.setAllCaps(btnAllCaps);

        // 未设置时传入空字符串，以覆盖布局中设定的文字
        rightPositive.setText(rightStr == null ? "" : rightStr);
        leftNegative.setText(leftStr == null ? "" : leftStr);
        // One-button cases: with no right text, the divider and right button are hidden and the
        // left button takes the rounded bottom background; otherwise, with no left text, the
        // reverse happens. If both are empty the first branch wins and leaves a visible blank left
        // button. If both are set, the layout's two-button look stays.
        if (TextUtils.isEmpty(rightStr)) {
            findViewById(R.id.button_line).setVisibility(View.GONE);
            rightPositive.setVisibility(View.GONE);
            leftNegative.setVisibility(View.VISIBLE);
            leftNegative.setBackgroundResource(R.drawable.selector_bg_bottom_radius);
        } else if (TextUtils.isEmpty(leftStr)) {
            findViewById(R.id.button_line).setVisibility(View.GONE);
            leftNegative.setVisibility(View.GONE);
            rightPositive.setVisibility(View.VISIBLE);
            rightPositive.setBackgroundResource(R.drawable.selector_bg_bottom_radius);
        }

        // Makes link spans in the message tappable, and the transparent highlight colour hides the
        // tap highlight on them.
        tipMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tipMessage.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    @OnClick({R.id.left_negative, R.id.right_positive})
    public void onClick(View view) {
        // Each case dismisses after its listener runs, whether or not a listener was set.
        switch (view.getId()) {
            case R.id.left_negative:
                if (leftListener != null) leftListener.onClick(view);
                dismiss();
                break;
            case R.id.right_positive:
                if (rightListener != null) rightListener.onClick(view);
                dismiss();
                break;
        }
    }
}
