/*
 * Shows a centred dialog offering up to three contact options for an order, and onCreate decides
 * which rows appear from the OrderdetailModel passed in. A tap on any row reports a fixed key
 * string through OnSelectListener and then closes the dialog. The listener may be set any time
 * before a tap, but detail must be non-null before the dialog is first shown, since onCreate reads
 * it.
 */
package com.dorlalio.takeaways.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalio.common.model.OrderdetailModel;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;

public class CallPhoneDialog extends Dialog {

    public CallPhoneDialog(Context context, OrderdetailModel detail) {
        super(context, R.style.Dialog);
        this.context = context;
        this.detail = detail;


    }

    private final Context context;
    private OrderdetailModel detail;

    @BindView(R.id.station_call_ll)
    LinearLayout mStationCallLl;
    @BindView(R.id.call_staff_ll)
    LinearLayout mCallStaffLl;
    @BindView(R.id.call_shop_tv)
    TextView mCallShopTv;

    private OnSelectListener listener;


    @OnClick({R.id.station_call_ll, R.id.call_staff_ll, R.id.call_shop_tv})
    public void onViewClicked(View view) {
        if (listener != null) {
            switch (view.getId()) {
                case R.id.station_call_ll:
                    listener.selectListener("call_station");
                    break;
                case R.id.call_staff_ll:
                    listener.selectListener("call_staff");
                    break;
                case R.id.call_shop_tv:
                    listener.selectListener("call_shop");
                    break;
            }
        }
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_callphone_layout);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is four fifths of the screen wide in integer math, e.g. a 1080 px screen
        // gives 864 px.
        p.width = Utils.getScreenW(context) * 4 / 5;
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);

        // No branch below hides the shop option; only the station and staff rows vary.
        mCallShopTv.setVisibility(View.VISIBLE);
        // pei_type 为 "3" 或 "0" 时只显示联系商家
        if (TextUtils.equals(detail.pei_type, "3")) {
            mStationCallLl.setVisibility(View.GONE);
            mCallStaffLl.setVisibility(View.GONE);
            mCallShopTv.setVisibility(View.VISIBLE);
        } else {
            // 配送员
            String staff_id = detail.getStaff_id();
            // A staff id that is "0", empty or null counts as no assigned courier. Example:
            // pei_type "1", staff_id "0" and show_group_enter "1" show the station and shop rows
            // and hide the staff row.
            if (!TextUtils.isEmpty(staff_id) && !staff_id.equals("0")) {
                mCallStaffLl.setVisibility(View.VISIBLE);
            } else {
                mCallStaffLl.setVisibility(View.GONE);
            }
            // 蜂站
            String show_group_enter = detail.show_group_enter;
            if (!TextUtils.isEmpty(show_group_enter) && show_group_enter.equals("1")) {
                mStationCallLl.setVisibility(View.VISIBLE);
            } else {
                mStationCallLl.setVisibility(View.GONE);
            }

            // This check runs after the two above, so pei_type "0" overrides them and hides both
            // rows whatever the staff or station data says.
            if (TextUtils.equals(detail.pei_type, "0")) {
                mStationCallLl.setVisibility(View.GONE);
                mCallStaffLl.setVisibility(View.GONE);
                mCallShopTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnCallPhoneListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void selectListener(String type);
    }
}
