/*
 * Shows a centered top-up prompt whose background and button artwork follow the language saved in
 * Hawk. It reports the two button taps to an OnButtonClickListener given at construction. onCreate
 * binds the views, sizes the window to four fifths of the screen and picks the artwork; show then
 * plays a pop-in animation on the root layout. A close tap notifies the listener and dismisses,
 * while a top-up tap only notifies and leaves the dialog open for the caller.
 */
package com.dorlalio.takeaways.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.orhanobut.hawk.Hawk;

public class TopUpDialog extends Dialog {
    LinearLayout llRoot;
    RelativeLayout rlBackground;
    ImageView ivTopUp;

    private final Context context;

    private OnButtonClickListener onButtonClickListener;
    public TopUpDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
    }

    public void onViewClicked() {
        // A close tap that Utils reports as a fast double click is ignored entirely: no callback
        // and no dismissal.
        if (!Utils.isFastDoubleClick()) {
            if (onButtonClickListener != null) {
                // The listener runs before dismiss, so it still sees the dialog showing.
                onButtonClickListener.onClickClose(this);
            }
            dismiss();
        }
    }

    /**
     * Unlike close, this does not dismiss and skips the fast-click check; the listener receives
     * this dialog and decides what happens.
     */
    public void onClickUse() {
        if (onButtonClickListener != null) {
            onButtonClickListener.onClickTopup(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_up);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Utils.getScreenW(context) * 4 / 5;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Runs after ButterKnife.bind, because it sets backgrounds on the bound views.
        initData();
    }

    private void initData() {
        // 0, 1 and 2 pick the cn, en and km artwork, and a missing key reads as 0. Any other value
        // leaves the layout's default backgrounds.
        int language = (int) Hawk.get("language", 0);
        switch (language) {
            case 0:
                rlBackground.setBackgroundResource(R.mipmap.recharge_popup_cn);
                ivTopUp.setBackgroundResource(R.mipmap.recharge_btn_cn);
                break;
            case 1:
                rlBackground.setBackgroundResource(R.mipmap.recharge_popup_en);
                ivTopUp.setBackgroundResource(R.mipmap.recharge_btn_en);
                break;
            case 2:
                rlBackground.setBackgroundResource(R.mipmap.recharge_popup_km);
                ivTopUp.setBackgroundResource(R.mipmap.recharge_btn_km);
                break;
            default:
                break;
        }
    }


    @Override
    public void show() {
        super.show();
        // Animates after super.show, once onCreate has bound llRoot.
        animation(1000);
    }

    /**
     * Calls Dialog's dismiss directly, bypassing any dismiss override a subclass might add.
     */
    public void superDismiss() {
        super.dismiss();
    }

    //动画
    private void animation(int duration) {
        AnimatorSet as = new AnimatorSet();
        as.playTogether(
                ObjectAnimator.ofFloat(llRoot, "alpha", 0f, 1f, 1f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(llRoot, "scaleX", .5f, 1.05f, 0.95f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(llRoot, "scaleY", .5f, 1.05f, 0.95f, 1f).setDuration(duration));
        as.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gains reach Dialog; focus losses are dropped.
        if (hasFocus)
            super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Both callbacks receive this dialog, so the caller can close it after handling the tap.
     */
    public interface OnButtonClickListener {
        void onClickClose(Dialog dialog);
        void onClickTopup(Dialog dialog);
    }
}
