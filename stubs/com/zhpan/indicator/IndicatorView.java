// Stand-in for the zhpan ViewPagerIndicator's IndicatorView, not served here. Draws one mark per
// page (circle, dash or round rect) and the checked mark on the current page; with slide mode
// NORMAL (0) the checked mark jumps on page selection, with any other mode it follows the scroll.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;
import com.zhpan.indicator.enums.IndicatorStyle;

public class IndicatorView extends View implements IIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style = IndicatorStyle.CIRCLE;
    private int slideMode = 0;
    private int normalColor = 0xFFCCCCCC, checkedColor = 0xFF666666;
    private int normalWidth, checkedWidth, sliderHeight, gap, radius = -1;
    private int pageSize, current;
    private float offset;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = (int) (8 * d);
        sliderHeight = (int) (8 * d);
        gap = (int) (8 * d);
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        invalidate();
    }

    @Override public void setIndicatorStyle(int style) { this.style = style; requestLayout(); invalidate(); }

    @Override public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    @Override public void setSliderHeight(int height) { sliderHeight = height; requestLayout(); }

    public void setSliderWidth(float width) { setSliderWidth((int) width, (int) width); }

    public void setSliderHeight(float height) { setSliderHeight((int) height); }

    /** Marks are laid out horizontally only (orientation 0, the one callers use). */
    public void setOrientation(int orientation) { }

    public void notifyDataChanged() { requestLayout(); invalidate(); }

    @Override public void setSliderGap(int gap) { this.gap = gap; requestLayout(); }

    @Override public void setSliderRadius(int radius) { this.radius = radius; invalidate(); }

    @Override public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (current >= pageSize) current = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    @Override public void onPageSelected(int position) {
        current = position;
        offset = 0;
        invalidate();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any slide mode other than 0 only moves the checked mark along with the scroll in this
        // stub, while the library's IndicatorView draws a separate animation for each of its slide
        // modes, such as worm, scale and colour.
        if (slideMode == 0 || pageSize < 2) return;
        if (position == pageSize - 1 && positionOffset > 0) return; // wrapping round: no slide
        current = position;
        offset = positionOffset;
        invalidate();
    }

    private int markHeight() {
        return style == IndicatorStyle.CIRCLE ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize <= 0 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - markHeight()) / 2f;
        float step = normalWidth + gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()
                - ((pageSize - 1) * step + checkedWidth)) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < pageSize; i++) {
            float x = left + i * step + (i > current ? checkedWidth - normalWidth : 0);
            mark(canvas, x, top, normalWidth);
        }
        paint.setColor(checkedColor);
        mark(canvas, left + (current + offset) * step, top, checkedWidth);
    }

    private void mark(Canvas canvas, float x, float top, int width) {
        float h = markHeight();
        if (style == IndicatorStyle.CIRCLE) {
            canvas.drawCircle(x + width / 2f, top + h / 2f, width / 2f, paint);
            return;
        }
        rect.set(x, top, x + width, top + h);
        float r = style == IndicatorStyle.DASH ? 0 : (radius >= 0 ? radius : h / 2f);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
