/*
 * Runs a phone-number sign-in screen. The user picks a dialing prefix, requests an SMS code and
 * signs in, or instead signs in through WeChat, Huawei or Facebook. initView and initData build
 * the UI and restore the last mobile number and prefix saved in Hawk, and onClick dispatches every
 * bound control. Behaviour splits on LanguageUtils.isZh(): the Chinese UI starts a countdown and
 * logs in on this screen, while other languages go on to CaptchaActivity once the code has been
 * sent. Every successful path stores Api.TOKEN and the user in Hawk, then dealAfterLoginSuccess
 * posts a login event and opens any requested follow-up page. mCountryCode is shared by the
 * picker, the SMS request and the login request.
 */
package com.dorlalio.community.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.dorlalio.common.dialog.ImageCodeDialog;
import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.Response;
import com.dorlalio.common.model.V1Base;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.DorlaLioDateUtils;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.EditUtils;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ProgressDialogUtil;
import com.dorlalio.common.utils.RomUtils;
import com.dorlalio.common.utils.TimeCountTextView;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.community.model.EventBusEventModel;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.activity.WebViewActivity;
import com.dorlalio.takeaways.model.V1Data;
import com.dorlalio.takeaways.model.V1Result;
import com.dorlalio.takeaways.model.V1SNSLogin;
import com.dorlalio.takeaways.utils.AnalyticsUtils;
import com.dorlalio.takeaways.utils.ChannelUtils;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.lzy.okgo.model.HttpParams;
import com.meiqia.meiqiasdk.util.Yr;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快速登录页面
 */
public class QuickLoginActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {

