/*
 * Builds a centered prompt in code with no layout file. The setters only store texts and
 * listeners, and onCreate reads them once to build the views, so each setter must run before the
 * dialog is first shown. Each button dismisses the prompt first and then calls its listener, and
 * an empty text hides its title, message or button.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The older screens' two-button prompt: a title, a message, a left and a right button. A button
 * closes the prompt, then runs its listener (if any); a button given no text stays hidden.
 */
public class CallDialog extends Dialog {

    /**
     * Read only in onCreate; changing them after the first show leaves the views as they were.
     */
    private String title;
    private String message;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public CallDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns this, so the calls chain before show().
     */
    public CallDialog setTipTitle(String title) {
        this.title = title;
        return this;
    }

    public CallDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CallDialog setLeftButton(String text, View.OnClickListener listener) {
        this.leftText = text;
        this.leftListener = listener;
        return this;
    }

    public CallDialog setRightButton(String text, View.OnClickListener listener) {
        this.rightText = text;
        this.rightListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The bottom padding is half the others: 16 dp on top and sides, 8 dp below the buttons.
        root.setPadding(pad, pad, pad, pad / 2);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        // TextUtils.isEmpty treats null like "", so a title never set hides its view.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row evenly; if one button is GONE it takes no share and
        // the other fills the row.
        buttons.addView(button(leftText, leftListener), new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(button(rightText, rightListener), new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttons);
        // The width is four fifths of the screen: 1080 px gives 1080 * 4 / 5 = 864 px, and
        // multiplying first keeps the fraction from being lost.
        setContentView(root, new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            // The prompt is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            if (listener != null) listener.onClick(v);
        });
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, and adding 0.5 gives 23.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
