package com.dorlalio.library.base.base;

import android.app.Application;
import android.content.Context;

import com.dorlalio.library.base.utils.LanguageUtils;

import java.util.Locale;

/**
 * Application 基类：attachBaseContext 后套用 getLocale 的语言，onCreate 时注册 Activity 生命周期回调。
 */
public class BaseApplication extends Application {

    /**
     * The language is read once the base context is attached, so getLocale may read stored values.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // fontScale is null, so only the language changes; a null locale changes nothing.
        LanguageUtils.INSTANCE.updateLanguage(this, getLocale(base), null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getActivityLifecycleCallbacks is called once, here. A subclass returning its own
        // instance replaces the default tracking.
        registerActivityLifecycleCallbacks(getActivityLifecycleCallbacks());
    }

    /**
     * 子类可返回自己的回调。
     */
    public BaseActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return new BaseActivityLifecycleCallbacks();
    }

    /**
     * 应用语言，null 表示跟随系统。
     */
    public Locale getLocale(Context base) {
        return null;
    }
}
