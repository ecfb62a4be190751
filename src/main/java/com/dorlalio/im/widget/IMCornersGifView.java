/*
 * Image view that clips its drawing to a rounded rectangle of radius mCornerSize, in pixels, over
 * its full bounds; at 0 or below it draws normally.
 */
package com.dorlalio.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片(也用于显示gif)
 */
public class IMCornersGifView extends AppCompatImageView {

    private float mCornerSize = 0;
    /**
     * The path and rect are reused on every draw to avoid allocating in onDraw.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public IMCornersGifView(Context context) {
        super(context);
    }

    public IMCornersGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerSize(float cornerSize) {
        this.mCornerSize = cornerSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCornerSize > 0) {
            // Rebuilt each draw so size changes are picked up without extra hooks.
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, mCornerSize, mCornerSize, Path.Direction.CW);
            // save and restore limit the clip to the image's own drawing.
            canvas.save();
            canvas.clipPath(mPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
