/*
 * Lets a RecyclerView grow with its content up to mMaxHeight and scroll beyond it.
 */
package com.dorlalio.im.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容增长、最多 maxHeight 的RecyclerView(maxHeight&lt;=0时不限制)
 */
public class IMMaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight = 0;

    public IMMaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public IMMaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // Replaces the parent's height spec with AT_MOST of the cap, so the list wraps its
            // content up to that height. With a 600 px cap, three 100 px rows measure 300 px,
            // while ten rows measure 600 px and scroll.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
