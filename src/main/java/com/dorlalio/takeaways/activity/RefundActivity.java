/*
 * Lets the user send a refund request for one order, whose id, shop phone number and payment code
 * arrive as Intent extras. initData writes into tvPhone, so the views must be bound in initView
 * before initData runs. Submitting trims the typed reason and rejects it if empty. For two payment
 * codes it asks for confirmation in a dialog first, then posts the order id and reason as JSON. A
 * response with error code "0" posts an event, stores a refresh flag and closes the screen.
 * Tapping either phone view opens the dialer with the shop number.
 */
package com.dorlalio.takeaways.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.SharedResponse;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RefundActivity extends SwipeBaseActivity {

    /**
     * These four views are assigned by the view binder during ButterKnife.bind and cleared again
     * when it unbinds.
     */
    Toolbar         toolbar;
    TextView        tvTitle;
    EditText        editText;
    TextView        tvPhone;

    private String  mOrderId;
    private String  mShopPhone;
    private String  mPayCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.申请退款);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras leave these fields null, and TextUtils.isEmpty treats null and "" alike.
        mOrderId = intent.getStringExtra("order_id");
        mShopPhone = intent.getStringExtra("shop_phone");
        mPayCode = intent.getStringExtra("pay_code");
        if(TextUtils.isEmpty(mOrderId)) {
            ToastUtil.show(getString(R.string.数据异常));
        } else {
            // Without a shop phone, the phone view keeps whatever text the layout gives it.
            if(!TextUtils.isEmpty(mShopPhone)) {
                tvPhone.setText(mShopPhone);
            }
        }
    }

    /***
     * 点击事件
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_submit:
                // Trimming means a reason made only of spaces counts as empty and is rejected.
                final String content = editText.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    ToastUtil.show(getString(R.string.请先输入退款理由));
                } else {
                    // Only these two payment codes show the confirmation dialog; any other code,
                    // including null, posts at once.
                    if(TextUtils.equals("pipay", mPayCode) || TextUtils.equals("icbcwxpay", mPayCode)) {
                        showPipayDialog(content);
                    } else {
                        postData(content);
                    }
                }
                break;
            case R.id.phone:
            case R.id.refund_iv_phone:
                // ACTION_DIAL opens the dialer prefilled with the number rather than placing the
                // call.
                Uri uri = Uri.parse("tel:" + mShopPhone);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    private void showPipayDialog(final String reason) {
        // The left button gets no handler, so only the right button leads on to postData.
        CallDialog callDialog = new CallDialog(this);
        callDialog.setTipTitle(getString(R.string.温馨提示))
                .setMessage(getString(R.string.商家同意退款后钱款将在3个工作日内返回))
                .setLeftButton(getString(R.string.放弃), null)
                .setRightButton(getString(R.string.继续申请), view -> {
                    postData(reason);
                }).show();
    }

    /***
     * post data to server
     * @param reason reason
     */
    private void postData(final String reason) {
        String url = "client/v5/waimai/order/payback";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mOrderId);
            jsonObject.put("reason", reason);
            // The request body holds order_id and reason; the callback's two animate hooks are
            // left empty.
            HttpUtils.postUrl(RefundActivity.this, url, jsonObject.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onBeforeAnimate() {
                }

                @Override
                public void onSuccess(String url, String response) {
                    // Success means error equals "0"; any other value only shows the server
                    // message and leaves the screen open for another try.
                    SharedResponse result = new Gson().fromJson(response, SharedResponse.class);
                    if(result.error.equals("0")) {
                        ToastUtil.show(result.message);
                        // Before closing, an "evaluate" event goes out on the default EventBus and
                        // order_need_refresh is stored as true in Hawk for other code to read.
                        EventBus.getDefault().post(new BaseEvent<>("", "evaluate", null));
                        Hawk.put("order_need_refresh", true);
                        finish();
                    } else {
                        ToastUtil.show(result.message);
                    }
                }

                @Override
                public void onErrorAnimate() {
                }
            });
        } catch (Exception e) {
            // Any exception while building the body or starting the request is only printed, so
            // the user sees no message.
            e.printStackTrace();
        }
    }
}
