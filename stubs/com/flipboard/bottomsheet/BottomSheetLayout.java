// Stand-in for Flipboard's BottomSheetLayout (com.flipboard:bottomsheet-core), not served here.
// A FrameLayout over the screen's content: showWithSheetView dims the content and shows the sheet
// at the bottom (state PEEKED); dismissSheet or a tap on the dimmed part removes it (HIDDEN).
// Listeners hear each state change.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    public enum State {
        HIDDEN, PEEKED
    }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private final List<OnSheetStateChangeListener> listeners = new ArrayList<>();
    private State state = State.HIDDEN;
    private View dim, sheet;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        listeners.add(listener);
    }

    public void showWithSheetView(View sheetView) {
        if (sheet != null) removeSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(0x80000000);
        dim.setOnClickListener(v -> dismissSheet());
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheet = sheetView;
        LayoutParams lp = sheetView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) sheetView.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(sheetView, lp);
        setState(State.PEEKED);
    }

    public void dismissSheet() {
        if (sheet == null) return;
        removeSheet();
        setState(State.HIDDEN);
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    private void removeSheet() {
        removeView(dim);
        removeView(sheet);
        dim = null;
        sheet = null;
    }

    private void setState(State newState) {
        if (state == newState) return;
        state = newState;
        for (OnSheetStateChangeListener listener : new ArrayList<>(listeners)) listener.onSheetStateChanged(newState);
    }
}
