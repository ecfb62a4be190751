/*
 * Plays a dialog animation on a view from a known rest state. A subclass adds its animators to the
 * shared animatorSet in setAnimation. playOn then applies the duration, relays the set's callbacks
 * to the listener if one was given, and starts the set. The fluent duration and listener setters
 * take effect only when called before playOn.
 */
package com.dorlalio.common.dialog.actionsheet;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * A dialog's enter or exit animation on a view: subclasses fill the set (setAnimation), playOn
 * runs it for the duration and tells the listener.
 */
public abstract class BaseAnimatorSet {

    /**
     * Length in milliseconds for the whole set; a subclass may change it in its constructor.
     */
    protected long duration = 500;
    /**
     * Subclasses add their animators to this one set rather than replacing it.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();
    private AnimatorListener listener;

    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet listener(AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        // Alpha, scale and translation are reset first, so the animators start from a known state
        // even if an earlier animation left the view faded or moved.
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        setAnimation(view);
        // Set after setAnimation so that this length applies to the animators the subclass has
        // just added.
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(animator);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(animator);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    listener.onAnimationRepeat(animator);
                }
            });
        }
        animatorSet.start();
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animator);

        void onAnimationRepeat(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);
    }
}
