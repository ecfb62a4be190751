/*
 * Shows or hides the soft keyboard for a view through InputMethodManager. The Activity variant
 * hides it using the focused view, or the decor view when nothing has focus.
 */
package com.dorlalio.im.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class IMKeyboardUtils {

    public static void openKeyboard(View view) {
        if (view == null) return;
        // Focus is requested first because showSoftInput acts on the view that will receive the
        // input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by window token, so any view attached to that window works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // getCurrentFocus can be null, and the decor view still carries the window's token.
            view = activity.getWindow().getDecorView();
        }
        closeKeyboard(view);
    }
}
