/*
 * Exit animation for BaseAnimatorSet that moves the view down and fades it over the shared
 * duration.
 */
package com.dorlalio.common.dialog.actionsheet;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Exit: the view slides down 250dp and fades out.
 */
public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        // 250dp converted to pixels: at density 2.0 the view ends 500px below its place.
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, distance),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
