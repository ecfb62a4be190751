// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview), not served here.
// A dimmed overlay with a bottom panel (contentContainer) that show() adds to the decor view
// (the options' decorView, else the activity's content) and dismiss() removes; a tap on the dimmed
// part dismisses it when outside-cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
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

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        FrameLayout overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(v -> {
            if (mPickerOptions == null || mPickerOptions.cancelable) dismiss();
        });
        FrameLayout panel = new FrameLayout(context);
        panel.setClickable(true); // taps on the panel stay there
        overlay.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlayView = overlay;
        contentContainer = panel;
    }

    protected void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(250);
    }

    public BasePickerView setOutSideCancelable(boolean cancelable) {
        if (mPickerOptions != null) mPickerOptions.cancelable = cancelable;
        return this;
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup decor = mPickerOptions != null ? mPickerOptions.decorView : null;
        if (decor == null) {
            Activity activity = activity(context);
            if (activity == null) throw new IllegalStateException("A picker needs a decor view or an Activity");
            decor = activity.findViewById(android.R.id.content);
        }
        decor.addView(overlayView);
        if (inAnim != null) contentContainer.startAnimation(inAnim);
    }

    public boolean isShowing() {
        return overlayView != null && overlayView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) overlayView.getParent()).removeView(overlayView);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
