package com.dorlalio.library.base.mvp;

import android.app.Activity;

/**
 * MVP 的 View：由 Activity / Fragment 基类实现。
 */
public interface BaseView {

    /**
     * 当前界面所在的 Activity。
     */
    Activity getActivityOrContext();

    /**
     * 关闭当前界面。
     */
    void killMySelf();
}
