/*
 * Draws a run of text over a rounded rectangle in its own background color, then draws the text in
 * its own text color. getSize reports only the measured text width and leaves the font metrics
 * alone, so line height is unchanged. draw borrows the caller's Paint and puts its original color
 * back afterwards, so text drawn later is not tinted.
 */
package com.dorlalio.takeaways.others;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {


    private int bgColor;
    private int textColor;
    /**
     * The constructor always overwrites this default.
     */
    private float corner =10;

    public RoundBackgroundColorSpan(
            int bgColor,
            int textColor,
            float corner) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.corner = corner;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return ((int) paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // Width is the same measured text width that getSize reported. The rectangle runs from one
        // pixel below top to two pixels below bottom.
        RectF rectF = new RectF(x, top + 1, x + ((int) paint.measureText(text, start, end)), bottom + 2);
        canvas.drawRoundRect(rectF, corner, corner, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        // Restores the shared Paint color saved at the start of draw.
        paint.setColor(color);
    }

}
