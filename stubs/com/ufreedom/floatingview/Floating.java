// Stand-in for FloatingView's Floating (com.ufreedom.floatingview), which no registry here serves.
// Shows an element's target view on a layer over the activity, centred on the anchor view and
// moved by the offsets, then hands it to the element's transition (which takes it off with clear()).
package com.ufreedom.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ufreedom.floatingview.transition.YumFloating;

public class Floating {

    private final Activity activity;
    private FrameLayout layer;

    public Floating(Activity activity) {
        this.activity = activity;
    }

    public void startFloating(FloatingElement element) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (layer == null || layer.getParent() == null) {
            layer = new FrameLayout(activity);
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        View target = element.targetView;
        if (target.getLayoutParams() == null) {
            target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layer.addView(target);

        int[] anchor = new int[2], origin = new int[2];
        element.anchorView.getLocationOnScreen(anchor);
        layer.getLocationOnScreen(origin);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(content.getWidth(), 0), View.MeasureSpec.AT_MOST);
        target.measure(content.getWidth() > 0 ? widthSpec : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float centerX = anchor[0] - origin[0] + element.anchorView.getWidth() / 2f;
        float centerY = anchor[1] - origin[1] + element.anchorView.getHeight() / 2f;
        target.setTranslationX(centerX - target.getMeasuredWidth() / 2f + element.offsetX);
        target.setTranslationY(centerY - target.getMeasuredHeight() / 2f + element.offsetY);

        if (element.transition != null) element.transition.applyFloating(new YumFloating(target));
    }
}
