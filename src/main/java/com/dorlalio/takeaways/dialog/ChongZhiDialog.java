/*
 * Shows a recharge dialog with the amount taken from a grildmodel and a list of payment options,
 * plus close and pay actions. onCreate inflates the layout and wires the views. Tapping the
 * backdrop or the close icon dismisses the dialog, while the pay button only forwards the tap to
 * the ChongZhionClick callback and leaves closing to the caller.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalio.common.model.grildmodel;
import com.dorlalio.common.utils.NumberFormatUtils;
import com.dorlalio.takeaways.R;

class ChongZhiDialog extends Dialog {

    private grildmodel grildmodel;
    private ListView listView;
    private View.OnClickListener clickListener;
    private ChongZhionClick onClick;

    public ChongZhiDialog(Context context, grildmodel grildmodel) {
        super(context, R.style.Dialog);
        this.grildmodel = grildmodel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.waimai_recharge_layout);
        initPayPopuwindows();
    }

    /**
     * Returns the payment ListView found in onCreate, or null if the dialog has not been created
     * yet.
     */
    public ListView getContent(ListView listView) {

        return this.listView;
    }

    private void initPayPopuwindows() {
        ImageView dismiss = (ImageView) findViewById(R.id.iv_close);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.topLayout);
        // Alpha runs from 0 to 255, so 127 draws the backdrop about half transparent.
        linearLayout.getBackground().setAlpha(127);
        listView = (ListView) findViewById(R.id.listView_payment);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView goPay = (TextView) findViewById(R.id.gopay);
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        // getChong must hold a numeric string: parseDouble throws NullPointerException on null and
        // NumberFormatException on other text, and either would abort onCreate.
        tv_price.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(grildmodel.getChong())));

        goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the pay tap does nothing.
                if (onClick != null) {
                    onClick.onClick(v);
                }
            }
        });
    }

    public ChongZhionClick getOnClick() {
        return onClick;
    }

    public void setOnClick(ChongZhionClick onClick) {
        this.onClick = onClick;
    }

    public interface ChongZhionClick {
        void onClick(View v);
    }
}
