/*
 * A modal dialog that shows a formatted count and grows its card into view with a fade and scale
 * on show. It plays a zoom-out exit animation before really closing. onCreate binds the view
 * fields through the generated binder, and initData and both animations depend on those fields. A
 * tap on close dismisses the dialog, and a tap on submit calls the listener set through
 * setOnClickListener.
 */
package com.dorlalio.takeaways.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalio.common.dialog.actionsheet.BaseAnimatorSet;
import com.dorlalio.common.dialog.actionsheet.ZoomOutBottomExit;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

public class OrderHongBaoDialog extends Dialog {

    /**
     * These fields are package-private because the generated binder in this package assigns them
     * directly.
     */
    TextView tvHongbaonum;
    RelativeLayout rlHongbao;
    ImageView ivHongbao;
    View ivHongbaoSubmit;
    ImageView ivClose;
    private OnClickListener listener;
    private Context context;
    private String mHongBaoNum;

    /**
     * The count text is stored here and only formatted in initData, after the layout exists.
     */
    public OrderHongBaoDialog(Context context, String hongbaonum) {
        super(context, R.style.Dialog);
        this.context = context;
        mHongBaoNum = hongbaonum;
        ELog.i(hongbaonum);
    }

    public void onViewClicked(View view) {
        // This check sits on top of the binder's debouncing, and the click is dropped whenever
        // Utils.isFastDoubleClick returns true.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.tv_hongbao_submit:
                // With no listener set, a submit tap does nothing and the dialog stays open.
                if (listener != null) listener.click();
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void click();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_hongbao_layout);
        // This call must follow setContentView, because binding looks the views up in the content
        // just set.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The string resource is a format pattern, and mHongBaoNum fills its placeholder.
        tvHongbaonum.setText(String.format(context.getString(R.string.获得红包), mHongBaoNum));
    }

    @Override
    public void show() {
        // On the first show, super.show() creates the dialog and runs onCreate, so rlHongbao is
        // bound before the animation uses it.
        super.show();
        if (null != context) {
            animation(1000);
        }
    }

    @Override
    public void dismiss() {
        // Closing is deferred: the base dismiss runs through superDismiss only when the exit
        // animation on rlHongbao ends or is cancelled.
        new ZoomOutBottomExit().listener(new BaseAnimatorSet.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(rlHongbao);
    }

    /**
     * Inside the anonymous listener, super would refer to the listener class, so this method is
     * the route to Dialog.dismiss. Callers can also use it to close without the exit animation.
     */
    public void superDismiss() {
        super.dismiss();
    }

    private void animation(int dur) {
        AnimatorSet set = new AnimatorSet();
        // The four keyframes are spread evenly over the animation's progress. Alpha reaches 1
        // after the first third and then holds. Scale goes from 0.5 to 1.05, dips to 0.95 and
        // settles at 1, over 1000 ms when called from show.
        set.playTogether(
                ObjectAnimator.ofFloat(rlHongbao, "alpha", 0.f, 1.0f, 1.0f, 1.0f).setDuration(dur),
                ObjectAnimator.ofFloat(rlHongbao, "scaleX", 0.5f, 1.05f, .95f, 1).setDuration(dur),
                ObjectAnimator.ofFloat(rlHongbao, "scaleY", 0.5f, 1.05f, .95f, 1).setDuration(dur));
        set.start();
    }
}
