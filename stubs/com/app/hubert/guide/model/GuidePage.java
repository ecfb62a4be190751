// Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide), not served here: one page of a
// guide: background colour, views to highlight, the layout shown over them (and ids in it that
// close the guide), and whether a tap anywhere closes it.
package com.app.hubert.guide.model;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private int backgroundColor = 0xB0000000;
    private int layoutRes;
    private int[] clickToRemoveIds = new int[0];
    private boolean everywhereCancelable = true;
    private final List<View> highlights = new ArrayList<>();
    private final List<HighlightOptions> highlightOptions = new ArrayList<>();
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickToRemoveIds) {
        this.layoutRes = layoutRes;
        this.clickToRemoveIds = clickToRemoveIds;
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        highlights.add(view);
        highlightOptions.add(options);
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickToRemoveIds() {
        return clickToRemoveIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public List<View> getHighlights() {
        return highlights;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    /** Lets the highlight's options draw round it. */
    public void drawHighlightDecoration(int index, Canvas canvas, RectF rect) {
        HighlightOptions options = highlightOptions.get(index);
        if (options != null && options.onHighlightDrewListener != null) options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
    }
}