    /**
     * Extra key for a fully qualified activity class name to open after sign-in; it is forwarded
     * to LoginActivity and read back in dealAfterLoginSuccess.
     */
    public static final String ACTIVITY_PATH = "ACTIVITY_PATH";
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.verify_et)
    EditText mVerifyEt;
    @BindView(R.id.login_tv)
    Button mLoginTv;
    @BindView(R.id.tv_right_title)
    TextView tvRight;
    @BindView(R.id.tv_left_title)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.huwwei_ll)
    LinearLayout mLlHuawei;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.mTvAgreement)
    TextView mTvAgreement;
    @BindView(R.id.ivPrivacyAgreement)
    ImageView ivPrivacyAgreement;
    @BindView(R.id.flPrivacyAgreement)
    FrameLayout flPrivacyAgreement;
    /**
     * Created in initData with 60000, 1000 and the get-code view; it is started only after a
     * successful SMS request in the Chinese UI and is cancelled in onDestroy.
     */
    private TimeCountTextView time;
    /**
     * These WeChat profile values are passed unchanged as extras to WechatBindActivity by the
     * WeChat and Huawei/Facebook bind-redirect paths.
     */
    private String imageUrl;
    private String name;
    private String mobile;
    private String openid;
    private String unionid;
    private String wx_sex;
    /**
     * Dialing prefixes kept in step with picker positions: index 0 is "00855", the default when
     * nothing was saved, and index 1 is "0086".
     */
    private List<String> code = new ArrayList<>();
    /**
     * Created lazily on the first image-code challenge and reused afterwards, so its verify
     * listener is attached only once.
     */
    private ImageCodeDialog mImageCodeDialog;

    /**
     * The locale is applied before super.onCreate, so resource lookups made during the base
     * class's onCreate already use the chosen language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        updateLanguage();
        super.onCreate(savedInstanceState);
    }

    /**
     * 更新国际版语言，国际版语言只有：汉语、英语和柬语
     */
    private void updateLanguage() {
        // The configuration object is changed in place and then pushed back with
        // updateConfiguration, which also moves the process-wide default Locale.
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Hawk stores the language as an index: 0 selects Chinese, 1 English and 2 the "km"
        // locale. A missing or null value falls back to 0.
        Integer integer = Hawk.get("language", 0);
        // Any other index matches no case, so the current locale is kept, but updateConfiguration
        // still runs.
        switch (integer == null ? 0 : integer) {
            case 0:
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
                break;
            case 1:
                configuration.locale = Locale.ENGLISH;
                Locale.setDefault(Locale.ENGLISH);
                break;
            case 2:
                configuration.locale = new Locale("km");
                Locale.setDefault(configuration.locale);
                break;
        }
        getResources().updateConfiguration(configuration, displayMetrics);

    }

    /**
     * Inflates the layout, binds views, registers for EventBus and builds the agreement text.
     * bind() must run before any bound field is touched.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        // Registration is balanced by the unregister in onDestroy, and it is what lets
        // onEventMainThread receive events.
        EventBus.getDefault().register(this);

        setTooBarStyle(toolbar);

        // The Huawei sign-in row is shown only on Huawei devices. Its button still dispatches
        // through onClick, but it is only reachable when the row is visible.
        if (RomUtils.isHuawei()) {
            mLlHuawei.setVisibility(View.VISIBLE);
        } else {
            mLlHuawei.setVisibility(View.GONE);
        }
        //点击控件选中,未选中
        flPrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of ivPrivacyAgreement is the consent flag that loginData, the
                // third-party buttons and the non-Chinese login button all check before they
                // proceed.
                boolean selected = ivPrivacyAgreement.isSelected();
                ivPrivacyAgreement.setSelected(!selected);
            }
        });
        //设置多种方式点击
        int startIndex = 0;
        String hasRead = getString(R.string.has_read);
        String userAgreement = getString(R.string.用户注册协议2);
        String add = getString(R.string.和2);
        String PrivacyPolicy = getString(R.string.隐私政策2);
        String last = getString(R.string.un_login_register);
        SpannableStringBuilder builder = new SpannableStringBuilder(hasRead);
        // Span bounds follow the appended piece lengths. For example, with lengths 4, 6, 1 and 4
        // for hasRead, userAgreement, add and PrivacyPolicy, the first span covers [4,10) and the
        // second covers [11,15).
        startIndex += hasRead.length();
        int endIndex = startIndex + userAgreement.length();
        builder.append(userAgreement);
        int startIndex2 = endIndex + add.length();
        builder.append(add);
        int endIndex2 = startIndex2 + PrivacyPolicy.length();
        builder.append(PrivacyPolicy);
        builder.append(last);
        // The theme colour comes from ForegroundColorSpan, not from the clickable span, because
        // the clickable spans below override updateDrawState without calling super.
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.themColor));
        builder.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan Span2 = new ForegroundColorSpan(getResources().getColor(R.color.themColor));
        builder.setSpan(Span2, startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Tapping the agreement portion opens WebViewActivity on Api.USER_AGREEMENT.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(QuickLoginActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, Api.USER_AGREEMENT);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only removes the underline. Because super is not called, the default link colour
                // is never applied.
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setClass(QuickLoginActivity.this, WebViewActivity.class);
                // The privacy page address is passed under the literal "WEB_URL" key together with
                // a title, whereas the agreement span uses WebViewActivity.URL.
                intent.putExtra("WEB_URL", "https://shop.example/page/privacy");
                intent.putExtra(WebViewActivity.TITLE, getString(R.string.隐私政策));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan2, startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(builder);
    }

    /**
     * Sets the toolbar texts, restores the saved mobile number, creates the countdown and the
     * country picker, and in non-Chinese UIs ties the login button's selected state to the
     * number's length.
     */
    @Override
    protected void initData() {
        //要修改标题
        tvTitle.setText(R.string.验证码登录);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.密码登录));
        tvLeft.setVisibility(View.INVISIBLE);
        tvLeft.setText(getResources().getString(R.string.密码登录));//作为左边的字为了看占位的需求
        // Only the Chinese UI relabels the button with the 登录 string; other languages keep the
        // layout's text, because there the button sends a code instead of logging in.
        if (LanguageUtils.INSTANCE.isZh()) {
            mLoginTv.setText(R.string.登录);
        }
        toolbar.setNavigationOnClickListener(view -> finish());
        // A number saved by an earlier loginData call pre-fills the field and pre-selects the
        // login button. The TextWatcher is added later, so this setText does not fire it.
        String mobile = Hawk.get("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mMobileEt.setText(mobile);
            mLoginTv.setSelected(true);
        }
        // The countdown drives the get-code TextView itself and gets this activity as a
        // context-like argument.
        time = new TimeCountTextView(60000, 1000, tvGetCode, this);
        // Must run after the views are bound, because it writes tvCountryCode and builds the
        // picker from the country_code resource array.
        requestCountryCodes();
        if (!LanguageUtils.INSTANCE.isZh()) {
            mMobileEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String mobile = mMobileEt.getText().toString();
                    // In non-Chinese UIs the selected state acts as the enable flag checked in
                    // onClick: "12345678" (8 characters) selects the button, "1234567" does not.
                    mLoginTv.setSelected(mobile.length() > 7);
                }
            });
        }
    }

    /**
     * Seeds the prefix list, restores the last prefix or falls back to the first entry, and builds
     * the picker whose selection updates both the label and mCountryCode.
     */
    private void requestCountryCodes() {
        // Entries are appended on every call, so this relies on being called once per activity
        // instance.
        code.add("00855");
        code.add("0086");
        List<String> countryList = Arrays.asList(getResources().getStringArray(R.array.country_code));
        // When nothing is stored, Hawk returns the current mCountryCode, so an existing value
        // survives.
        String lastCountryCode = Hawk.get("last_country_code", mCountryCode);
        if (TextUtils.isEmpty(lastCountryCode)) {
            if (LanguageUtils.INSTANCE.isZh()) {
                tvCountryCode.setText(countryList.get(0));
            }
            // With no saved prefix, only the Chinese UI sets the label, while every language
            // defaults mCountryCode to "00855".
            mCountryCode = code.get(0);
        } else {
            if (LanguageUtils.INSTANCE.isZh()) {
                // A saved prefix is turned into a display label by EditUtils, using the
                // locale-aware variant outside Chinese.
                tvCountryCode.setText(EditUtils.changeCode(lastCountryCode));
            } else {
                tvCountryCode.setText(EditUtils.changeCodeEn(this, lastCountryCode));
            }
            mCountryCode = lastCountryCode;
        }
        countryPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (LanguageUtils.INSTANCE.isZh()) {
                    tvCountryCode.setText(countryList.get(options1));
                } else {
                    // This local array shadows the code field only inside the else block. The
                    // assignment below still reads the field list, so the picker position maps to
                    // "00855" or "0086".
                    String[] code = getResources().getStringArray(R.array.country_code);
                    tvCountryCode.setText(code[options1]);
                }
                // The chosen position indexes code, so it assumes picker position N matches entry
                // N of the two-entry list.
                mCountryCode = code.get(options1);
            }
        })
                .setCancelText(getString(R.string.取消))
                .setSubmitText(getString(R.string.确定))
                .build();
        // The picker shows the resource array, while mCountryCode comes from the parallel code
        // list.
        countryPickerView.setPicker(countryList);
    }

    /**
     * One handler receives clicks from every view wired by the binder and chooses its action by
     * view id. Some cases return early after a toast, which skips the shared break.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The number is saved in the mobile field and must be non-empty and pass
                // Utils.isPhoneLegal before an analytics event is sent and a code is requested.
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getString(R.string.请先输入手机号));
                } else if (!Utils.isPhoneLegal(mobile)) {
                    ToastUtil.show(getString(R.string.手机格式有误));
                } else {
                    AnalyticsUtils.getInstance().onEventAnalysis("Code_Obtain");
                    RequestSMSData();
                }
                break;
            case R.id.ll_country_code:
                // Opening the picker is skipped if it is missing or already showing, so repeated
                // taps do not stack it.
                if (countryPickerView != null && !countryPickerView.isShowing()) {
                    countryPickerView.show();
                }
                break;
            case R.id.login_tv:
                // In the Chinese UI the button logs in with the entered code, and consent is
                // checked inside loginData. Other languages need the length-based selected state
                // and consent, and then only request an SMS code.
                if (LanguageUtils.INSTANCE.isZh()) {
                    loginData();
                } else {
                    if (view.isSelected()) {
                        if(!ivPrivacyAgreement.isSelected()){
                            ToastUtil.show(getString(R.string.agress_agreement_first));
                            return;
                        }
                        RequestSMSData();
                    }
                }
                break;
            case R.id.huawwei_img:
                // Each third-party button checks the consent checkbox first and shows a toast
                // without starting the flow when it is unchecked.
                if(!ivPrivacyAgreement.isSelected()){
                    ToastUtil.show(getString(R.string.agress_agreement_first));
                    return;
                }
                //华为登录
                initHuawei();

                break;
            case R.id.wechat_img:
                if(!ivPrivacyAgreement.isSelected()){
                    ToastUtil.show(getString(R.string.agress_agreement_first));
                    return;
                }
                // WeChat sign-in also needs the WeChat app installed on the device.
                if (!isWxAppInstalled()) {
                    ToastUtil.show(R.string.请先安装微信);
                    return;
                }
                //微信登录
                initWeChat();
                break;
            case R.id.facebook_img:
                if(!ivPrivacyAgreement.isSelected()){
                    ToastUtil.show(getString(R.string.agress_agreement_first));
                    return;
                }
                //Facebook登录
                initFacebook();
                break;
            case R.id.password_login_tv:
            case R.id.tv_right_title:
                // Switches to password login and carries WEB_URL and ACTIVITY_PATH forward, so the
                // follow-up navigation still happens after signing in there.
                intent.setClass(this, LoginActivity.class);
                String url = getIntent().getStringExtra("WEB_URL");
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("WEB_URL", url);
                }
                //传递登录完成后要跳转的Activity
                String activityPath = getIntent().getStringExtra(ACTIVITY_PATH);
                if (!TextUtils.isEmpty(activityPath)) {
                    intent.putExtra(ACTIVITY_PATH, activityPath);
                }
                startActivity(intent);
                break;
            case R.id.tv_user_agreement:
                //跳转用户协议
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, Api.USER_AGREEMENT);
                startActivity(intent);
                break;
        }
    }

    private void initWeChat() {
        //表示为验证码登陆进来的微信登录
        Hawk.put("HAWK_WX", 1);
        startWeChatLogin();
    }

    private void initHuawei() {
        startHuaweiLogin();
    }

    /**
     * Callback from the base class's platform sign-in. Type 1 carries a Huawei id (id token and
     * access token) and type 2 a Facebook LoginResult; any other type is ignored.
     */
    @Override
    protected void loginSuccessForPlatform(int type, Object result) {
        if (type == 1) {
            AuthHuaweiId id = (AuthHuaweiId) result;
            requestBindHuawei(id.getIdToken(), id.getAccessToken());
        }
        if (type == 2) {
            LoginResult loginResult = (LoginResult) result;
            requestBindFb("facebook", loginResult.getAccessToken().getToken());
        }
    }

    @Override
    protected boolean needSharePlatformApi() {
        return true;
    }

    /**
     * Checks the inputs in a fixed order (number, code, prefix, consent) and stops at the first
     * failure with a toast. It then saves the number and prefix and posts the verify-code login.
     */
    private void loginData() {
        if (TextUtils.isEmpty(mMobileEt.getText())) {
            ToastUtil.show(getString(R.string.请先输入手机号));
            return;
        }
        if (TextUtils.isEmpty(mVerifyEt.getText())) {
            ToastUtil.show(getString(R.string.验证码不能为空));
            return;
        }
        if (TextUtils.isEmpty(mCountryCode)) {
            ToastUtil.show(getString(R.string.国别码不能为空));
            return;
        }
        if(!ivPrivacyAgreement.isSelected()){
            ToastUtil.show(getString(R.string.agress_agreement_first));
            return;
        }
        // These are saved before the request, so they persist even when the login fails; initData
        // and requestCountryCodes read them back next time.
        Hawk.put("mobile", mMobileEt.getText().toString());//会从此再传过去登录页
        Hawk.put("last_country_code", mCountryCode);

        // login_number joins the raw prefix and the number, for example "00855" + "12345678"
        // becomes "0085512345678".
        String number = mCountryCode + mMobileEt.getText().toString();
        HttpParams params = new HttpParams();
        Hawk.put("login_number", number);
        params.put("account", mMobileEt.getText().toString(), new boolean[0]);
        params.put("account_type", "mobile", new boolean[0]);
        params.put("is_app", 1, new boolean[0]);
        params.put("verify_code", mVerifyEt.getText().toString().trim(), new boolean[0]);
        //直接把国别码拿去登陆
        String countryCode = "";
        // The server receives a bare code: "00855" becomes "855" and "0086" becomes "86". Any
        // other prefix is sent unchanged. "855" is tested first.
        if (mCountryCode.contains("855")) {
            countryCode = "855";
        } else if (mCountryCode.contains("86")) {
            countryCode = "86";
        } else {
            countryCode = mCountryCode;
        }
        params.put("country_code", countryCode, new boolean[0]);
        params.put("channel", ChannelUtils.getChannelValue(context), new boolean[0]);

        HttpUtils.postV1Login(this, Api.SESSION_LOGIN,
                params, true,
                new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String json) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<V1Result<V1Data>>() {
                    }.getType();
                    V1Result<V1Data> response = gson.fromJson(json, type);
                    // A positive status means the request was accepted. The deleted_time and
                    // recover_time values then choose between the account-deletion screens and a
                    // normal sign-in.
                    if (response.status > 0) {
                        DorlaLioDateUtils.INSTANCE.getTimeDifference(response.data.recover_time);
                        // When both timestamps are positive, the cancel screen gets recover_time.
                        // When only deleted_time is positive, the success screen gets
                        // deleted_time. Both clear Api.TOKEN so no session is left.
                        if (response.data.recover_time > 0 && response.data.deleted_time > 0) {
                            //              正在注销中
                            DestroyAccountActivity.start(QuickLoginActivity.this, "cancel", null, response.data.recover_time);
                            Api.TOKEN = null;
                        } else {
                            if ( response.data.deleted_time > 0 ) {
                                //               注销成功
                                DestroyAccountActivity.start(QuickLoginActivity.this, "success", null, response.data.deleted_time);
                                Api.TOKEN = null;
                            } else {
                                //               登录成功
                                Hawk.put("order_need_refresh", true);
                                // The token and user are stored only when a token is present, but
                                // dealAfterLoginSuccess still runs either way.
                                if (response.data.token != null) {
                                    Api.TOKEN = response.data.token;
                                    Hawk.put("user",
                                            Utils.parseV1toUserData(response.data));
                                }
                                //登录成功 如果后台生成了密码，则让用户去设置密码
                                Yr.d("created_new_password: " + !TextUtils.isEmpty(response.data.created_new_password));
                                // A server-generated password sends the user to
                                // SetPasswordActivity and returns early, so dealAfterLoginSuccess
                                // is skipped on that path.
                                if (!TextUtils.isEmpty(response.data.created_new_password)) {
                                    Intent intent = new Intent(context, SetPasswordActivity.class);
                                    intent.putExtra("password", response.data.created_new_password);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                                dealAfterLoginSuccess();
                            }
                        }
                        // Runs for every positive-status outcome except the early-return password
                        // path. Exceptions from parsing are caught and dropped, so a malformed
                        // reply shows nothing.
                        finish();
                    } else {
                        ToastUtil.show(response.msg);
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

    private void initFacebook() {
        startFacebookLogin();
    }

    /**
     * Sends the trimmed number and a bare country code to request an SMS code. On success the
     * Chinese UI starts the countdown and other languages open CaptchaActivity; a status of -2308
     * opens the image-code dialog instead.
     */
    private void RequestSMSData() {
        HttpParams params = new HttpParams();
        String number = mMobileEt.getText().toString().trim();
        String countryCode = "";
        // The order differs from loginData: "0086" gives "86", "00855" gives "855", and anything
        // else is sent as "1".
        if (mCountryCode.contains("86")) {
            countryCode = "86";
        } else if (mCountryCode.contains("855")) {
            countryCode = "855";
        } else {
            countryCode = "1";
        }
        params.put("mobile", number, new boolean[0]);
        params.put("country_code", countryCode, new boolean[0]);
        params.put("language", Api.LANGUAGE, new boolean[0]);
        // An effectively final copy, because the anonymous callback cannot capture countryCode,
        // which is reassigned above.
        String finalCountryCode = countryCode;
        HttpUtils.postV1Url(this, "session/getverifycode", params, true,
                new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String json) {
                try {
                    Gson gson = new Gson();
                    V1Base baseV1 = gson.fromJson(json, V1Base.class);
                    if (baseV1.status > 0) {
                        if (LanguageUtils.INSTANCE.isZh()) {
                            time.start();
                        } else {
                            // Reuses this activity's own launching Intent, retargeted at
                            // CaptchaActivity, so extras such as WEB_URL and ACTIVITY_PATH travel
                            // along with the phone number and the raw prefix.
                            Intent intent = getIntent();
                            intent.setClass(QuickLoginActivity.this, CaptchaActivity.class);
                            intent.putExtra("SHOW_PHONE", mMobileEt.getText().toString());
                            intent.putExtra("countryCode", mCountryCode);
                            startActivity(intent);
                        }
                    } else {
                        // Only this status opens the image-code dialog. Other failures show the
                        // server message as a toast in Chinese and as a Snackbar on the top view
                        // otherwise.
                        if (baseV1.status == -2308) {
                            showImageCodeDialog(number, finalCountryCode);
                        } else {
                            if (LanguageUtils.INSTANCE.isZh()) {
                                ToastUtil.show(baseV1.msg);
                            } else {
                                ToastUtil.Snackbar(findViewById(R.id.top), baseV1.msg);
                            }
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
     * The dialog gets fresh request parameters on every call, because the number or prefix may
     * have changed. A passed verification resends the SMS request through the same path.
     */
    private void showImageCodeDialog(String number, String countryCode) {
        if (mImageCodeDialog == null) {
            mImageCodeDialog = new ImageCodeDialog(this);
            mImageCodeDialog.setVerifyImageCodeListener(new ImageCodeDialog.VerifyImageCodeListener() {
                @Override
                public void verifyResult(boolean result) {
                    if (result) {
                        RequestSMSData();
                    }
                }
            });
        }
        mImageCodeDialog.setRequestParams(number, countryCode);
        mImageCodeDialog.show();
    }

    /**
     * The activity's own callback handles only the "client/passport/wxlogin" url. An error string
     * of "0" counts as success, and wxtype then chooses the bind screen or a direct sign-in.
     */
    @Override
    public void onSuccess(String url, String json) {
        try {
            Gson gson = new Gson();
            Response response = gson.fromJson(json, Response.class);
            switch (url) {
                case "client/passport/wxlogin":
                    if (response.error.equals("0")) {
                        //成功：是否绑定
                        if (response.data.wxtype.equals("wxbind")) {
                            //未绑注册
                            Intent intent = new Intent();
                            intent.setClass(this, WechatBindActivity.class);
                            intent.putExtra("wx_openid", openid);
                            intent.putExtra("wx_unionid", unionid);
                            intent.putExtra("wx_nickname", name);
                            intent.putExtra("wx_sex", wx_sex);
                            intent.putExtra("wx_headimgurl", imageUrl);
                            startActivity(intent);
                            finish();
                        }
                        //obj： data.wxtype:wxlogin
                        else if (response.data.wxtype.equals("wxlogin")) {
                            // Unlike the other paths, the user is stored here as the raw
                            // response.data rather than through Utils.parseV1toUserData.
                            if (response.data.token != null) {
                                Api.TOKEN = response.data.token;
                                Hawk.put("user", response.data);
                            }
                            dealAfterLoginSuccess();
                            finish();
                        }
                    } else {
                        ToastUtil.show(response.message);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功后的处理
     */
    private void dealAfterLoginSuccess() {
        // Shared by every success path. It broadcasts "login_success", handles any WEB_URL from
        // the launching Intent, then opens the ACTIVITY_PATH class if one was given.
        EventBus.getDefault().post(new BaseEvent("", "login_success", ""));

        //如果有跳转url，处理该url
        String url = getIntent().getStringExtra("WEB_URL");
        if (!TextUtils.isEmpty(url)) {
            // The flag defaults to true and is written false right after use, so only the first
            // call on the device passes true.
            boolean first = Hawk.get("IS_FIRST_TOP_UP", true);
            Utils.dealWithHomeTopUp(context, url, first);
            Hawk.put("IS_FIRST_TOP_UP", false);
        }

        //启动登录完成后要跳转的Activity
        String activityPath = getIntent().getStringExtra(ACTIVITY_PATH);
        // Without ACTIVITY_PATH nothing more happens here, and callers finish the activity
        // themselves.
        if (TextUtils.isEmpty(activityPath)) return;
        try {
            Intent intent = new Intent();
            // The path is treated as a class name inside this app's package. Any failure to start
            // it is caught and ignored.
            ComponentName componentName = new ComponentName(context, activityPath);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * The annotation sets no thread mode, so EventBus's default delivery on the posting thread
     * applies. Type 0 closes the screen and type 101 completes a WeChat sign-in started here.
     */
    @Subscribe
    public void onEventMainThread(EventBusEventModel eventModel) {
        if (eventModel.getType() == 0) {
            finish();
        } else if (eventModel.getType() == 101) {
            // Only acts when initWeChat set HAWK_WX to 1, so the flag must be written before
            // startWeChatLogin.
            int i = Hawk.get("HAWK_WX", 0);
            if (i == 1) {
                requestBindWX();
            }
        }
    }

    /**
     * Exchanges the stored WeChat code (the "wxcode" Hawk entry, empty if absent) for a session
     * through Api.SESSION_SNS_LOGIN.
     */
    private void requestBindWX() {
        HttpParams params = new HttpParams();
        params.put("bind", "wechat", new boolean[0]);
        params.put("type", "code", new boolean[0]);
        String wxcode = Hawk.get("wxcode", "");
        params.put("v", wxcode, new boolean[0]);
        params.put("is_app", 1, new boolean[0]);
        params.put("channel", ChannelUtils.getChannelValue(context), new boolean[0]);

        HttpUtils.postV1UrlnoUid(this, Api.SESSION_SNS_LOGIN, params,
                false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String json) {
                ELog.e("---------------------------------------------------------");

                Gson gson = new Gson();
                V1SNSLogin v1SNSLogin = gson.fromJson(json, V1SNSLogin.class);
                // Only a negative status is an error here. A status of 0 goes to the success
                // branch, whereas the Huawei and Facebook handlers require status > 0.
                if (v1SNSLogin.status < 0) {
                    if (LanguageUtils.INSTANCE.isZh()) {
                        ToastUtil.show(v1SNSLogin.msg);
                    } else {
                        ToastUtil.Snackbar(top, v1SNSLogin.msg);
                    }
                } else {
                    // A uid of 0 means no linked account, so the user goes to WechatBindActivity
                    // with the server's nickname, avatar and bind_id. Otherwise the token is
                    // stored and sign-in completes.
                    if (v1SNSLogin.data.uid == 0) {
                        Intent intent = new Intent();
                        intent.setClass(QuickLoginActivity.this,
                                WechatBindActivity.class);
                        intent.putExtra("wx_openid", openid);
                        intent.putExtra("wx_unionid", unionid);
                        intent.putExtra("wx_nickname", v1SNSLogin.data.nickname);
                        intent.putExtra("wx_sex", wx_sex);
                        intent.putExtra("wx_headimgurl", v1SNSLogin.data.avatar);
                        intent.putExtra("bind_id", v1SNSLogin.data.bind_id);
                        startActivity(intent);
                        finish();
                    } else {
                        if (v1SNSLogin.data.token != null) {
                            Api.TOKEN = v1SNSLogin.data.token;
                            Hawk.put("user",
                                    Utils.parseV1toUserData(v1SNSLogin.data));
                        }
                        dealAfterLoginSuccess();
                        finish();
                    }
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
     * The Huawei id token is sent as v and the access token as state. Response handling mirrors
     * requestBindFb.
     */
    private void requestBindHuawei(String v, String state) {
        HttpParams params = new HttpParams();
        params.put("bind", "huawei", new boolean[0]);
        params.put("type", "code", new boolean[0]);
        params.put("v", v, new boolean[0]);
        params.put("state", state, new boolean[0]);
        params.put("is_app", 1, new boolean[0]);
        params.put("channel", ChannelUtils.getChannelValue(context), new boolean[0]);

        HttpUtils.postV1UrlnoUid(this, Api.SESSION_SNS_LOGIN, params,
                false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String json) {
                Gson gson = new Gson();
                Type type = new TypeToken<V1Result<V1Data>>() {
                }.getType();
                V1Result<V1Data> response = gson.fromJson(json, type);
                // Unlike loginData, parse errors are not caught here, and a non-positive status
                // shows its message as a toast or a Snackbar depending on language.
                if (response.status > 0) {
                    if (response.data.uid == 0) {
                        Intent intent = new Intent();
                        intent.setClass(QuickLoginActivity.this,
                                WechatBindActivity.class);
                        intent.putExtra("wx_openid", openid);
                        intent.putExtra("wx_unionid", unionid);
                        intent.putExtra("wx_nickname", response.data.nickname);//昵称
                        intent.putExtra("wx_sex", wx_sex);
                        intent.putExtra("wx_headimgurl", response.data.avatar);
                        intent.putExtra("bind_id", response.data.bind_id);
                        startActivity(intent);
                        finish();
                    } else {
                        if (response.data.token != null) {
                            Api.TOKEN = response.data.token;
                            Hawk.put("user",
                                    Utils.parseV1toUserData(response.data));
                        }
                        dealAfterLoginSuccess();
                        finish();
                    }
                } else {
                    if (LanguageUtils.INSTANCE.isZh()) {
                        ToastUtil.show(response.msg);
                    } else {
                        ToastUtil.Snackbar(top, response.msg);
                    }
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
     * Posts the Facebook access token with type "token", not "code". A uid of 0 leads to
     * WechatBindActivity, and any other uid completes the sign-in.
     */
    private void requestBindFb(String bind, String v) {
        HttpParams params = new HttpParams();
        params.put("bind", bind, new boolean[0]);
        params.put("type", "token", new boolean[0]);
        params.put("v", v, new boolean[0]);
        params.put("is_app", 1, new boolean[0]);
        params.put("channel", ChannelUtils.getChannelValue(context), new boolean[0]);

        HttpUtils.postV1UrlnoUid(this, Api.SESSION_SNS_LOGIN, params,
                false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String json) {
                Gson gson = new Gson();
                Type type = new TypeToken<V1Result<V1Data>>() {
                }.getType();
                V1Result<V1Data> response = gson.fromJson(json, type);
                if (response.status > 0) {
                    if (response.data.uid == 0) {
                        Intent intent = new Intent();
                        intent.setClass(QuickLoginActivity.this,
                                WechatBindActivity.class);
                        intent.putExtra("wx_openid", openid);
                        intent.putExtra("wx_unionid", unionid);
                        intent.putExtra("wx_nickname", response.data.nickname);//昵称
                        intent.putExtra("wx_sex", wx_sex);
                        intent.putExtra("wx_headimgurl", response.data.avatar);
                        intent.putExtra("bind_id", response.data.bind_id);
                        startActivity(intent);
                        finish();
                    } else {
                        if (response.data.token != null) {
                            Api.TOKEN = response.data.token;
                            Hawk.put("user",
                                    Utils.parseV1toUserData(response.data));
                        }
                        dealAfterLoginSuccess();
                        finish();
                    }
                } else {
                    if (LanguageUtils.INSTANCE.isZh()) {
                        ToastUtil.show(response.msg);
                    } else {
                        ToastUtil.Snackbar(top, response.msg);
                    }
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
     * Dismisses any progress dialog held for this activity each time it comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProgressDialogUtil.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView. The countdown is cancelled and dropped so it cannot
        // keep updating tvGetCode after destroy.
        EventBus.getDefault().unregister(this);
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * These empty methods satisfy OnRequestSuccessCallback, whose only handled method here is
     * onSuccess.
     */
    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
    }
}
