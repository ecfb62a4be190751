/*
 * Shows the result of a recharge: the amount paid and a label for the payment channel, both read
 * from the launching intent, plus links into WebViewActivity. initData writes into views bound by
 * initView, so initView has to run first. The welfare and wallet page addresses come from Hawk
 * storage. If either is missing, they come from a member-info request whose callback fills them in
 * later. onViewClicked, reached through the view binder, either opens the welfare page or closes
 * the screen, going on to the wallet page unless the "flag" extra was set.
 */
package com.dorlalio.takeaways.activity.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlalio.common.model.Response_Mine;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.BaseActivity;
import com.dorlalio.takeaways.activity.WebViewActivity;
import com.dorlalio.takeaways.model.RechargeEvent;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class RechargeResultActivity extends BaseActivity {

    TextView tvTitle;
    Toolbar toolbar;
    TextView tvNumber;
    TextView tvPayType;
    LinearLayout llRedEnvelope;
    /**
     * True when the intent carried a true "flag" extra; in that case the close button only
     * finishes this screen.
     */
    private boolean isFromOrder;
    /**
     * Page addresses that stay null until they are found in Hawk or returned by the member-info
     * request.
     */
    private String BOON_URL;
    private String PURSE_URL;
    private Response_Mine mUserData;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_result);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.充值成功));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
       // A missing extra counts as false.
       isFromOrder = getIntent().getBooleanExtra("flag",false);
        BOON_URL = Hawk.get("boon_url");
        PURSE_URL = Hawk.get("purse_url");
        // The request runs only when at least one address is missing. It is asynchronous, so both
        // fields keep their Hawk values (possibly null) until onSuccess runs.
        if (BOON_URL == null || PURSE_URL == null) {
            getUserData();
        }
        String amount = getIntent().getStringExtra("amount");
        String code = getIntent().getStringExtra("code");
        // Without an amount extra, the number view keeps its text from the layout.
        if (amount!=null){
            tvNumber.setText(getString(R.string.RMB) + amount);
        }
        if (code!=null){
            // Payment codes map to labels in pairs, so "alipay" and "mpay" show one label and
            // "wxpay" and "icbcwxpay" another. Any other code leaves the label unchanged.
            if (TextUtils.equals(code, "alipay") || TextUtils.equals(code, "mpay")) {
                tvPayType.setText(getString(R.string.支付宝));
            } else if (TextUtils.equals(code, "wxpay") || TextUtils.equals(code, "icbcwxpay")) {
                tvPayType.setText(getString(R.string.微信));
            } else if (TextUtils.equals(code, "pipay")) {
                tvPayType.setText(getString(R.string.PiPay));
            } else if (TextUtils.equals(code, "aba")) {
                tvPayType.setText(getString(R.string.aba));
            } else if (TextUtils.equals(code, "moovpay")) {
                tvPayType.setText(getString(R.string.银联支付));
            }
        }
    }

    private void getUserData(){
        // The request sends no parameters, and the empty animation callbacks mean no progress or
        // error indication is shown.
        HttpUtils.postUrl(this, "client/member/info", null, false, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }

            @Override
            public void onSuccess(String url, String response) {
                // Both addresses are replaced from the parsed response; they are kept only in this
                // activity's fields.
                mUserData = new Gson().fromJson(response, Response_Mine.class);
                BOON_URL = mUserData.getData().boon_url;
                PURSE_URL = mUserData.getData().purse_url;
            }
        });
    }

    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // The red-envelope row and the close button share this handler, so the view id selects the
        // action.
        switch (view.getId()) {
            case R.id.ll_red_envelope:
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, BOON_URL);
                intent.putExtra(WebViewActivity.TITLE, getString(R.string.我的福利));
                startActivity(intent);
                break;
            case R.id.bt_close:
                if(isFromOrder){
                    finish();
                }else{
                    // Posts a "recharge_finish" event before opening the wallet page, then
                    // finishes so this screen leaves the back stack.
                    EventBus.getDefault().post(new RechargeEvent("recharge_finish"));
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, PURSE_URL);
                    intent.putExtra(WebViewActivity.TITLE, getString(R.string.我的钱包));
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
