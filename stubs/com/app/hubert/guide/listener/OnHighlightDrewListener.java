// Stand-in for NewbieGuide's OnHighlightDrewListener (com.app.hubert.guide), not served here: draws
// extra decoration round a highlight, given its rectangle on the guide layer.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
