/*
 * Base for dialogs. Subclasses supply the content view and override hooks for size, side margins,
 * bottom placement, transparent background and cancel behavior. initLogic runs last, when the
 * content is attached and the window is sized.
 */
package com.dorlalio.library.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * Dialog 基类
 * onCreate：initContentView → setContentView → 可取消设置 → 窗口大小与位置 → initLogic。
 * 窗口宽度为 initWidth()，左右各留 initWidthMargin() 像素；isShowBottom 为 true 时贴底显示。
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected abstract View initContentView();

    protected void initLogic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(initContentView());
        setCancelable(cancelable());
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so a subclass returning
        // false from cancelable must also return false here to stay non-cancelable.
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        initWindow();
        initLogic();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (needTransparentBackground()) {
            // A transparent window background shows the content's own shape instead of the theme's
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int margin = initWidthMargin();
        // The margin is applied as decor-view padding. With a MATCH_PARENT width and a margin of
        // 40, the content spans the window width minus 80 px.
        window.getDecorView().setPadding(margin, 0, margin, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = initWidth();
        params.height = initHeight();
        params.gravity = isShowBottom() ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Return MATCH_PARENT together with initWidthMargin to get a full-width dialog with side gaps.
     */
    protected int initWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int initHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 窗口左右边距（像素）。
     */
    protected int initWidthMargin() {
        return 0;
    }

    /**
     * Only sets gravity to BOTTOM; any enter animation comes from the theme.
     */
    protected boolean isShowBottom() {
        return false;
    }

    protected boolean needTransparentBackground() {
        return false;
    }

    protected boolean cancelable() {
        return true;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }
}
