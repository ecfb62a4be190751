/*
 * Runs the main screen's entry sequence and the prompts around it. onStart either opens the
 * city-choice dialog (no station info stored) or fetches the region config and then hands off to
 * afterConfig, which sends the view its numbered callbacks in a fixed order. Two flags carry state
 * between calls: isFirstEnterApp is consumed once by afterConfig, and hasShowPositionTips lives
 * until reset(). The out-of-range permission is kept in shared preferences through the companion,
 * so it outlasts the presenter. requestRedPacket is separate: it fetches the main ad banner and
 * can also request the activity red packets, each with its own dialog.
 */
package com.dorlalio.takeaways.module.main.process

import android.app.Activity
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.module.area.default_area.SelectDefaultAreaActivity
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.banner.BannerModel
import com.dorlalio.takeaways.module.main.dialog.LocationTipsFirstEnterDialog
import com.dorlalio.takeaways.module.main.dialog.MainAdDialog
import com.dorlalio.takeaways.module.main.popup.PositionTipsPopupWindow
import com.dorlalio.takeaways.module.red_packet.RedPacketModel
import com.dorlalio.takeaways.module.red_packet.dialog.RedPacketDialog
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.greenrobot.eventbus.EventBus

/**
 * 进入首页的流程：
 * 1. 没有城市（站点）信息时提示选择城市或开启定位；选择城市后（主流程的 AreaEvent，BaseMainActivity.cityChanged）重新开始流程
 * 2. 请求当前城市配置（决定是否首页模式），回调 0 重建tab（needInitFragment 时）、1 加载页面数据
 * 3. 首次进入时回调 10 检查版本，之后请求弹窗广告和红包
 * processCallBack 的 what 见 BaseMainActivity.processCallBack
 */
