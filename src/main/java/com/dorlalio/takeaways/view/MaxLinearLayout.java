/*
 * Caps this LinearLayout's height at four fifths of the screen height by rewriting the height
 * MeasureSpec before the normal measure pass; the width spec is passed through unchanged.
 */
package com.dorlalio.takeaways.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalio.common.utils.Utils;

public class MaxLinearLayout extends LinearLayout {
    public MaxLinearLayout(Context context) {
        super(context);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every incoming mode becomes AT_MOST. For example, with a 2000 px screen the cap is 2000*8/10
     * = 1600, so UNSPECIFIED gives AT_MOST 1600, EXACTLY 1800 gives AT_MOST 1600, and EXACTLY 1000
     * gives AT_MOST 1000.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度最多为屏幕高度的 80%
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                        ? Utils.getScreenH(getContext())*8/10
                        : Math.min(View.MeasureSpec.getSize(heightMeasureSpec),
                        Utils.getScreenH(getContext())*8/10)
                        , View.MeasureSpec.AT_MOST));
    }
}
