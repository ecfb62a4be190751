/*
 * Base activity for screens that share a progress overlay, keyboard hiding on outside taps, a
 * WeChat install check and status-bar styling. The overlay is kept in one field:
 * showProgressDialog replaces any visible one, dismiss hides it, and onDestroy calls dismiss so it
 * is closed with the screen. dispatchTouchEvent checks every finished touch against the focused
 * text field before passing the event on as usual.
 */
package com.dorlalio.takeaways.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorlalio.common.utils.StatusBarUtil;
import com.dorlalio.takeaways.MyApplication;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class SwipeBaseActivity extends BaseActivity {

    private KProgressHUD dialog;
    public OptionsPickerView countryPickerView;
    public String mCountryCode = "00855";

    /**
     * 显示遮罩Dialog
     */
    public void showProgressDialog(Context context) {
        // A visible overlay is discarded and rebuilt. One that exists but is hidden is reused as
        // it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null)
            dialog = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.3f);
        dialog.show();
    }

    public void dismiss(Context context) {
        // Exceptions from dismissing, for example when the window is already gone, are ignored.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finished touch is checked. The event is always passed on to super, so hiding the
        // keyboard never consumes it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if(HideKeyboard(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private boolean HideKeyboard(View v, MotionEvent ev) {

        if (v != null && (v instanceof EditText)) {

            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The bounds are strict, so a touch exactly on an edge counts as outside. With left
            // 100 and width 200, x = 300 hides the keyboard.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismiss(this);
    }

    public boolean isWxAppInstalled() {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(this, null);
        // The app is registered with the WeChat API before the install check.
        wxAPI.registerApp(MyApplication.WX_APP_ID);
        return wxAPI.isWXAppInstalled();
    }

    public void setTooBarStyle(View rl_tooBar) {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rl_tooBar);
        StatusBarUtil.darkMode(this);
    }
}
