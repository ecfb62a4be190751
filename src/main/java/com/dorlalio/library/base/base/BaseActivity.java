/*
 * Base activity that ties an MVP presenter, a view binding, status bar appearance, optional
 * EventBus registration, runtime permission requests and a loading dialog to one
 * onCreate/onDestroy pair. onCreate calls the subclass hooks in a fixed order. onDestroy undoes
 * that work: it unregisters from EventBus, tears down the ActivityDelegate, detaches the presenter
 * and clears viewBinding. A permission request stores one pending listener, and a matching result
 * calls it once and clears it. Locale and font scale from getLocale and getFontScale are applied
 * in attachBaseContext, which runs before onCreate.
 */
package com.dorlalio.library.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.listener.PermissionListener;
import com.dorlalio.library.base.mvp.BaseModel;
import com.dorlalio.library.base.mvp.BasePresenter;
import com.dorlalio.library.base.mvp.BaseView;
import com.dorlalio.library.base.utils.LanguageUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity 基类 (MVP + ViewBinding)
 * onCreate 顺序：beforeOnCreate → super.onCreate → createPresenter → isContinueAfterOnCreate
 * （返回 false 时关闭界面）→ beforeSetContentView → createViewBinding / setContentView →
 * 状态栏 → EventBus 注册 → initLogic → initData
 */
public abstract class BaseActivity<P extends BasePresenter<? extends BaseView, ? extends BaseModel>, VB extends ViewBinding>
        extends AppCompatActivity implements BaseView, IActivityInterface {

    /**
     * Request code shared by requestRuntimePermission and onRequestPermissionsResult; results that
     * carry any other code pass through to super and nothing else.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x1001;

    protected P presenter;

    protected VB viewBinding;

    /**
     * Created in onCreate right after super.onCreate, so the loading-dialog methods and onDestroy
     * check it for null.
     */
    private ActivityDelegate activityDelegate;

    /**
     * Set on each request and cleared when a matching, non-empty result arrives, so a result
     * triggers at most one callback.
     */
    private PermissionListener permissionListener;

    protected abstract VB createViewBinding();

    protected abstract P createPresenter();

    protected abstract void initLogic();

    protected abstract void initData();

    public P getPresenter() {
        return presenter;
    }

    public VB getViewBinding() {
        return viewBinding;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context so a non-null locale or font scale from the overridable
        // getters takes effect; when both are null LanguageUtils hands back newBase unchanged.
        super.attachBaseContext(LanguageUtils.INSTANCE.attachBaseContext(newBase, getLocale(newBase), getFontScale(newBase)));
    }

    /**
     * 界面语言，null 表示跟随系统。
     */
    public Locale getLocale(Context context) {
        return null;
    }

    /**
     * 字体缩放，null 表示跟随系统设置。
     */
    public Float getFontScale(Context context) {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        activityDelegate = new ActivityDelegate(this, savedInstanceState);
        // The presenter is built before isContinueAfterOnCreate, so it exists even when the
        // activity finishes early, and onDestroy still detaches it.
        presenter = createPresenter();
        // When this returns false there is no content view, no EventBus registration and no
        // initLogic or initData, and viewBinding stays null.
        if (!isContinueAfterOnCreate()) {
            finish();
            return;
        }
        beforeSetContentView(savedInstanceState);
        viewBinding = createViewBinding();
        // A null binding is accepted and leaves the content view unset.
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
        }
        // The appearance comes from getStatusConfig, which by default wraps isDarkStatusBar, so
        // overriding either one changes it.
        applyStatusConfig(getStatusConfig());
        // The isRegistered check avoids a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (needEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLogic();
        initData();
    }

    /**
     * super.onCreate 之前调用（如安装启动页）。
     */
    protected void beforeOnCreate() {
    }

    /**
     * 返回 false 时不再创建界面，并关闭当前 Activity。
     */
    protected boolean isContinueAfterOnCreate() {
        return true;
    }

    protected void beforeSetContentView(@Nullable Bundle savedInstanceState) {
    }

    protected boolean needEventBus() {
        return false;
    }

    /**
     * 状态栏是否使用深色文字与图标。
     */
    public boolean isDarkStatusBar() {
        return false;
    }

    public StatusBarConfig getStatusConfig() {
        return new StatusBarConfig(isDarkStatusBar());
    }

    /**
     * 切换状态栏文字与图标的深浅（深色为 true）。
     */
    public void setDarkStatusBar(boolean darkFont) {
        // Works at any time after onCreate, but it does not change what getStatusConfig returns.
        applyStatusConfig(new StatusBarConfig(darkFont));
    }

    private void applyStatusConfig(StatusBarConfig config) {
        // setAppearanceLightStatusBars(true) requests dark icons for a light bar, so darkFont maps
        // onto it directly.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(config.isDarkFont());
    }

    /**
     * 申请运行时权限：全部已授予时直接回调 onGranted，否则弹出系统申请框，结果回调 listener。
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Stored before the check, so a newer request replaces the listener of one still waiting
        // for its result.
        permissionListener = listener;
        List<String> needRequest = new ArrayList<>();
        // Only permissions not yet granted are requested; for example, asking for camera and
        // storage with camera already granted requests storage alone.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // An empty permissions array also lands here and reports onGranted without showing any
        // dialog.
        if (needRequest.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
        } else {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The platform delivers empty result arrays when a request is interrupted; that case is
        // ignored and leaves the listener pending.
        if (requestCode != REQUEST_CODE_PERMISSION || permissionListener == null || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The field is cleared before the call, so a callback that starts a new request keeps its
        // new listener.
        PermissionListener listener = permissionListener;
        permissionListener = null;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        if (activityDelegate != null) {
            activityDelegate.showLoadingDialog(cancelListener);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (activityDelegate != null) {
            activityDelegate.hideLoadingDialog();
        }
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public Activity getActivityOrContext() {
        return this;
    }

    @Override
    public void killMySelf() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches the activity while its delegate and presenter
        // are being released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (activityDelegate != null) {
            activityDelegate.onDestroy();
        }
        if (presenter != null) {
            // detachView drops the presenter's view and model references, but this field still
            // points to the presenter.
            presenter.detachView();
        }
        super.onDestroy();
        viewBinding = null;
    }
}
