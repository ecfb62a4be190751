// Stand-in for FloatingView's FloatingTransition (com.ufreedom.floatingview), not served here: how a
// floating view moves once it is shown; it calls clear() on the YumFloating when it is done.
package com.ufreedom.floatingview.transition;

public interface FloatingTransition {
    void applyFloating(YumFloating yumFloating);
}
