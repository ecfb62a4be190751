/*
 * Lets the user replace their password and refreshes the session token the server returns. The old
 * password comes from the intent extra "password". onViewClicked checks the two trimmed fields and
 * passes the new one to postData. postData sends both passwords to Api.SESSION_MODIFY_PASSWORD,
 * and on a positive status stores the new token in Api.TOKEN and Hawk's "user" entry before
 * closing. Outside the Chinese locale, messages appear as a Snackbar on top instead of a toast. A
 * text watcher there also marks commitTv selected once both fields have text.
 */
package com.dorlalio.community.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlalio.common.model.Data;
import com.dorlalio.common.model.Response;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.widget.ClearEditText;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.SwipeBaseActivity;
import com.dorlalio.takeaways.model.V1Data;
import com.dorlalio.takeaways.model.V1Result;
import com.dorlalio.takeaways.utils.DorlaLioEditUtils;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;

/**
 * 设置密码
 */

public class SetPasswordActivity extends SwipeBaseActivity implements OnRequestSuccessCallback, TextWatcher {
    /**
     * These fields are assigned by SetPasswordActivity$$ViewBinder, so they stay non-private.
     */
    Toolbar toolbar;
    TextView tvTitle;

    ClearEditText etPassword;
    ClearEditText etConfirmPassword;
    TextView commitTv;
    View top;
    /**
     * postData refuses to send a request while this is null or empty.
     */
    String mOldPassword;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(getString(R.string.设置密码));
        mOldPassword = getIntent().getStringExtra("password");
        setTooBarStyle(toolbar);
    }

    @Override
    protected void initData() {
        // The watcher is attached only outside the Chinese locale. In that locale afterTextChanged
        // never runs, and commitTv's selected state never changes.
        if (!LanguageUtils.INSTANCE.isZh()) {
            initEditWatcher();
        }
        DorlaLioEditUtils.INSTANCE.filterChinese(etPassword);
        DorlaLioEditUtils.INSTANCE.filterChinese(etConfirmPassword);
    }

    private void initEditWatcher() {
        etConfirmPassword.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
    }

    /**
     * Checks run in order and only the first failure is reported. For example, password "abc" with
     * an empty confirmation shows the repeat-password message, while "abc" against "abd" shows the
     * mismatch message.
     */
    public void onViewClicked() {
        // Trimming means a password of only spaces counts as empty. Leading and trailing spaces
        // are never sent.
        String password = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        //判断是否为空
        if (TextUtils.isEmpty(password)) {
            if (LanguageUtils.INSTANCE.isZh()) {
                ToastUtil.show(getString(R.string.密码不能为空));
            } else {
                ToastUtil.Snackbar(top, getString(R.string.密码不能为空));
            }
        } else if (TextUtils.isEmpty(confirmPassword)) {
            if (LanguageUtils.INSTANCE.isZh()) {
                ToastUtil.show(getString(R.string.重复密码不能为空));
            } else {
                ToastUtil.Snackbar(top, getString(R.string.重复密码不能为空));
            }
        } else if (!TextUtils.equals(password, confirmPassword)) {
            if (LanguageUtils.INSTANCE.isZh()) {
                ToastUtil.show(getString(R.string.密码不一致));
            } else {
                ToastUtil.Snackbar(top, getString(R.string.密码不一致));
            }
        } else {
            postData(password);
        }
    }

    @Override
    public void onBeforeAnimate() {

    }

    /**
     * Parses a plain Response. When error is "0" it sets Api.TOKEN and closes; otherwise it toasts
     * the server message. Parse failures are only printed.
     */
    @Override
    public void onSuccess(String url, String json) {
        try {
            Response obj = new Gson().fromJson(json, Response.class);
            if (obj.error.equals("0")) {
                Api.TOKEN = obj.data.token;
                Data data = Hawk.get("user", null);
                // The stored user is rewritten only if it already holds a token.
                if (data != null && data.token != null) {
                    data.token = obj.data.token;
                    Hawk.put("user", data);
                }
                finish();
            } else {
                ToastUtil.show(obj.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorAnimate() {

    }

    private void postData(String password) {
        // If the activity was started without a "password" extra, this toast appears and nothing
        // is posted.
        if (TextUtils.isEmpty(mOldPassword)) {
            ToastUtil.show("old password is empty");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("new_password", password);
        params.put("origin_password", mOldPassword);
        // The true flag and this anonymous callback mean replies go here, not to the activity's
        // own onSuccess.
        HttpUtils.postV1Url(this, Api.SESSION_MODIFY_PASSWORD, params, true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String url, String json) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type V1Result<V1Data>, so
                    // Gson parses data as V1Data rather than a map.
                    Type type = new TypeToken<V1Result<V1Data>>() {
                    }.getType();
                    V1Result<V1Data> result = new Gson().fromJson(json, type);
                    // A positive status means success. The new token then replaces Api.TOKEN and,
                    // when one is stored, the stored user's token before the screen closes.
                    if (result.status > 0) {
                        // Unlike the activity's onSuccess, this writes the new token into any
                        // stored user, whether or not it had one.
                        Data data = Hawk.get("user");
                        if (data != null) {
                            data.token = result.data.token;
                            Hawk.put("user", data);
                        }
                        Api.TOKEN = result.data.token;
                        finish();
                    } else {
                        if (LanguageUtils.INSTANCE.isZh()) {
                            ToastUtil.show(result.msg);
                        } else {
                            ToastUtil.Snackbar(top, result.msg);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onErrorAnimate() {
                // A failed request shows a toast in every locale, and the screen stays open.
                ToastUtil.show(getString(R.string.保存失败));
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Selected only when both fields have text. For example, "a" with an empty confirmation
        // gives false.
        commitTv.setSelected(!etConfirmPassword.getText().toString().isEmpty() && !etPassword.getText().toString().isEmpty());
    }
}
