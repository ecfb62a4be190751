package com.dorlalio.library.base.base;

import android.content.DialogInterface;

/**
 * 界面通用操作：加载框与刷新结束，由 Activity / Fragment 基类实现。
 */
public interface IActivityInterface {

    /**
     * 显示加载框；用户取消加载框时回调 cancelListener（可为 null）。
     */
    void showLoadingDialog(DialogInterface.OnCancelListener cancelListener);

    /**
     * In both base classes this does nothing when no dialog is showing.
     */
    void hideLoadingDialog();

    /**
     * 结束下拉刷新/上拉加载，界面按需重写。
     */
    void finishRefresh();
}
