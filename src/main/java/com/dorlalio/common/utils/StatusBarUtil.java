package com.dorlalio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The older screens' status bar: immersive lays the screen under a status bar of the given colour
 * (transparent by default), darkMode switches its icons dark (or back), setPaddingSmart moves a
 * toolbar below it.
 */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        immersive(activity, Color.TRANSPARENT);
    }

    public static void immersive(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar would tint over the colour; clearing it lets the colour below
        // show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN draws the screen under the status bar, so toolbars need
        // setPaddingSmart; the flags already set are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void darkMode(Activity activity) {
        darkMode(activity, true);
    }

    public static void darkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // LIGHT_STATUS_BAR draws dark icons for a light bar; only that flag changes.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Adds the status bar's height to the view's top padding, and to its height when that is fixed.
     */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null) return;
        int statusBar = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows; match_parent (-1) and wrap_content (-2) are left, and
        // wrap_content grows with the padding.
        if (lp != null && lp.height > 0) {
            // Each call adds the height again, so one call per view.
            lp.height += statusBar;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        // Read from the platform's own dimen; 0 when it is missing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
