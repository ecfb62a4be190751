/*
 * Shows a full-width, centered dialog that lists NewUserHongBao items in a vertical RecyclerView,
 * with a title and two controls that both dismiss it. onCreate sets the layout, binds the views
 * through ButterKnife, sizes the window and the list, then fills the list. show plays a one-second
 * fade and bounce-scale on the root frame. dismiss first plays a SlideBottomExit animation on the
 * root and closes the window through superDismiss only when that animation ends or is cancelled.
 */
package com.dorlalio.takeaways.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalio.common.dialog.actionsheet.BaseAnimatorSet;
import com.dorlalio.common.dialog.actionsheet.SlideBottomExit;
import com.dorlalio.common.model.NewUserHongBao;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.NewUserHongBaoAdapter;

import java.util.List;

public class NewUserHongBaoDialog extends Dialog {
    private final Context context;
    private final List<NewUserHongBao> items;
    @BindView(R.id.rv_hongbao)
    RecyclerView rvHongbao;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.ll_root)
    FrameLayout llRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public NewUserHongBaoDialog(Context context, List<NewUserHongBao> items) {
        super(context,R.style.Dialog);
        this.context=context;
        this.items=items;
    }

    /**
     * Both the use text and the close icon land here; the isFastDoubleClick check skips a dismiss
     * triggered by a rapid second tap.
     */
    @OnClick({R.id.tv_use, R.id.iv_close})
    public void onViewClicked() {
        if(!Utils.isFastDoubleClick()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao_layout_newuser);
        // Must come after setContentView, because binding looks the views up in the content just
        // set; the annotated fields are null until then.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Utils.getScreenW(context);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // With more than three items, the list is capped at two fifths of the screen height so it
        // scrolls instead of growing. For example, a 2000px screen gives (2000*2)/5 = 800px. A
        // null list or a shorter one keeps the layout's own height.
        if (items != null && items.size() > 3) {
            ViewGroup.LayoutParams layoutParams = rvHongbao.getLayoutParams();
            layoutParams.height = (Utils.getScreenH(context) * 2) /5;
            rvHongbao.setLayoutParams(layoutParams);
        }

        initData();
    }

    /**
     * Builds the adapter from the list passed to the constructor and attaches a vertical,
     * non-reversed LinearLayoutManager.
     */
    private void initData() {
        //标题
        tvTitle.setText(context.getResources().getString(R.string.新用户专享));

        NewUserHongBaoAdapter newUserHongBaoAdapter = new NewUserHongBaoAdapter(context, items);
        rvHongbao.setAdapter(newUserHongBaoAdapter);
        rvHongbao.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so llRoot is bound before the animation
        // targets it.
        super.show();
        animation(1000);
    }

    /**
     * set animation when dialog shows
     */
    private void animation(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        // All three properties run over the same duration with evenly spaced keyframes. Alpha
        // reaches full opacity one third of the way in, while scale goes 0.5, 1.05, 0.95, 1.0,
        // giving an overshoot that then settles.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(llRoot, "alpha", 0, 1.0f, 1.0f, 1.0f).setDuration(duration),
                ObjectAnimator.ofFloat(llRoot, "scaleX", 0.5f, 1.05f, 0.95f, 1.0f).setDuration(duration),
                ObjectAnimator.ofFloat(llRoot, "scaleY", 0.5f, 1.05f, 0.95f, 1.0f).setDuration(duration)
        );
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // The window stays open while the exit animation plays; superDismiss is called on both end
        // and cancel, so the dialog closes either way.
        new SlideBottomExit().listener(new BaseAnimatorSet.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(llRoot);
    }

    /**
     * Lets the listener reach Dialog.dismiss directly, bypassing the animated override above.
     */
    public void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gains are forwarded to Dialog's handling; focus-loss events stop here.
        if (hasFocus) {
            super.onWindowFocusChanged(hasFocus);
        }
    }
}
