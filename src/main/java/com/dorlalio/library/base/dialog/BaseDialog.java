/*
 * Lets a dialog subclass supply its content as a ViewBinding. initContentView, which is final
 * here, calls initViewBinding, stores the binding in viewBinding and returns its root, so
 * subclasses only implement initViewBinding.
 */
package com.dorlalio.library.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog 基类 (ViewBinding)：内容为 initViewBinding() 的根视图，窗口设置见 library.base.BaseDialog。
 */
public abstract class BaseDialog<VB extends ViewBinding> extends com.dorlalio.library.base.BaseDialog {

    protected VB viewBinding;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected abstract VB initViewBinding();

    @Override
    protected final View initContentView() {
        viewBinding = initViewBinding();
        // initViewBinding must return a binding, since getRoot is called on it with no null check.
        return viewBinding.getRoot();
    }
}
