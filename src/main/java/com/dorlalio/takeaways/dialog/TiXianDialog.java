/*
 * Collects a code and an amount in a dialog four fifths of the screen wide and hands them to
 * listeners the caller supplies. The chaining setters register those callbacks. onViewClicked,
 * reached through the ViewBinder, either calls the negative listener and dismisses, or passes the
 * trimmed text of both inputs to the positive listener.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

public class TiXianDialog extends Dialog {
    EditText etCode;
    EditText etMoney;
    TextView tvNegative;
    TextView tvPositive;

    private final Context context;
    private final String money;

    public interface OnPositiveClickListener {
        void positiveClickListener(String code, String money);
    }

    private OnPositiveClickListener listenerPositive;
    private View.OnClickListener listenerNegative;

    public TiXianDialog(Context context, String money) {
        super(context, R.style.Dialog);
        this.context = context;
        this.money = money;
    }

    public TiXianDialog setPositive(OnPositiveClickListener listener) {
        this.listenerPositive = listener;
        return this;
    }

    public TiXianDialog setNegative(View.OnClickListener listener) {
        this.listenerNegative = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tixian_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 4 / 5 of the screen, computed in integer arithmetic as in the other
        // dialogs.
        params.width = Utils.getScreenW(context) * 4 / 5;
        window.setAttributes(params);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_negative:
                // A null listener is allowed, and the dialog is still dismissed.
                if (listenerNegative != null)
                    listenerNegative.onClick(view);
                dismiss();
                break;
            // The positive button does not dismiss, so closing the dialog is left to the caller.
            case R.id.tv_positive:
                if (listenerPositive != null)
                    listenerPositive.positiveClickListener(etCode.getText().toString().trim(), etMoney.getText().toString().trim());
                break;
        }

    }
}
