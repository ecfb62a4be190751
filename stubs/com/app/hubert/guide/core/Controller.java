// Stand-in for NewbieGuide's Controller (com.app.hubert.guide), not served here. show() puts the
// guide's first page over the activity: the background colour with a clear hole over each
// highlighted view, the page's layout on top; remove() takes it off. A guide with a label is shown
// once: the label is remembered (SharedPreferences "NewbieGuide") when it is shown.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private FrameLayout guideLayout;

    public Controller(Activity activity, String label, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.pages = pages;
    }

    public void show() {
        if (pages.isEmpty() || guideLayout != null) return;
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (label != null && prefs.getBoolean(label, false)) return;
        if (label != null) prefs.edit().putBoolean(label, true).apply();

        GuidePage page = pages.get(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        guideLayout = new GuideLayout(page);
        guideLayout.setClickable(true);
        if (page.isEverywhereCancelable()) guideLayout.setOnClickListener(v -> remove());
        content.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getLayoutRes() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutRes(), guideLayout, false);
            guideLayout.addView(view);
            for (int id : page.getClickToRemoveIds()) {
                View close = view.findViewById(id);
                if (close != null) close.setOnClickListener(v -> remove());
            }
            if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
    }

    public void remove() {
        if (guideLayout != null && guideLayout.getParent() != null) ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        guideLayout = null;
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(GuidePage page) {
            super(activity);
            this.page = page;
            setWillNotDraw(false);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(page.getBackgroundColor());
            int[] origin = new int[2], at = new int[2];
            getLocationInWindow(origin);
            List<View> highlights = page.getHighlights();
            RectF[] rects = new RectF[highlights.size()];
            for (int i = 0; i < highlights.size(); i++) {
                View view = highlights.get(i);
                view.getLocationInWindow(at);
                float left = at[0] - origin[0], top = at[1] - origin[1];
                rects[i] = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
                canvas.drawRect(rects[i], clear);
            }
            canvas.restoreToCount(saved);
            for (int i = 0; i < rects.length; i++) page.drawHighlightDecoration(i, canvas, rects[i]);
        }
    }
}
