/*
 * The abstract base for the main screen turns step codes from ProcessPresenter into fragment
 * setup, banner loading, update checks and red-packet requests, while subclasses supply the
 * fragments, the reset and the logout handling. Deep links in incoming intents, login and area
 * events from EventBus, tab-selection tracking, back navigation and order polling are handled here
 * as well. Across these methods it shares the current tab, whether the activity was recreated from
 * saved state, and the polling subscription. The screen receiver and app-status listener
 * registered in initData are released in onDestroy, together with the subscriptions and
 * presenters.
 */
package com.dorlalio.takeaways.module.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorlalio.library.base.utils.GpsPermissionUtil
import com.dorlalio.library.base.utils.HttpUrlUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.event.AppStatusEvent
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.module.broadcast.ScreenStatusReceiver
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.HomeBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.TakeawayBuriedPointHelper
import com.dorlalio.takeaways.module.common.CommonContract
import com.dorlalio.takeaways.module.common.CommonPresenter
import com.dorlalio.takeaways.module.common.banner.BannerContract
import com.dorlalio.takeaways.module.common.banner.BannerPresenter
import com.dorlalio.takeaways.module.home.HomeFragment
import com.dorlalio.takeaways.module.im.manager.EGetSIMManager
import com.dorlalio.takeaways.module.language.LanguageContract
import com.dorlalio.takeaways.module.language.LanguagePresenter
import com.dorlalio.takeaways.module.main.interfaces.IMainItemInterface
import com.dorlalio.takeaways.module.main.process.ProcessContract
import com.dorlalio.takeaways.module.main.process.ProcessPresenter
import com.dorlalio.takeaways.module.takeaway.TakeawayFragment
import com.dorlalio.takeaways.module.update.UpdateContract
import com.dorlalio.takeaways.module.update.UpdatePresenter
import com.dorlalio.takeaways.module.webview.WebViewActivity
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.isNetAvailable
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.picture.PictureLayout
import com.dorlalio.takeaways.widget.picture.PictureLayoutImageLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMainActivity<VB : ViewBinding>
    : DorlaLioActivity<MainContract.Presenter, VB>(),
    MainContract.MainView,
    BannerContract.BannerView,
    UpdateContract.UpdateView,
    LanguageContract.LanguageBaseView,
    ProcessContract.ProcessView,
    CommonContract.CommonBaseView {

    /**
     * Values of the "from" intent extra read by `from`; cityChanged passes the literal 4, which
     * equals FROM_UPDATE_CITY.
     */
    companion object {
        const val FROM_DEFAULT = 1
        const val FROM_SELECT_AREA = 2
        const val FROM_UPDATE_LANGUAGE = 3
        const val FROM_UPDATE_CITY = 4
    }

    /**
     * Tab now shown; getCurrentFragment and back read it, and processCallBack 99 carries it across
     * a reset so initFragments can reselect it.
     */
    protected var currentTabItem: MainTabItem? = null

    /**
     * Stays null on a fresh start and becomes true only when beforeSetContentView receives a saved
     * bundle.
     */
    protected var isRecovery: Boolean? = null

    private var disposable: Disposable? = null
    private var pollingDisposable: Disposable? = null

    /**
     * Read from the launching intent on first access and cached, so a later onNewIntent never
     * changes it.
     */
    val from: Int by lazy {
        intent.getIntExtra(
            "from", FROM_DEFAULT
        )
    }
    /**
     * The first-enter flag is fixed on first access, so isRecovery must already be set by
     * beforeSetContentView; otherwise a recreated activity would be treated as a first entry.
     */
    val processPresenter: ProcessPresenter by lazy {
        ProcessPresenter(this).also {
            it.setIsFirstEnterApp(MainHelper.isFirstEnter(from) && !isRecoveryStatus)
        }
    }
    private val languagePresenter by lazy { LanguagePresenter(this) }

    private var screenStatusReceiver: ScreenStatusReceiver? = null

    /**
     * A null isRecovery counts as false.
     */
    protected val isRecoveryStatus: Boolean
        get() =
            isRecovery == true

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
        super.beforeSetContentView(savedInstanceState)
        // The bundle is non-null only when the system recreates the activity, which marks this
        // instance as a recovery.
        savedInstanceState?.let {
            isRecovery = true
        }
    }

    /**
     * Receiver and listener are removed and both subscriptions disposed before the presenters
     * detach and super runs; touching the lazy presenters here creates them if nothing used them
     * earlier.
     */
    override fun onDestroy() {
        screenStatusReceiver?.let {
            unregisterReceiver(it)
        }
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        destroyDisposable()
        disposePolling()
        processPresenter.detachView()
        languagePresenter.detachView()
        super.onDestroy()
    }

    private fun destroyDisposable() {
        disposable?.dispose()
        disposable = null
    }

    override fun getCurrentMainTabItem(): MainTabItem? {
        return currentTabItem
    }

    /**
     * 处理跳转到下一步
     */
    protected fun dealNextStepPage(intent: Intent?) {
        // Does nothing for a null intent or an intent without data; an http(s) URL opens
        // WebViewActivity with the intent's "from" extra (default 0 here, not FROM_DEFAULT), any
        // other URI goes to DorlaLioAppLinkUtils.
        intent ?: return
        intent.data?.let {
            val url = it.toString()
            LogUtils.d(url)
            if (HttpUrlUtils.isHttpUrl(url)) {
                val from = intent.getIntExtra("from", 0)
                WebViewActivity.start(this, url, "", from)
            } else {
                DorlaLioAppLinkUtils.openActivityByUri(this, it)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When the action maps to a restart type, this activity finishes and a fresh MainActivity
        // starts with that type; otherwise the intent is handled as a deep link.
        MainHelper.getRestartType(intent?.action)?.let {
            finish()
            MainActivity.start(this, null, it)
        } ?: dealNextStepPage(intent)
    }

    override fun initLogic() {
        super.initLogic()
        // A loader is installed only when none is set, so an existing one is kept.
        if (PictureLayout.getImageLoader() == null) {
            PictureLayout.setImageLoader(PictureLayoutImageLoader())
        }
    }

    override fun initData() {
        super.initData()
        // Kept so onDestroy can unregister the same receiver.
        screenStatusReceiver = ScreenStatusReceiver.registerScreenStatusReceiver(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Step codes from ProcessPresenter: 0 builds fragments, 1 initialises the home or takeaway
     * fragment by model and loads the splash banner, 2 requests a red packet, 3 restarts on the
     * default tab, 10 checks for updates, 99 resets; other codes are ignored.
     */
    override fun processCallBack(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            0 -> {
                initFragments()
            }
            1 -> {
                MainHelper.run {
                    if (isHomeModel()) {
                        (getHomeFragment() as? HomeFragment)?.init()
                    } else {
                        (getTakeawayFragment() as? TakeawayFragment)?.init()
                    }
                }
                BannerPresenter(this).requestSplashBannerData()
            }
            2 -> {
                // A non-Int obj falls back to 9, so obj = null gives requestRedPacket(9).
                requestRedPacket(obj as? Int ?: 9)
            }
            3 -> {
                MainActivity.start(this, MainHelper.getDefaultTabId())
            }
            10 -> {
                requestUpdateVersion()
            }
            99 -> {
                // Taken before reRest so the previous tab can be reselected whatever reRest does
                // to currentTabItem.
                val lastTabItem = currentTabItem
                reRest()
                processPresenter.reset()
                initFragments(lastTabItem)
            }
        }
    }

    protected fun onTabSwitch(lastMainTabItem: MainTabItem?, mainTabItem: MainTabItem?) {
        mainTabItem ?: return
        // Reports a menu click on every switch, including reselecting the same tab.
        CommonBuriedPointHelper.mainMenuClick(mainTabItem)
    }

    protected fun onPreSelect(lastMainTabItem: MainTabItem?, mainTabItem: MainTabItem?) {
        mainTabItem ?: return
        // Tracks a view only when the tab really changes, the first selection included; the three
        // checks are independent, so a tab that matches several kinds reports each.
        if (lastMainTabItem == null || lastMainTabItem.id != mainTabItem.id) {
            if (mainTabItem.isHomeTabItem()) {
                HomeBuriedPointHelper.homeView()
            }
            if (mainTabItem.isTakeawayTabItem()) {
                TakeawayBuriedPointHelper.takeawayView()
            }
            if (mainTabItem.isOrderTabItem()) {
                OrdersBuriedPointHelper.orderListShow()
            }
        }
    }

    protected fun onPostSelected(lastMainTabItem: MainTabItem?, mainTabItem: MainTabItem?) {
        mainTabItem ?: return
        processPresenter.onPostSelected(mainTabItem)
    }

    override fun needNetChangeBroadcast(): Boolean {
        return true
    }

    override fun netChangeCallbackMethod(network: Boolean, type: Int) {
        super.netChangeCallbackMethod(network, type)
        // 联网成功后检查升级
        if (!DorlaLioUtils.hasUpdate() && isNetAvailable(this)) {
            // Runs on every network change, but is skipped when an update is already known or the
            // network is still down.
            requestUpdateVersion()
        }
    }

    private fun requestUpdateVersion() {
        val updatePresenter = UpdatePresenter(this)
        updatePresenter.requestVersionInfo(
            isShowToast = false,
            isCheckVersion = false,
            showNotHasNewVersionMessage = true
        ) {
            // With version info that asks for a dialog, the red packet (type 1) waits until the
            // dialog is dismissed; with null info, no dialog wanted, or a null dialog, it is
            // requested at once, so each callback leads to exactly one request.
            it?.run {
                if (isShowDialogWhenHasNewVersion()) {
                    updatePresenter.showUpdateVersionDialog(this)
                } else {
                    null
                }
            }?.apply {
                setOnDismissListener {
                    requestRedPacket(1)
                }
            } ?: kotlin.run {
                requestRedPacket(1)
            }
        }
    }

    /**
     * fromType is passed through unchanged: 1 after the update check, obj or 9 from step 2.
     */
    internal fun requestRedPacket(fromType: Int) {
        processPresenter.requestRedPacket(
            MainHelper.showActivityRedPacketInCurrentModel(),
            fromType
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Runs on the main thread; a success loads user info and starts IM, a logout ends chat,
        // disposes and hands cleanup to the subclass, and other types are ignored.
        when (loginEvent.type) {
            "loginSuccess" -> {
                // 获取个人信息
                presenter.requestUserInfoAndInitIM()
            }
            "loginOut" -> {
                EGetSIMManager.endChat()
                destroyDisposable()
                loginOutMethod()
            }
            else -> {

            }
        }
    }

    abstract fun loginOutMethod()

    /**
     * Open for subclasses; the region is reported and the language checked before the startup flow
     * is rerun.
     */
    open fun cityChanged(event: AreaEvent) {
        reportCity()
        updateLanguage()
        // When the area change did not come from the main startup flow, the startup process is
        // rerun with from = 4 (FROM_UPDATE_CITY), and the existing fragments are kept. The startup
        // flow's own choice goes on with the flow: the city's config, the tabs built afresh for it, the data.
        if (!event.isMainProcess()) {
            processPresenter.onStart(4, needInitFragment = false)
        } else {
            reRest()
            processPresenter.onStart(from)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityAreaChanged(event: AreaEvent) {
        // Events that report no change are dropped.
        if (event.hasChange()) {
            cityChanged(event)
        }
    }

    private fun reportCity() {
        CommonPresenter(this).reportCity(DorlaLioUtils.getRegionCode())
    }

    private fun updateLanguage() {
        // 当前语言不在列表中时，切换为列表中的第一个
        val current = DorlaLioLanguageUtils.getLanguage(this)
        // Set when any locale in the list equals the current one; for current "en" and list [zh,
        // en] it ends true and nothing changes.
        var isHas = false
        for (languageBean in DorlaLioUtils.getLanguageList()) {
            if (languageBean.locale == current) {
                isHas = true
            }
        }
        if (!isHas) {
            // Requires a non-empty list whose first locale is non-null; the page is refreshed
            // after the switch.
            languagePresenter.changeLanguage(
                DorlaLioUtils.getLanguageList().first().locale!!,
                isRefreshPage = true
            )
        }
    }

    /**
     * The language result needs no handling here.
     */
    override fun updateLanguageResult(success: Boolean, obj: Any?) {
    }

    override fun toOpenPermissionBack(requestCode: Int) {
        // For 4104, when location service is on but hasLocationPermission31 is false, startup
        // reruns without rebuilding fragments; in every other 4104 case, and always for 4100, the
        // presenter's permission callback runs.
        if (requestCode == 4104) {
            if (GpsPermissionUtil.isLocationServiceOpen(this) && !GpsPermissionUtil.hasLocationPermission31(
                    this
                )
            ) {
                processPresenter.onStart(from, needInitFragment = false)
            } else {
                processPresenter.openLocationPermissionCallBack()
            }
        }
        if (requestCode == 4100) {
            processPresenter.openLocationPermissionCallBack()
        }
    }

    fun getCurrentFragment(): Fragment? {
        // Returns null without asking the subclass when no tab is selected.
        return getFragmentById(currentTabItem?.id ?: return null)
    }

    abstract fun getFragmentById(id: Int?): Fragment?

    protected fun getTakeawayFragment(): Fragment? {
        // Fragments are looked up by fixed ids: 1 here, 0 in getHomeFragment, 2 in
        // getOrderFragment.
        return getFragmentById(1)
    }

    fun getHomeFragment(): Fragment? {
        return getFragmentById(0)
    }

    protected fun getOrderFragment(): Fragment? {
        return getFragmentById(2)
    }

    override fun back() {
        // A current fragment that handles back stops everything else.
        if ((getCurrentFragment() as? IMainItemInterface)?.onPressBack() == true) {
            return
        }
        val defaultTabItemId = MainHelper.getDefaultTabId()
        // 如果当前不是默认选项卡, 而切到默认选项卡
        if (currentTabItem?.id != defaultTabItemId) {
            EventBus.getDefault().post(MainTabItem().apply {
                id = defaultTabItemId
            })
            return
        }

        val currentTime = System.currentTimeMillis()
        // Double press to exit: a press at 10000 ms shows the toast and stores the time; the next
        // press at 11500 ms (1500 ≤ 2000) exits, while one at 12500 ms only toasts again.
        if (currentTime - lastBackTime > 2000L) {
            lastBackTime = currentTime
            showToast(R.string.exit_app.toResString())
        } else {
            CommonBuriedPointHelper.appEnd(true)
            killMySelf()
        }
    }

    /**
     * Starts at 0, so the first press always shows the toast.
     */
    private var lastBackTime: Long = 0

    /**
     * Subscriptions are disposed before the activity goes away.
     */
    override fun finish() {
        disposable?.dispose()
        destroyDisposable()
        super.finish()
    }

    override fun disposePolling() {
        pollingDisposable?.dispose()
        pollingDisposable = null
    }

    override fun startPollingOrder() {
        // Starts only when no polling is running, so repeated calls keep a single stream; the
        // first request comes after 10 s and then every 60 s on the main thread, overflow keeps
        // the latest tick, errors are dropped, and it runs until disposePolling.
        pollingDisposable ?: kotlin.run {
            pollingDisposable =
                Flowable.interval(10000, 60000, TimeUnit.MILLISECONDS)
                    .onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        LogUtils.d("轮询接口请求")
                        presenter.requestOrderDelivery()
                    }
                    .subscribe({}, {})
        }
    }

    abstract fun reRest()

    abstract fun initFragments(selectTabItem: MainTabItem? = null)

    /**
     * One lazy instance, so the unregister in onDestroy removes the same listener registered in
     * initData; it forwards foreground and background changes as AppStatusEvent.
     */
    private val onAppStatusChangedListener by lazy {
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                LogUtils.dTag("APP", "进入前台")
                EventBus.getDefault().post(AppStatusEvent("onForeground"))
            }

            override fun onBackground(activity: Activity?) {
                LogUtils.dTag("APP", "进入后台")
                EventBus.getDefault().post(AppStatusEvent("onBackground"))
            }
        }
    }

}
