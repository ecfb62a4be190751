package com.dorlalio.common.widget;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;
import com.ufreedom.floatingview.transition.YumFloating;

/**
 * How the customer-service notice floats: it slides in from above, stays a few seconds and fades
 * out, then leaves the screen.
 */
public class PlaneFloating implements FloatingTransition {

    private static final long SHOW_MILLIS = 3000;

    @Override
    public void applyFloating(YumFloating yumFloating) {
        View view = yumFloating.getTargetView();
        float y = view.getTranslationY();
        // Starts one view height above its resting place, so the slide ends where the layout put
        // it.
        view.setTranslationY(y - view.getMeasuredHeight());
        // The fade is queued after the 300 ms slide. It waits SHOW_MILLIS, fades for 300 ms, then
        // clear() removes the view: about 3.6 s in all.
        view.animate().translationY(y).setDuration(300).withEndAction(() ->
                view.animate().alpha(0f).setStartDelay(SHOW_MILLIS).setDuration(300)
                        .withEndAction(yumFloating::clear));
    }
}
