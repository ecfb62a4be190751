/*
 * Binds a WeChat-authenticated user to a phone number: the intent supplies the WeChat profile
 * fields and a bind id, the user picks a country code, requests an SMS code and submits the mobile
 * number with that code. The picker sets mCountryCode, which both requests reduce to a short
 * dialing code before posting. A successful SMS request starts the countdown on the get-code
 * button, and a -2308 status opens an image-code dialog whose success retries the SMS request. A
 * successful bind stores the token and user, may open the password screen, posts an EventBus event
 * and closes the activity. initData reads views that ButterKnife binds in initView, so initView
 * has to run first.
 */
package com.dorlalio.community.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.dorlalio.common.dialog.ImageCodeDialog;
import com.dorlalio.common.model.V1Base;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.TimeCount;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.widget.ClearEditText;
import com.dorlalio.community.model.EventBusEventModel;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.model.V1Data;
import com.dorlalio.takeaways.model.V1Result;
import com.dorlalio.takeaways.utils.ChannelUtils;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WechatBindActivity extends SwipeBaseActivity implements TextWatcher {

    /**
     * Filled by ButterKnife.bind in initView and null before that call.
     */
    ClearEditText mobileEt;
    ClearEditText verifyEt;
    Button commitBtn;
    Button btnGetCode;
    Toolbar toolbar;
    TextView tvTitle;
    /**
     * Dialing codes kept parallel to the R.array.country_code labels: the index picked for a label
     * is the index read here, so index 0 gives "00855" and index 1 gives "0086".
     */
    private List<String> code = new ArrayList<>();

    /**
     * Created once in initView, started only after a successful SMS request, and cancelled in
     * onDestroy.
     */
    private TimeCount timer;
    //第三方登录获取用户信息字段
    private String wx_unionid;
    private String wx_nickname;
    private String wx_headimgurl;
    private String wx_sex;
    /**
     * Read from the intent with 0 when the extra is absent, and sent unchanged as bind_id.
     */
    private long bind_id;

    private ImageCodeDialog mImageCodeDialog;

    TextView tvCountryCode;
    View top;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wxbind);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText(getString(R.string.绑定手机号));
        timer = new TimeCount(60000, 1000, btnGetCode, this);
        setTooBarStyle(toolbar);
    }

    @Override
    protected void initData() {
        wx_unionid = getIntent().getStringExtra("wx_unionid");
        wx_nickname = getIntent().getStringExtra("wx_nickname");
        wx_headimgurl = getIntent().getStringExtra("wx_headimgurl");
        wx_sex = getIntent().getStringExtra("wx_sex");
        bind_id = getIntent().getLongExtra("bind_id", 0);

        requestCountryCodes();

        // The submit button's selected state follows the two inputs only outside the Chinese
        // locale; in Chinese nothing here toggles it.
        if(!LanguageUtils.INSTANCE.isZh())
            initEditWatcher();
    }

    public void initEditWatcher() {
        mobileEt.addTextChangedListener(this);
        verifyEt.addTextChangedListener(this);
    }

    /**
     * Makes no network call: it fills the code list, defaults mCountryCode to the first entry and
     * builds the picker over the country_code labels.
     */
    private void requestCountryCodes() {
        code.add("00855");
        code.add("0086");
        List<String> countryList = Arrays.asList(getResources().getStringArray(R.array.country_code));
        // In Chinese the first label is shown at once; otherwise the label view is left unchanged
        // until the user picks.
        if (LanguageUtils.INSTANCE.isZh()){
            tvCountryCode.setText(countryList.get(0));
        }
        mCountryCode = code.get(0);
        if (!countryList.isEmpty()) {
            countryPickerView = new OptionsPickerBuilder(WechatBindActivity.this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (LanguageUtils.INSTANCE.isZh()){
                        tvCountryCode.setText(countryList.get(options1));
                    }else {
                        tvCountryCode.setText(getResources().getStringArray(R.array.country_code)[options1]);
                    }
                    // The picked index maps into the parallel code list, e.g. picking index 1 sets
                    // mCountryCode to "0086".
                    mCountryCode = code.get(options1);
                }
            }).setCancelText(getString(R.string.取消)).setSubmitText(getString(R.string.确定)).build();
            countryPickerView.setPicker(countryList);
        }
    }

    /**
     * Single click entry for the three views wired by the view binder, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                bindData();
                break;
            case R.id.verify_btn:
                String mobile = mobileEt.getText().toString();
                // The get-code path checks for an empty number and then Utils.isPhoneLegal before
                // any request; bindData only checks for empty fields.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getString(R.string.手机号为空));
                } else if (!Utils.isPhoneLegal(mobile)) {
                    ToastUtil.show(getString(R.string.手机格式有误));
                } else {
                    RequestSMSData();
                }
                break;
            case R.id.ll_country_code:
                // The isShowing check keeps a second tap from opening the picker again while it is
                // visible.
                if (countryPickerView != null && !countryPickerView.isShowing()) {
                    countryPickerView.show();
                }
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bindData() {

        String mobile = mobileEt.getText().toString().trim();
        String verifyCode = verifyEt.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(getString(R.string.手机号码不能为空));
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(getString(R.string.验证码不能为空));
            return;
        }

        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        // Reduces the stored code by substring, testing "86" first: "0086" contains "86" and gives
        // "86", "00855" has no "86" but contains "855" and gives "855", and any other value falls
        // back to "1".
        String countryCode = mCountryCode.contains("86")?"86":(mCountryCode.contains("855")?"855":"1");
        params.put("country_code", countryCode);
        params.put("verify_code", verifyCode);
        // These three values come from getStringExtra, which returns null when the intent lacks
        // the extra.
        params.put("nickname", wx_nickname);
        params.put("gender", wx_sex);
        params.put("avatar", wx_headimgurl);
        params.put("bind_id", bind_id);
        params.put("language", Utils.getV1Language(Api.LANGUAGE));
        params.put("channel", ChannelUtils.getChannelValue(context));
        HttpUtils.postV1Url(this, Api.SESSION_RIGISTER, params, true, new OnRequestSuccessCallback() {

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String tag, String json) {
                try {
                    ELog.e(json);
                    Type type = new TypeToken<V1Result<V1Data>>() {
                    }.getType();
                    V1Result<V1Data> body = new Gson().fromJson(json, type);

                    // A positive status means success; any other value shows the server message
                    // and keeps the screen open.
                    if (body.status > 0) {
                        // The token is stored only when present, both in Api.TOKEN and, as the
                        // converted user, under the Hawk key "user".
                        if (body.data.token != null) {
                            Api.TOKEN = body.data.token;
                            Hawk.put("user", Utils.parseV1toUserData(body.data));
                        }
                        // A non-empty created_new_password opens SetPasswordActivity with that
                        // password, and this activity still finishes right after.
                        if (!TextUtils.isEmpty(body.data.created_new_password)) {
                            Intent intent = new Intent(WechatBindActivity.this, SetPasswordActivity.class);
                            intent.putExtra("password", body.data.created_new_password);
                            startActivity(intent);
                        }
                        //注册成功后发送退出清除其他登陆相关页面
                        EventBusEventModel eventModel = new EventBusEventModel();
                        eventModel.setType(0);
                        eventModel.setMessage(getString(R.string.回到主界面));
                        EventBus.getDefault().post(eventModel);
                        finish();
                    } else {
                        ToastUtil.show(body.msg);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * 注册时发送短信验证码
     */
    private void RequestSMSData() {
        HttpParams params = new HttpParams();
        String mobile = mobileEt.getText().toString().trim();
        // Same reduction as in bindData; mobile and countryCode are captured here so they can be
        // handed to the image-code dialog.
        String countryCode = mCountryCode.contains("86")?"86":(mCountryCode.contains("855")?"855":"1");
        params.put("mobile", mobile);
        params.put("country_code", countryCode);
        // Sends Api.LANGUAGE as it is, whereas bindData converts it with Utils.getV1Language.
        params.put("language", Api.LANGUAGE);
        HttpUtils.postV1Url(this, "session/getverifycode", params, true, new OnRequestSuccessCallback() {

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String tag, String json) {
                try {
                    V1Base result = new Gson().fromJson(json, V1Base.class);
                    // -2308 requires an image code first; other non-positive statuses show the
                    // message as a toast in Chinese or as a Snackbar on the top view otherwise.
                    if (result.status > 0) {
                        timer.start();
                    } else if (result.status == -2308) {
                        showImageCodeDialog(mobile, countryCode);
                    } else {
                        if (LanguageUtils.INSTANCE.isZh())
                            ToastUtil.show(result.msg);
                        else
                            ToastUtil.Snackbar(top, result.msg);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * The dialog and its listener are created once and reused; each call refreshes its mobile and
     * country code before showing it.
     */
    private void showImageCodeDialog(String mobile, String countryCode) {
        if (mImageCodeDialog == null) {
            mImageCodeDialog = new ImageCodeDialog(this);
            mImageCodeDialog.setVerifyImageCodeListener(new ImageCodeDialog.VerifyImageCodeListener() {
                @Override
                public void verifyResult(boolean status) {
                    if (status) {
                        // A passed image check retries the SMS request, which reads the mobile
                        // field again rather than using the values given to the dialog.
                        RequestSMSData();
                    }
                }
            });
        }
        mImageCodeDialog.setRequestParams(mobile,countryCode);
        mImageCodeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never created the timer; it is also nulled
        // after cancelling.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Either field's change re-reads both, so the button is selected only when neither is
        // empty; whitespace counts as content here, unlike the trimmed checks in bindData.
        String mobile = mobileEt.getText().toString();
        String verify = verifyEt.getText().toString();
        if (mobile.isEmpty() || verify.isEmpty()) {
            commitBtn.setSelected(false);
        } else {
            commitBtn.setSelected(true);
        }
    }
}
