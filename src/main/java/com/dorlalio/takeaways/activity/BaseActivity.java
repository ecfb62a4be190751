/*
 * Base for the app's screens: it sets up each activity in onCreate, tracks it in ActivityCollector
 * and tears it down in onDestroy. onCreate applies the locale and portrait orientation and
 * registers the activity. It then runs the subclass's initView and initData through onCrash, and
 * registers WeChat, Facebook and QQ only when needSharePlatformApi returns true. Runtime
 * permissions go through requestRuntimePermission and onRequestPermissionsResult, which share
 * mListener and request code 1. Facebook and Huawei sign-in results come back through
 * onActivityResult and end in loginSuccessForPlatform with 2 and 1 respectively.
 */
package com.dorlalio.takeaways.activity;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.dorlalio.common.listener.PermissionListener;
import com.dorlalio.common.update.DownloadUtils;
import com.dorlalio.common.utils.ActivityCollector;
import com.dorlalio.common.utils.JumpPermissionManagement;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.utils.LanguageUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate before initView runs, so subclasses and their anonymous classes can
     * use it as a Context from then on; it is null before onCreate.
     */
    public Context context;

    public boolean toSet = false;
    /**
     * Created only in registerFacebook and null otherwise, which onActivityResult and onDestroy
     * both check.
     */
    private CallbackManager mCallbackManager;

    /**
     * True when the device's UI mode is television; onCreate uses it to request the options-panel
     * window feature.
     */
    private boolean isAndroidTV() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every activity's base context is passed through Utils.attachBaseContext, so resources
        // resolve against whatever that call returns.
        super.attachBaseContext(Utils.attachBaseContext(newBase));
    }

    @Override
    protected void onStart() {
        printLifeLog("onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        printLifeLog("onResume");
        super.onResume();
    }

    @Override
    protected void onRestart() {
        printLifeLog("onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        printLifeLog("onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        printLifeLog("onStop");
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        printLifeLog("onCreate");
        context = this;
        // requestWindowFeature has to run before any content view is set, which is why it comes
        // before super.onCreate and initView.
        if (isAndroidTV()) {
            requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        }
        super.onCreate(savedInstanceState);
        // The locale is updated before onCrash builds the views, so strings loaded in initView use
        // it.
        LanguageUtils.INSTANCE.updateLocaleLanguage(this);
        // 强制设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Added before onCrash, so code in initView or initData that calls
        // requestRuntimePermission finds a top activity.
        ActivityCollector.addActivity(this);
        // Runs the subclass's initView and then initData, after locale and orientation are set and
        // before initInstance receives the saved state.
        onCrash();
        initInstance(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.white);
        // Defaults to false: unless a subclass overrides needSharePlatformApi, mWeChatApi,
        // mCallbackManager and mTencent stay null.
        if (needSharePlatformApi()) {
            registerWeChat();
            registerFacebook();
            registerTencent();
        }
    }

    private IWXAPI mWeChatApi;

    private void registerWeChat() {
        mWeChatApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // registerApp registers the app id with WeChat so that sendReq in startWeChatLogin can
        // reach it.
        mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * 需要分享平台的时候,必须重写此方法
     */
    protected boolean needSharePlatformApi() {
        return false;
    }

    public IWXAPI getWeChatApi() {
        return mWeChatApi;
    }

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    private void registerFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        // This callback receives results only after onActivityResult forwards them to
        // mCallbackManager, and it is unregistered in onDestroy.
        LoginManager.getInstance().registerCallback(
                mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.e("BaseActivity", "登录成功");

                        // 2 marks Facebook for loginSuccessForPlatform; Huawei uses 1.
                        loginSuccessForPlatform(2, loginResult);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("BaseActivity", "登录取消");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        LogUtils.d("facebook登录错误" + exception.getMessage());
                        Log.e("BaseActivity", "登录错误");
                    }
                });
    }

    private Tencent mTencent;
    private IUiListener mIUiListener;

    protected void registerTencent() {
        // Created with the application context rather than with this activity.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "YOUR_QQ_APP_KEY");
    }

    /**
     * The listener set here receives QQ results through onActivityResult; while it is null, those
     * results are not forwarded.
     */
    public void setIUiListener(IUiListener uiListener) {
        this.mIUiListener = uiListener;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public void onCrash() {
            initView();
            initData();
    }

    @Override
    protected void onDestroy() {
        printLifeLog("onDestroy");
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, so their callbacks do not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        ActivityCollector.removeActivity(BaseActivity.this);
        if (mCallbackManager != null) {
            // LoginManager is a singleton, so the callback is removed here or it would outlive the
            // activity.
            LoginManager.getInstance().unregisterCallback(mCallbackManager);
        }
    }

    /**
     * Listener of the latest requestRuntimePermission call. A new request replaces it, and
     * onRequestPermissionsResult reports to whichever listener is current.
     */
    private PermissionListener mListener;

    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // The system request is raised on ActivityCollector's top activity. With no top activity
        // the method returns and the listener is never called.
        Activity topActivity = ActivityCollector.getTopActivity();
        if (topActivity == null) {
            return;
        }
        mListener = listener;

        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are requested. For example, if storage and camera are
        // asked for and storage is already granted, only CAMERA is requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(topActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(topActivity, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            // Everything is already granted, so onGranted runs at once and synchronously, with no
            // system dialog.
            if (mListener != null) {
                mListener.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 is the code requestRuntimePermission uses; other codes are left to super.
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, calls neither onGranted
            // nor onDenied.
            if (grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    // Example: permissions [CAMERA, READ_EXTERNAL_STORAGE] with results [GRANTED,
                    // DENIED] give deniedPermissions [READ_EXTERNAL_STORAGE], so onDenied is
                    // called.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                }
                if (mListener == null) {
                    return;
                }
                if (deniedPermissions.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedPermissions);
                }
            }
        }
    }

    /**
     * Kept as a field so showNoLocationDialog can tell whether its dialog is still on screen.
     */
    CallDialog dialog;

    public void showNoLocationDialog() {
        // Returns while the previous location dialog is still visible, so repeated calls show at
        // most one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CallDialog(BaseActivity.this);
        dialog.setTipTitle(getString(R.string.定位服务未开启))
                .setMessage(getString(R.string.柬单点需要知道您的位置才能提供更好的服务请去开启定位服务))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.去开启),
                        v -> {
                            // If starting the location settings screen throws, the error is
                            // printed and a toast is shown instead.
                            try {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ToastUtil.show(getString(R.string.失败));
                            }
                        })
                .show();
    }

    /**
     * Unlike showNoLocationDialog, each call builds a new dialog. Its right button opens the app's
     * permission settings through JumpPermissionManagement.
     */
    protected void showMissingWriteReadDialog() {
        CallDialog dialog = new CallDialog(BaseActivity.this);
        dialog.setTipTitle(getString(R.string.读写手机存储权限未开启))
                .setMessage(getString(R.string.柬单点需要获取您的手机读写权限))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.去开启), view -> JumpPermissionManagement.GoToSetting(BaseActivity.this))
                .show();
    }

    public void showMissingPermissionDialog() {
        CallDialog dialog = new CallDialog(BaseActivity.this);
        dialog.setTipTitle(getString(R.string.定位权限未开启))
                .setMessage(getString(R.string.柬单点需要知道您的位置才能提供更好的服务请去开启定位服务))
                .setLeftButton(getString(R.string.取消), null)
                .setRightButton(getString(R.string.去开启), view -> JumpPermissionManagement.GoToSetting(BaseActivity.this))
                .show();
    }

    /**
     * 读写权限是否开启了
     */
    protected boolean cameraPermissionIsOpen() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // True only when both storage permissions are granted.
        return permissionList.isEmpty();
    }

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化实例
     */
    protected void initInstance(Bundle savedInstanceState) {
    }

    /**
     * Leaves the view's current text unchanged when string is null or empty.
     */
    public void setNotNullText(TextView view, String string, String def) {
        if (!TextUtils.isEmpty(string)) {
            view.setText(string);
        }
    }

    /**
     * Null or empty messages are dropped. Otherwise the toast is posted to the UI thread, so
     * callers on background threads can use this.
     */
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(msg);
            }
        });
    }

    // region 各平台登录逻辑

    public void startWeChatLogin() {
        // mWeChatApi is null unless needSharePlatformApi enabled registration; in that case
        // nothing is sent.
        if (mWeChatApi == null) return;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        mWeChatApi.sendReq(req);
    }

    public void startHuaweiLogin() {
        // Asks for an ID token and an access token. The sign-in screen answers with request code
        // 12345, which onActivityResult parses.
        HuaweiIdAuthParams mParam = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().setAccessToken().createParams();
        Intent intent = HuaweiIdAuthManager.getService(this, mParam).getSignInIntent();
        startActivityForResult(intent, 12345);
    }

    public void startFacebookLogin() {
        // The result returns through onActivityResult to mCallbackManager, which exists only when
        // needSharePlatformApi is true.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }
    // endregion


    protected void loginSuccessForPlatform(int constantForPlatform, Object obj) {
        // 用于各平台登录成功的回调处理, 在需要的activity处重写这个方法,在这处理登陆成功的回调

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each platform sees results only once its own objects exist: Facebook needs
        // mCallbackManager, and QQ needs a listener set through setIUiListener.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (mIUiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }

        if (requestCode == 12345) {
            // Only a successful Huawei task reaches loginSuccessForPlatform; failed tasks get no
            // callback.
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId authHuaweiId = authHuaweiIdTask.getResult();
                loginSuccessForPlatform(1, authHuaweiId);
            }
        }

        if (requestCode == 12346) {
            // Request code 12346 hands control to DownloadUtils.postStartInstall, whatever the
            // result code is.
            DownloadUtils.INSTANCE.postStartInstall(this);
        }
    }

    private void printLifeLog(String message) {
    }
}
