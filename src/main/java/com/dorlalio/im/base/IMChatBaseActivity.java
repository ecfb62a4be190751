/*
 * Base for IM pages. onCreate builds the themed toolbar, inflates the subclass layout into the
 * content frame and then calls initLogic. Subclasses call monitorConnectStatus: if the connection
 * is already up it calls callBackAfterBuildConnect(0) at once, otherwise it can show a loading
 * dialog and registers mConnectObserver to wait. That observer fires the callback on success or
 * toasts and closes the page on failure. requestPermission keeps one pending listener that
 * onRequestPermissionsResult resolves.
 */
package com.dorlalio.im.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.dialog.IMLoadingDialog;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * IM页面的基类：标题栏、加载框、权限申请，以及等待长链接建立后再开始加载数据
 */
public abstract class IMChatBaseActivity extends AppCompatActivity {

    /**
     * Only permission results with this code reach mIMPermissionListener.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x1d1;

    private TextView mTvToolbarTitle;
    private ImageView mIvToolbarTitleImage;
    private ImageView mIvToolbarRight;
    private IMLoadingDialog mIMLoadingDialog;
    private IMPermissionListener mIMPermissionListener;

    /**
     * 等待连接结果的监听，连接成功(0、2)后回调{@link #callBackAfterBuildConnect(int)}
     */
    private final IMBaseObserver mConnectObserver = new IMBaseObserver() {
        @Override
        public void observer(int action, Object data, Object extra) {
            // The observer is removed before the callback so it fires only once, and the callback
            // is skipped for a page that is already closing.
            if (action == 0 || action == 2) {
                IMChatHelper.getInstance().removeBaseObserver(this);
                dismissLoading();
                if (!isFinishing()) {
                    callBackAfterBuildConnect(action);
                }
            } else if (action <= -100) {
                IMChatHelper.getInstance().removeBaseObserver(this);
                dismissLoading();
                if (!isFinishing()) {
                    IMChatUtils.showMessageToast(IMChatBaseActivity.this, getString(R.string.im_socket_connect_fail));
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isContinue returns false, no view is set and initLogic never runs, so the toolbar
        // fields stay null; the toolbar setters check for this.
        if (!isContinue(savedInstanceState)) {
            finish();
            return;
        }
        setContentView(R.layout.im_activity_base);
        View toolbar = findViewById(R.id.imToolbar);
        toolbar.setBackgroundColor(IMChatThemeHelper.getStatusBarColor(this));
        ImageView back = findViewById(R.id.imToolbarBack);
        back.setImageResource(IMChatThemeHelper.getToolbarBackIcon(this));
        back.setOnClickListener(v -> close());
        mTvToolbarTitle = findViewById(R.id.imToolbarTitle);
        mTvToolbarTitle.setTextColor(IMChatThemeHelper.getToolbarTitleTextColor(this));
        mIvToolbarTitleImage = findViewById(R.id.imToolbarTitleImg);
        mIvToolbarRight = findViewById(R.id.imToolbarRightBtn);
        FrameLayout content = findViewById(R.id.imBaseContent);
        // attachToRoot is true, so the subclass layout becomes a child of the content frame under
        // the toolbar.
        LayoutInflater.from(this).inflate(getContentViewLayout(), content, true);
        // This runs after the content is inflated, so subclasses can look up their views here.
        initLogic();
    }

    /**
     * 是否继续创建页面(false时直接关闭)
     */
    public boolean isContinue(Bundle savedInstanceState) {
        return true;
    }

    public abstract int getContentViewLayout();

    public abstract void initLogic();

    /**
     * 长链接建立(或已经建立)后回调
     *
     * @param action 0 连接成功 2 重连成功
     */
    protected void callBackAfterBuildConnect(int action) {
    }

    /**
     * 等待连接时加载框的文字
     */
    protected String getWaitLoadingStr() {
        return getString(R.string.im_loading);
    }

    protected void monitorConnectStatus() {
        monitorConnectStatus(true);
    }

    /**
     * 已连接时直接回调，否则显示加载框等待连接结果
     */
    protected void monitorConnectStatus(boolean showLoading) {
        // When already connected, the callback runs synchronously with action 0, no loading dialog
        // appears and the observer is not registered.
        if (IMChatHelper.getInstance().isConnect()) {
            callBackAfterBuildConnect(0);
            return;
        }
        if (showLoading) {
            showLoading(getWaitLoadingStr(), null);
        }
        IMChatHelper.getInstance().addBaseObserver(mConnectObserver);
    }

    public void setToolbarTitle(String title) {
        if (mTvToolbarTitle != null) {
            mTvToolbarTitle.setText(title);
        }
    }

    public void setToolbarTitle(int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    public ImageView getToolbarTitleImage() {
        return mIvToolbarTitleImage;
    }

    public void setRightBtnVisible(boolean visible) {
        if (mIvToolbarRight != null) {
            mIvToolbarRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void initRightBtn(int iconRes, View.OnClickListener onClickListener) {
        if (mIvToolbarRight == null) return;
        mIvToolbarRight.setImageResource(iconRes);
        mIvToolbarRight.setOnClickListener(onClickListener);
        mIvToolbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏返回
     */
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void showLoading(String loadingStr, IMLoadingDialog.OnLoadingDialogCallBack callBack) {
        // Any earlier dialog is dismissed first, so the field only ever refers to the one being
        // shown.
        dismissLoading();
        mIMLoadingDialog = IMLoadingDialog.build(this, null, callBack);
        if (!TextUtils.isEmpty(loadingStr)) {
            mIMLoadingDialog.setLoadingStr(loadingStr);
        }
        try {
            // An exception from show is logged and swallowed, which leaves the dialog referenced
            // but not on screen.
            mIMLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoading() {
        if (mIMLoadingDialog != null) {
            try {
                mIMLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the reference makes a second dismiss call do nothing.
            mIMLoadingDialog = null;
        }
    }

    public boolean hasPermission(String[] permissions) {
        // An empty array passes the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions, IMPermissionListener listener) {
        if (hasPermission(permissions)) {
            // If every permission is already granted, onGranted runs at once and nothing is
            // stored; a null listener is allowed.
            if (listener != null) listener.onGranted();
            return;
        }
        // Only one listener is pending at a time; a second request before the result arrives
        // replaces the first, and the first is never called.
        mIMPermissionListener = listener;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mIMPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as a denial: with [CAMERA, RECORD_AUDIO] and results
            // [GRANTED, DENIED], onDenied receives [RECORD_AUDIO]; with an empty result array,
            // both are denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        IMPermissionListener listener = mIMPermissionListener;
        // The field is cleared before the callback, so a listener that requests again can store
        // its new listener without it being wiped.
        mIMPermissionListener = null;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied.toArray(new String[0]));
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is removed so that a late connection event cannot call back into a
        // destroyed page.
        IMChatHelper.getInstance().removeBaseObserver(mConnectObserver);
        dismissLoading();
        super.onDestroy();
    }
}
