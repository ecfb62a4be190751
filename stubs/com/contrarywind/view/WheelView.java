// Stand-in for WheelView (com.contrarywind, part of Android-PickerView), not served here.
// A vertical wheel of text items: the centre row (between two lines) is the selection; dragging
// moves it row by row and a tap on another visible row selects that row.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** FILL: the lines round the centre row span the wheel; WRAP: they span the widest item. */
    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int currentItem;
    private float lineSpacingMultiplier = 1.6f;
    private int visibleCount = 7;
    private float dragOffset, lastY, downY;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        currentItem = Math.max(0, Math.min(currentItem, this.items.size() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(3, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) textWidth = Math.max(textWidth, textPaint.measureText(item));
        setMeasuredDimension(resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float lineLeft = 0, lineRight = getWidth();
        if (dividerType == DividerType.WRAP) {
            float textWidth = 0;
            for (String item : items) textWidth = Math.max(textWidth, textPaint.measureText(item));
            lineLeft = (getWidth() - textWidth) / 2;
            lineRight = lineLeft + textWidth;
        }
        canvas.drawLine(lineLeft, centerY - h / 2, lineRight, centerY - h / 2, linePaint);
        canvas.drawLine(lineLeft, centerY + h / 2, lineRight, centerY + h / 2, linePaint);
        int half = visibleCount / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= items.size()) continue;
            float y = centerY + i * h + dragOffset;
            textPaint.setColor(Math.abs(y - centerY) < h / 2 ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(items.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // each full row dragged moves the selection by one, within the list
                while (dragOffset > h / 2 && currentItem > 0) { currentItem--; dragOffset -= h; }
                // Dragging stops at the first and last items, so the list never wraps round,
                // unlike the library's wheel, which loops by default (setCyclic).
                while (dragOffset < -h / 2 && currentItem < items.size() - 1) { currentItem++; dragOffset += h; }
                invalidate();
                return true;
            // Lifting the finger settles on the row at once and reports it, with no fling, unlike
            // the library's wheel, which keeps scrolling with inertia after a fling before it
            // settles.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < h / 4) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    currentItem = Math.max(0, Math.min(currentItem + rows, items.size() - 1));
                }
                // fall through: settle on the row
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (listener != null && !items.isEmpty()) listener.onItemSelected(currentItem);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
