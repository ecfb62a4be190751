// Stand-in for FloatingView's YumFloating (com.ufreedom.floatingview), not served here: the view
// being floated, handed to a FloatingTransition, and the way to take it off the screen.
package com.ufreedom.floatingview.transition;

import android.view.View;
import android.view.ViewGroup;

public class YumFloating {

    private final View targetView;

    public YumFloating(View targetView) {
        this.targetView = targetView;
    }

    public View getTargetView() {
        return targetView;
    }

    /** Removes the floating view from the screen. */
    public void clear() {
        if (targetView.getParent() instanceof ViewGroup) ((ViewGroup) targetView.getParent()).removeView(targetView);
    }
}