class ProcessPresenter(v: ProcessContract.ProcessView) :
    ProcessContract.Presenter(v, ProcessModel()) {

    /**
     * One-shot flag. It must be set through setIsFirstEnterApp before the config request finishes
     * for callback 10 to be sent. afterConfig clears it, so later runs of the flow (such as after
     * a city change) skip the version check.
     */
    private var isFirstEnterApp = false

    // 定位失败的提示每次进入只显示一次
    private var hasShowPositionTips = false

    fun setIsFirstEnterApp(firstEnterApp: Boolean) {
        isFirstEnterApp = firstEnterApp
    }

    /**
     * Only the location-failure tip flag is cleared; isFirstEnterApp is left as it is.
     */
    override fun reset() {
        hasShowPositionTips = false
    }

    /**
     * The contract entry point always rebuilds the tabs by forwarding needInitFragment = true.
     */
    override fun onStart(from: Int, isRecovery: Boolean) {
        onStart(from, isRecovery, true)
    }

    fun onStart(from: Int, isRecovery: Boolean = false, needInitFragment: Boolean = true) {
        // Without stored station info no config request is made; the flow waits for the user to
        // pick a city or enable location.
        if (!DorlaLioUtils.isHasStationInfo()) {
            showChooseCity()
            return
        }
        CommonModel().requestConfigInfoByRegionCode()
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                // The config is saved before afterConfig so that the callbacks it triggers see the
                // new values. On error nothing is saved, and the flow still continues, so a failed
                // request never stops the screen from loading.
                DorlaLioUtils.saveRegionConfig(it)
                afterConfig(needInitFragment)
            }, {
                // 使用上次保存的城市配置继续
                afterConfig(needInitFragment)
            })
    }

    private fun afterConfig(needInitFragment: Boolean) {
        if (needInitFragment) {
            // Callback 0 goes before 1, so the data load in callback 1 reaches tabs that have
            // already been rebuilt.
            mView.processCallBack(0, null, null)
        }
        mView.processCallBack(1, null, null)
        if (isFirstEnterApp) {
            // The flag is cleared before the callback, so a restart of the flow triggered from
            // callback 10 cannot send it a second time.
            isFirstEnterApp = false
            mView.processCallBack(10, null, null)
        }
    }

    /**
     * 没有城市信息：1 手动选择城市 2 开启定位（去系统设置，返回后 toOpenPermissionBack）
     */
    private fun showChooseCity() {
        // The dialog and the settings screens need an Activity; if the view is not one, nothing is
        // shown.
        val activity = mView as? Activity ?: return
        LocationTipsFirstEnterDialog(activity).apply {
            setCallBack { action, _ ->
                when (action) {
                    1 -> SelectDefaultAreaActivity.start(activity, SelectDefaultAreaActivity.FROM_MAIN_PROCESS)
                    // If the location service is off, the user is sent to system location
                    // settings. Otherwise the service is on and what is missing is the app's
                    // permission, so app settings open instead. Each path uses its own request
                    // code so the return can be told apart.
                    2 -> if (!GpsPermissionUtil.isLocationServiceOpen(activity)) {
                        CommonUtils.openLocationSettings(activity, 4104)
                    } else {
                        CommonUtils.openAppSettings(activity, 4100)
                    }
                }
            }
        }.show()
    }

    /**
     * 从系统设置返回：开始定位；仍没有城市信息时去选择城市
     */
    override fun openLocationPermissionCallBack() {
        val activity = mView as? Activity ?: return
        // Location starts only if permission was actually granted in settings. The station check
        // below runs either way, so with no stored station info the user is still sent to city
        // selection.
        if (GpsPermissionUtil.hasLocationPermission31(activity)) {
            DorlaLioApplication.getApplicationObj().startOnceLocation(0)
        }
        if (!DorlaLioUtils.isHasStationInfo()) {
            SelectDefaultAreaActivity.start(activity, SelectDefaultAreaActivity.FROM_MAIN_PROCESS)
        }
    }

    /**
     * 切到首页或外卖页时：定位失败提示一次；城市不在服务范围时提示（允许提示时）
     */
    override fun onPostSelected(mainTabItem: MainTabItem) {
        // Only the home and takeaway tabs show position tips.
        if (!mainTabItem.isHomeTabItem() && !mainTabItem.isTakeawayTabItem()) return
        val stationInfo = DorlaLioUtils.getCityStationInfo() ?: return
        // At most one tip is posted per call, and out-of-range takes priority. Example: with the
        // station out of range and no location, the first selection posts the out-of-range tip and
        // stores false. The next selection posts the location-failure tip. After that nothing is
        // posted until reset() or saveShowOutOfRangDialog(true).
        if (!stationInfo.isInOfRange && isShowOutOfRangDialog()) {
            saveShowOutOfRangDialog(false)
            postPositionTips(PositionTipsPopupWindow.TIPS_TYPE_OUT_RANG)
        } else if (!hasShowPositionTips && DorlaLioUtils.getLocationInfo() == null) {
            hasShowPositionTips = true
            postPositionTips(PositionTipsPopupWindow.TIPS_TYPE_LOCATION_FAIL)
        }
    }

    private fun postPositionTips(type: Int) {
        // The tip type travels in obj of an EventBus event rather than through the view, so
        // whichever subscriber handles "showPositionTips" shows the popup.
        EventBus.getDefault().post(OperationEvent("showPositionTips").apply { obj = type })
    }

    /**
     * 首页弹窗广告（当天只显示一次），requestActivityRedPacket 时再请求活动红包
     */
    override fun requestRedPacket(requestActivityRedPacket: Boolean, fromType: Int) {
        // The ad request and the red-packet request run side by side. Errors from the ad request
        // are swallowed.
        BannerModel().requestBannerData(arrayOf(BannerBean.BANNER_MAIN_AD))
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                // Picks the first valid banner in the main-ad slot. If the slot is missing or
                // holds no valid banner, this is null, and showMainAd ignores it.
                val ad = it[BannerBean.BANNER_MAIN_AD]?.firstOrNull { banner -> banner.isValid() }
                showMainAd(ad)
            }, {})
        if (requestActivityRedPacket) {
            requestActivityRedPacket()
        }
    }

    private fun showMainAd(ad: BannerBean?) {
        val activity = mView as? Activity ?: return
        ad ?: return
        // The key holds the ad id, so a different ad can still appear on a day another one was
        // shown.
        val key = "main_ad_" + ad.id
        // An ad that was never shown has no stored time and reads as 0L. The time is written
        // before the dialog opens, so the ad counts as shown for today even if it is dismissed at
        // once.
        if (DorlaLioDateUtils.isToday(EGetSSPUtils.getLong(key, 0L))) return
        EGetSSPUtils.put(key, System.currentTimeMillis())
        MainAdDialog(activity).apply { initData(ad) }.show()
    }

    /**
     * 当前城市的活动红包；结果回调 (1, 红包列表, null)，失败回调 (0, null, 异常)；
     * 没有回调时（首页、外卖页）弹出红包并标记为已显示
     */
    override fun requestActivityRedPacket(method: ((Int, Any?, Any?) -> Unit)?) {
        // When logged out, no request is made and the caller's callback is never invoked.
        if (!DorlaLioUtils.isHasLogin()) return
        RedPacketModel().requestRedPacket()
            .map { object : HttpResultBuilder<List<RedPacketBean>>(it) {}.build().data ?: emptyList() }
            .bindEventAndSchedulersThread(mView)
            .subscribe({
                // When method is non-null, invoke returns Unit (non-null), so the elvis branch is
                // skipped. The dialog appears only when no callback was given.
                method?.invoke(1, it, null) ?: showActivityRedPacket(it)
            }, {
                // Without a callback, failures are dropped silently.
                method?.invoke(0, null, it)
            })
    }

    private fun showActivityRedPacket(redPackets: List<RedPacketBean>) {
        val activity = mView as? Activity ?: return
        // An empty list shows no dialog and sends no read mark.
        if (redPackets.isEmpty()) return
        RedPacketDialog(activity).initData(redPackets).show()
        // Runs only after the dialog is shown; its result and errors are ignored.
        RedPacketModel().updateRedPacketRead().bindEventAndSchedulersThread(mView).subscribe({}, {})
    }

    companion object {
        /**
         * 是否允许显示"不在服务范围"的提示；选择地址后重新允许
         */
        fun saveShowOutOfRangDialog(show: Boolean) {
            EGetSSPUtils.put("showoutofrangdialog", show)
        }

        /**
         * The default is true, so the tip is allowed until false is first stored.
         */
        fun isShowOutOfRangDialog(): Boolean = EGetSSPUtils.getBoolean("showoutofrangdialog", true)
    }
}
