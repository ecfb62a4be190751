// Stand-in for FloatingView's FloatingElement (com.ufreedom.floatingview), not served here: what to
// float (target view), where (centred on the anchor view, moved by the offsets) and how (transition).
package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;

public class FloatingElement {

    final View anchorView, targetView;
    final int offsetX, offsetY;
    final FloatingTransition transition;

    FloatingElement(View anchorView, View targetView, int offsetX, int offsetY, FloatingTransition transition) {
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.transition = transition;
    }
}
