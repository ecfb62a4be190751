/*
 * Exit animation for BaseAnimatorSet that lasts 600 ms instead of the base 500.
 */
package com.dorlalio.common.dialog.actionsheet;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Exit: the view rises a little, then shrinks away downwards while it fades out.
 */
public class ZoomOutBottomExit extends BaseAnimatorSet {

    public ZoomOutBottomExit() {
        duration = 600;
    }

    @Override
    public void setAnimation(View view) {
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // Each property has three evenly spaced keyframes. Halfway through, the view is 60px up,
        // at scale 0.475 and still opaque. It then drops a full screen height while shrinking to
        // 0.1 and fading out.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(view, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, "translationY", 0, -60, height));
    }
}
