/*
 * Runs the splash steps. Device registration reports both success and failure through one
 * callback. The global config is fetched and saved. The region config is fetched only when station
 * info is stored, and the language list is requested. openNextPage then opens the main screen and
 * closes the splash. The requests are independent of each other; config and region errors are
 * ignored.
 */
package com.dorlalio.takeaways.module.splash

import android.app.Activity
import android.net.Uri
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.device.DeviceModel
import com.dorlalio.takeaways.module.language.LanguageModel
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils

/**
 * 启动页：注册设备、请求配置，然后进入首页
 */
class SplashPresenter(v: SplashContract.SplashView) : SplashContract.Presenter(v, SplashModel()) {

    /**
     * 注册成功或失败都会回调（失败时也要继续进入应用）：type 0 成功，object1 为设备信息；type 1 失败，object2 为异常
     */
    override fun registerDevice(method: (type: Int, object1: Any?, object2: Any?) -> Unit) {
        DeviceModel().registerDevice()
            .map { it!! } // 注册成功时才发出设备信息（不为空）
            .schedulersThread()
            .subscribe({
                method(0, it, null)
            }, {
                method(1, null, it)
            })
    }

    override fun requestConfigInfo() {
        CommonModel().requestConfigInfo()
            .schedulersThread()
            .subscribe({
                DorlaLioUtils.saveConfig(it)
            }, {})
    }

    /**
     * 当前城市的配置（首页模式、币种等）和语言列表
     */
    override fun requestOtherConfigInfo() {
        // Skipped when no station info is stored yet.
        if (DorlaLioUtils.isHasStationInfo()) {
            CommonModel().requestConfigInfoByRegionCode()
                .schedulersThread()
                .subscribe({
                    DorlaLioUtils.saveRegionConfig(it)
                }, {})
        }
        // The callback is empty; this class does not use the language list.
        LanguageModel().getLanguageList { }
    }

    /**
     * 打开首页并关闭启动页；没有传入链接时，带上启动页收到的链接（deep link）
     */
    override fun openNextPage(uri: Uri?) {
        // Does nothing when the view is not an Activity.
        val activity = mView as? Activity ?: return
        MainActivity.start(activity, uri = uri ?: activity.intent?.data)
        // The splash closes, so going back from the main screen does not return to it.
        activity.finish()
    }
}
