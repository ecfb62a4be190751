// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview), not served here.
// A dimmed overlay with a bottom panel (contentContainer) that show() adds to the decor view
// (the options' decorView, else the activity's content) and dismiss() removes; a tap on the dimmed
// part dismisses it when outside-cancelable. With the options' isDialog the panel is shown in a
// Dialog of its own instead (getDialog, getDialogContainerLayout).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {

    protected final Context context;
    protected PickerOptions mPickerOptions;
    protected ViewGroup overlayView;
    protected ViewGroup contentContainer;
    private Animation inAnim;
    private Dialog dialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    private boolean isDialog() {
        return mPickerOptions != null && mPickerOptions.isDialog;
    }

    protected void initViews() {
        FrameLayout overlay = new FrameLayout(context);
        FrameLayout panel = new FrameLayout(context);
        panel.setClickable(true); // taps on the panel stay there
        overlay.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlay.setOnClickListener(v -> {
            if (mPickerOptions == null || mPickerOptions.cancelable) dismiss();
        });
        overlayView = overlay;
        contentContainer = panel;
        if (isDialog()) {
            dialog = new Dialog(context);
            dialog.setContentView(overlay);
            dialog.setCancelable(mPickerOptions.cancelable);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        } else {
            overlay.setBackgroundColor(0x60000000);
            overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    protected void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(250);
    }

    public BasePickerView setOutSideCancelable(boolean cancelable) {
        if (mPickerOptions != null) mPickerOptions.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (isShowing()) return;
        if (dialog != null) {
            dialog.show();
        } else {
            ViewGroup decor = mPickerOptions != null ? mPickerOptions.decorView : null;
            if (decor == null) {
                Activity activity = activity(context);
                if (activity == null) throw new IllegalStateException("A picker needs a decor view or an Activity");
                decor = activity.findViewById(android.R.id.content);
            }
            decor.addView(overlayView);
        }
        if (withAnim && inAnim != null) contentContainer.startAnimation(inAnim);
    }

    public boolean isShowing() {
        if (dialog != null) return dialog.isShowing();
        return overlayView != null && overlayView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else if (isShowing()) ((ViewGroup) overlayView.getParent()).removeView(overlayView);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
