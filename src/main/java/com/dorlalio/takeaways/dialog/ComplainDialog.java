/*
 * Shows a centred dialog with two complaint options whose labels the caller supplies. A tap
 * reports a fixed key through OnSelectListener and then closes the dialog. The layout is inflated
 * and bound in onCreate, so setShowText must run after the dialog is created, while the listener
 * may be set any time before a tap.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

public class ComplainDialog extends Dialog {

    private final Context context;

    @BindView(R.id.tv_call_staff)
    TextView tvCallStaff;
    @BindView(R.id.tv_call_csd)
    TextView tvCallCsd;
    @BindView(R.id.line)
    View line;

    public ComplainDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    private OnSelectListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and then bound against that view rather than the
        // dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_complain_layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is four fifths of the screen wide, e.g. a 1080 px screen gives 864 px.
        p.width = Utils.getScreenW(context) * 4 / 5;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    @OnClick({R.id.tv_call_staff, R.id.tv_call_csd})
    public void onClick(View view) {
        if (listener != null) {
            // tv_call_staff reports "compainshop" and tv_call_csd reports "compainstaff". With no
            // listener set, the tap only dismisses the dialog.
            switch (view.getId()) {
                case R.id.tv_call_staff:
                    listener.selectListener("compainshop");
                    break;
                case R.id.tv_call_csd:
                    listener.selectListener("compainstaff");
                    break;
            }
        }
        dismiss();
    }

    public void setShowText(String staffText, String csdText) {
        tvCallStaff.setText(staffText);
        tvCallCsd.setText(csdText);
    }

    public void setOnCallPhoneListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void selectListener(String type);
    }
}
