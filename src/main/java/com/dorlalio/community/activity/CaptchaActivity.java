/*
 * Lets a user finish a phone login by typing an SMS verification code. initView binds the views
 * and wires the back button, the code box and the resend link. initData reads the phone number and
 * country code from the launching intent and starts the resend countdown. A completed code goes to
 * loginData, which posts it to the login endpoint and, on success, stores the token and user,
 * closes any QuickLoginActivity and routes onward. RequestSMSData resends the code and falls back
 * to an image-code dialog when the server asks for one, and onDestroy releases the bindings and
 * cancels the countdown.
 */
package com.dorlalio.community.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlalio.common.dialog.ImageCodeDialog;
import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.V1Base;
import com.dorlalio.common.utils.ActivityCollector;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.TimeCountTextView;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.community.weight.InPutBoxLayoutView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.model.V1Data;
import com.dorlalio.takeaways.model.V1Result;
import com.dorlalio.takeaways.utils.AnalyticsUtils;
import com.dorlalio.takeaways.utils.ChannelUtils;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class CaptchaActivity extends SwipeBaseActivity {
    /**
     * Read by dealAfterLoginSuccess and turned into a ComponentName against this context, so it
     * must hold a full class name.
     */
    public static final String ACTIVITY_PATH = "ACTIVITY_PATH"; //登录成功后需要启动的activity的路径
    Toolbar toolbar;
    TextView tvMobile;
    TextView tvCountText;
    InPutBoxLayoutView inPutBoxLayoutView;
    String mobile;
    private TimeCountTextView time;
    private ImageCodeDialog mImageCodeDialog;
    Unbinder bind;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_captcha);
        // Binding must come before any use of toolbar or the other view fields, which stay null
        // until ButterKnife fills them; the Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        setTooBarStyle(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        // Fires with the full entered code; the callback interface expects a return value, so null
        // is returned after starting the login.
        inPutBoxLayoutView.setCompleteInPut(s -> {
            loginData(s);
            return null;
        });
        KeyboardUtils.showSoftInput(inPutBoxLayoutView.getEditView());
        tvCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestSMSData();
            }
        });
    }

    @Override
    protected void initData() {
        // The launching intent must supply both SHOW_PHONE and countryCode, since countryCode is
        // used right below.
        mobile = getIntent().getStringExtra("SHOW_PHONE");
        mCountryCode = getIntent().getStringExtra("countryCode");
        LogUtils.d("国别码", this.mCountryCode, "手机号码", mobile);
        // Only two prefixes are shown: a code containing 855 shows +855, and anything else, such
        // as 1, shows +86.
        String countryCode = this.mCountryCode.contains("855") ? "+855" : "+86";
        tvMobile.setText(countryCode+getString(R.string.空格)+mobile);
        // Countdown built with 60000 and 1000 and tied to the resend text; it starts at once and
        // is restarted after each accepted resend.
        time = new TimeCountTextView(60000, 1000, tvCountText, this, "captcha");
        time.start();
        AnalyticsUtils.getInstance().onEventAnalysis("Code_Obtain");
    }

    //验证码登录
    private void loginData(String code){
        // Saved before the request, so these values persist even when the login is rejected.
        Hawk.put("mobile", mobile);
        Hawk.put("last_country_code", this.mCountryCode);

        HttpParams params = new HttpParams();
        params.put("account", mobile);
        params.put("account_type", "mobile");
        params.put("is_app", 1);
        params.put("verify_code", code);
        // For example 855 sends 855, 0086 sends 86, and 44 is sent as is; the 855 check runs
        // first.
        String areaCode = this.mCountryCode.contains("855") ? "855" : (this.mCountryCode.contains("86") ? "86" : this.mCountryCode); //国别码
        params.put("country_code", areaCode);
        params.put("channel", ChannelUtils.getChannelValue(context));

        HttpUtils.postV1Url(this, Api.SESSION_LOGIN, params, true, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String code, String result) {
                try {
                    Type type = new TypeToken<V1Result<V1Data>>() {
                    }.getType();
                    V1Result<V1Data> o = new Gson().fromJson(result, type);
                    // A positive status means the code was accepted; a zero or negative status
                    // shows the server message instead.
                    if (o.status > 0) {
                        Hawk.put("order_need_refresh", true);
                        //将手机号登录页面关闭
                        for (Activity activity : ActivityCollector.activityList) {
                            if (activity instanceof QuickLoginActivity) {
                                activity.finish();
                            }
                        }
                        // Token and user are stored only when a token came back; the routing below
                        // runs either way.
                        if (o.data.token != null) { //存储登录后信息到本地
                            Api.TOKEN = o.data.token;
                            Hawk.put("user", Utils.parseV1toUserData(o.data));
                        }

                        // When the server created a password, the user goes to SetPasswordActivity
                        // instead, and dealAfterLoginSuccess is skipped, so no login_success event
                        // is posted and no ACTIVITY_PATH target is opened here.
                        if (!TextUtils.isEmpty(o.data.created_new_password)) {
                            Intent intent = new Intent(context, SetPasswordActivity.class);
                            intent.putExtra("password", o.data.created_new_password);
                            startActivity(intent);
                            finish();
                        } else {
                            dealAfterLoginSuccess();
                            finish();
                        }
                    } else {
                        // A Chinese locale gets a toast; other languages get a Snackbar anchored
                        // on the top view.
                        if (LanguageUtils.INSTANCE.isZh()) {
                            ToastUtil.show(o.msg);
                        } else {
                            ToastUtil.Snackbar(findViewById(R.id.top), o.msg);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * 登录成功后，根据实际情况，处理相关事宜
     */
    private void dealAfterLoginSuccess() {
        //通知登录成功
        EventBus.getDefault().post(new BaseEvent<String>("", "login_success", ""));

        // A WEB_URL extra triggers the home top-up handling; the stored flag defaults to true and
        // is set false afterwards, so only the first such login passes true.
        String webUrl = getIntent().getStringExtra("WEB_URL");
        if (!TextUtils.isEmpty(webUrl)) {
            boolean isFirst = Hawk.get("IS_FIRST_TOP_UP", true);
            Utils.dealWithHomeTopUp(context, webUrl, isFirst);
            Hawk.put("IS_FIRST_TOP_UP", false);
        }

        // Without ACTIVITY_PATH nothing more is opened, and the caller finishes this screen after
        // the return.
        String activityPath = getIntent().getStringExtra(ACTIVITY_PATH);
        if (TextUtils.isEmpty(activityPath)) {
            return;
        }
        try {
            Intent intent = new Intent();
            // The target is named by class name within this app's package; if building or starting
            // it throws, the exception is caught and the login flow still finishes.
            ComponentName componentName = new ComponentName(context, activityPath);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    // 重新发送验证码
    private void RequestSMSData() {
        final String countryCode;
        HttpParams params = new HttpParams();
        // Here 86 is checked before 855, unlike loginData: 86 gives 86, 855 gives 855, and
        // anything else, such as 44, is sent as 1.
        if (mCountryCode.contains("86")){
            countryCode = "86"; //国别码
        } else {
            countryCode = mCountryCode.contains("855") ? "855" : "1";
        }
        params.put("mobile", mobile);
        params.put("country_code", countryCode);
        params.put("language", Api.LANGUAGE); //国际化参数
        HttpUtils.postV1Url(this, "session/getverifycode", params, true, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String code, String result) {
                try {
                    V1Base base = new Gson().fromJson(result, V1Base.class);
                    // Success restarts the countdown, status -2308 opens the image-code dialog
                    // with the same number and country code, and any other status shows the server
                    // message.
                    if (base.status > 0) {
                        time.start();
                    } else if (base.status == -2308) {
                        showImageCodeDialog(mobile, countryCode);
                    } else {
                        if (LanguageUtils.INSTANCE.isZh()){
                            ToastUtil.show(base.msg);
                        } else {
                            ToastUtil.Snackbar(findViewById(R.id.top),base.msg);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * The dialog and its listener are built once and reused, and each call refreshes the number
     * and country code before showing it. A passed image check calls RequestSMSData again, so the
     * flow can repeat until the SMS is sent.
     */
    private void showImageCodeDialog(String mobile, String countryCode) {
        if (mImageCodeDialog == null) {
            mImageCodeDialog = new ImageCodeDialog(this);
            mImageCodeDialog.setVerifyImageCodeListener(new ImageCodeDialog.VerifyImageCodeListener() {
                @Override
                public void verifyResult(boolean b) {
                    if (b) {
                        RequestSMSData();
                    }
                }
            });
        }

        mImageCodeDialog.setRequestParams(mobile, countryCode);
        mImageCodeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; the countdown is then cancelled and dropped so it stops
        // updating tvCountText.
        bind.unbind();
        KeyboardUtils.hideSoftInput(this);
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
