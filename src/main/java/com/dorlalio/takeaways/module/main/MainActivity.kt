/*
 * Runs the main screen's bottom-tab shell. It builds a tab view for each visible tab id, creates
 * one fragment per tab on first use, and switches tabs by hiding the previous fragment and showing
 * the chosen one. Fragments are tagged with their tab id as a string, so the fragment manager can
 * find them again; they are removed on state restore or reset before the tabs are rebuilt.
 * EventBus events select a tab or ask the presenter to refresh pending-payment orders. The results
 * feed a paid-order view whose bottom margin, the takeaway back-to-top button and the home coupon
 * icon are then adjusted to the current tab.
 */
package com.dorlalio.takeaways.module.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.event.AreaEvent
import com.dorlalio.takeaways.bean.main.MainTabItem
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.databinding.ActivityMainBinding
import com.dorlalio.takeaways.module.home.HomeFragment
import com.dorlalio.takeaways.module.main.interfaces.IMainItemInterface
import com.dorlalio.takeaways.module.main.view.MainTabItemView
import com.dorlalio.takeaways.module.mine.MineFragment
import com.dorlalio.takeaways.module.order.OrderFragment
import com.dorlalio.takeaways.module.takeaway.TakeawayFragment
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.getIntValue
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseMainActivity<ActivityMainBinding>() {

    /**
     * Fragments created here, keyed by tab id; filled in createOrGetFragment and cleared in
     * removeAllFragment, so a missing entry marks a tab not selected since the last clear.
     */
    private val fragments = SparseArray<Fragment>()

    /**
     * Tab data for the shown tabs only, keyed by id; switchById ignores any id not stored here.
     */
    private val mainTabItems = SparseArray<MainTabItem>()


    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun createViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
        super.beforeSetContentView(savedInstanceState)
        // A non-null bundle means fragments tagged by tab id were restored; removing them first
        // lets tab switching start from newly created fragments.
        if (savedInstanceState != null) {
            removeAllFragment()
        }
    }

    private fun removeAllFragment() {
        MainTabItem.allTabIds.forEach {
            supportFragmentManager.findFragmentByTag(it.toString())?.let {
                // Committing now removes each fragment at once, so the later findFragmentByTag in
                // createOrGetFragment returns null and builds a new one.
                supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
        fragments.clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Switches only when an id can be read from the intent; an id that is not among the shown
        // tabs is ignored.
        intent.getIntValue("id")?.let { switchById(it) }
    }

    override fun initLogic() {
        super.initLogic()
        initFragments(null)
    }

    override fun initData() {
        super.initData()
        dealNextStepPage(intent)
    }

    override fun reRest() {
        // With fragments cleared and no current tab, the next switch hides nothing and treats its
        // tab as selected for the first time.
        removeAllFragment()
        currentTabItem = null
        MainTabItem.allTabIds.forEach {
            getTabItemView(it).reset()
        }
    }

    override fun initFragments(selectTabItem: MainTabItem?) {
        // 初始化底部tab
        initTabItems()
        // 参数传递的tabItem在显示的tab中时才启用
        var selectTabId: Int = MainHelper.getDefaultTabId()
        // A null argument, as passed from initLogic, keeps the default; if home mode is off, a
        // requested id 0 is not in showTabIds, so the default id is used.
        if (selectTabItem != null && showTabIds.contains(selectTabItem.id)) {
            selectTabId = selectTabItem.id
        }
        // 切换到选中的tab
        switchById(selectTabId)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        processPresenter.onStart(from, isRecoveryStatus)
        isRecovery = null
    }

    /**
     * Recomputed on every read: all tab ids, minus id 0 when home mode is off.
     */
    private val showTabIds: Array<Int>
        get() {
            var showTabIds = MainTabItem.allTabIds
            if (!MainHelper.isHomeModel()) {
                // 过滤掉主页tab(id为0)
                showTabIds = showTabIds.filter {
                    it != 0
                }.toTypedArray()
            }
            return showTabIds
        }

    private fun initTabItems() {
        var showTabIds = showTabIds
        if (MainHelper.isHomeModel()) {
            get().mainTabHomeView.visibility = View.VISIBLE
        } else {
            get().mainTabHomeView.visibility = View.GONE
            showTabIds =
                showTabIds.filter { it != 0 }.toTypedArray()
        }
        val tabId = MainHelper.getDefaultTabId()
        for (i in showTabIds.indices) {
            val item = MainTabItem.createTabItemById(showTabIds[i])
            val mainTabItemView = getTabItemView(item.id)
            // The large selected image is turned off first because tab views are reused across
            // resets, and only the default tab turns it back on.
            mainTabItemView.showBigImageWhenSelect(false)
            // Whichever tab is the default gets the home icon and home title.
            if (item.id == tabId) {
                item.iconRes = R.drawable.main_home_tab_bg
                item.titleRes = R.string.home
                mainTabItemView.showBigImageWhenSelect(true)
            }
            mainTabItems.put(item.id, item)
            mainTabItemView.setTabData(item)
            mainTabItemView.setMainTabItemViewOnClickListener(
                object : MainTabItemView.MainTabItemViewOnClickListener {
                    override fun onClick(tabItem: MainTabItem) {
                        switchToItem(tabItem)
                    }
                })
        }
    }

    // 1:外卖 2:订单 3:我的 其他:主页
    private fun getTabItemView(id: Int): MainTabItemView {
        // Any id other than 1 to 3, including 0, maps to the home view, matching the fragment
        // choice in createOrGetFragment.
        return when (id) {
            1 -> get().mainTabTakeawayView
            2 -> get().mainTabOrderView
            3 -> get().mainTabMineView
            else -> get().mainTabHomeView
        }
    }

    private fun switchById(id: Int) {
        mainTabItems.get(id)?.run {
            switchToItem(this)
        }
    }

    private fun switchToItem(mainTabItem: MainTabItem) {
        // 触发tab切换钩子
        val lastTab = currentTabItem
        // onTabSwitch fires before the login check, so it still runs when the order tab is
        // blocked; in that case the login page opens and currentTabItem stays unchanged.
        onTabSwitch(lastTab, mainTabItem)
        if (mainTabItem.isOrderTabItem() && !DorlaLioUtils.isHasLogin()) {
            DorlaLioUtils.openLoginPage(this@MainActivity)
            return
        }
        // Must be read before createOrGetFragment, which stores the new fragment in fragments.
        val isFirstSelect: Boolean = fragments.get(mainTabItem.id) == null
        // 创建vs 获取当前fragment
        val fragment = createOrGetFragment(mainTabItem)
        // 获取fragment事务
        val transaction = supportFragmentManager.beginTransaction()
        // 先隐藏当前fragment
        currentTabItem?.run {
            // Hide and show share one transaction that is committed now, so the new fragment is
            // visible before onSelect runs; picking the same tab again hides and shows the same
            // fragment and passes true as the last onSelect argument.
            getTabItemView(this.id).setSelectStatus(false)
            transaction.hide(fragments.get(this.id))
        }
        // 再展示需要切换的fragment
        transaction.show(fragment).commitNowAllowingStateLoss()
        // 修改tab状态
        // 修改当前tab
        currentTabItem = mainTabItem
        getTabItemView(currentTabItem!!.id).setSelectStatus(true)
        // 通知业务fragment被选中
        onPreSelect(lastTab, currentTabItem)
        (fragment as? IMainItemInterface)?.onSelect(
            0,
            isFirstSelect,
            lastTab?.id == currentTabItem?.id
        )
        // Margins are updated last so they reflect the newly selected tab.
        onPostSelected(lastTab, currentTabItem)
        // 更新待支付布局及相关fragment的位置
        initPaidViewParam(currentTabItem)
    }

    private fun createOrGetFragment(mainTabItem: MainTabItem): Fragment {
        // Looks up by tag in the fragment manager, so a fragment already attached there is reused.
        var fragment = supportFragmentManager.findFragmentByTag(mainTabItem.id.toString())
        if (fragment == null) {
            fragment = when (mainTabItem.id) {
                1 -> TakeawayFragment()
                2 -> OrderFragment()
                3 -> MineFragment();
                else -> HomeFragment()
            }
            // The new fragment is added hidden and committed at once, so the caller's show
            // transaction finds it attached.
            supportFragmentManager.beginTransaction()
                .add(R.id.mainContentLayout, fragment, mainTabItem.id.toString())
                .hide(fragment).commitNowAllowingStateLoss()
            fragments.put(mainTabItem.id, fragment)
        }
        return fragment
    }

    override fun cityChanged(event: AreaEvent) {
        // Pending-payment data is cleared before the base class handles the city change.
        setPaidData(null)
        super.cityChanged(event)
    }

    override fun commonResult(what: Int, obj: Any?, obj2: Any?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainTabItem) {
        get()?.mainContentLayout?.post {
            switchById(event.id)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEventResult(event: OperationEvent) {
        event.operation?.let {
            // Only these three operation strings start a refresh; a null operation or any other
            // operation is ignored.
            when (it) {
                "orderPaySuccess",
                "submitOrderForCityExpressSuccess",
                "submitOrderSuccess" -> presenter.requestOrderPaid()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderResult(event: OrderResultEvent) {
        // Types 1 and 4 refresh the pending orders; type 5 with a message asks whether that order
        // number is still unpaid; all other types are ignored.
        when (event.type) {
            1,
            4 -> presenter.requestOrderPaid()
            5 -> event.message?.let {
                presenter.requestOrderCancelPaid(it)
            }
        }
    }

    override fun loginOutMethod() {
        setPaidData(null)
    }

    override fun getFragmentById(id: Int?): Fragment? {
        // Returns null for a null id or for a tab whose fragment has not been created since the
        // last clear.
        id ?: return null
        return fragments.get(id)
    }

    override fun updatePaid(orderList: List<OrderInfoBean>?) {
        setPaidData(orderList)
        LogUtils.d("待支付订单数量${orderList?.size}")
        // initPaidViewParam reads the paid view's visibility, so it runs after the new data is
        // set.
        initPaidViewParam(currentTabItem)
    }

    private fun setPaidData(orderList: List<OrderInfoBean>?) {
        viewBinding?.takeawayPaidView?.initData(orderList?.toMutableList())
    }

    /**
     * Null when the binding or the paid view is absent, so callers compare it with true.
     */
    val isShowPaidView: Boolean?
        get() = viewBinding?.takeawayPaidView?.let { it.visibility == View.VISIBLE }


    /**
     * The fragment updates run even when the paid view is hidden. Only the margin step stops
     * early. Example: on the takeaway tab with the notice shown, the margin is the notice height
     * plus the paid bottom; every other case uses the paid bottom alone.
     */
    private fun initPaidViewParam(currentTabItem: MainTabItem?) {
        // 更新外卖fragment的回到顶部按钮
        updateTakeawayFragmentView(currentTabItem)
        // 更新首页优惠券图标
        updateHomeFragmentView(currentTabItem)
        // 待支付布局更新bottomMargin
        if (viewBinding?.takeawayPaidView?.let { it.visibility != View.VISIBLE } == true) {
            return
        }
        val bottomMargin =
            if (currentTabItem != null && currentTabItem.isTakeawayTabItem()) {
                if (hasTakeawayNoticeShow()) {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_noticeView_height) + resources.getDimensionPixelOffset(
                        R.dimen.takeaway_paid_bottom
                    )
                } else {
                    resources.getDimensionPixelOffset(R.dimen.takeaway_paid_bottom)
                }
            } else {
                resources.getDimensionPixelOffset(R.dimen.takeaway_paid_bottom)
            }
        updatePaidViewBottom(bottomMargin)
    }

    private fun updateTakeawayFragmentView(currentTabItem: MainTabItem?) {
        if (currentTabItem == null || !currentTabItem.isTakeawayTabItem()) {
            return
        }
        val currentFragment = getCurrentFragment() as? TakeawayFragment ?: return
        // Four cases: paid view shown with the notice uses the cart bottom plus the paid height;
        // paid view shown without the notice uses the paid height plus the default cart bottom;
        // paid view hidden uses the cart bottom with the notice, or the default cart bottom
        // without it.
        val bottomMargin = if (isShowPaidView == true) {
            if (hasTakeawayNoticeShow()) { // 往上走两个高度
                resources.getDimensionPixelOffset(R.dimen.takeaway_storeCartView_bottom) + resources.getDimensionPixelOffset(
                    R.dimen.takeaway_paid_height
                )
            } else { // 往上走一个高度
                resources.getDimensionPixelOffset(R.dimen.takeaway_paid_height) + resources.getDimensionPixelOffset(
                    R.dimen.takeaway_storeCartView_bottom_default
                )
            }
        } else {
            if (hasTakeawayNoticeShow()) { // 往上走一个提示
                resources.getDimensionPixelOffset(R.dimen.takeaway_storeCartView_bottom)
            } else { // 默认位置
                resources.getDimensionPixelOffset(R.dimen.takeaway_storeCartView_bottom_default)
            }
        }
        currentFragment.updateBackTopBtnMargin(bottomMargin)
    }

    private fun updateHomeFragmentView(currentTabItem: MainTabItem?) {
        if (currentTabItem == null || !currentTabItem.isHomeTabItem()) {
            return
        }
        val currentFragment = getCurrentFragment() as? HomeFragment ?: return
        currentFragment.updateCouponFloatingViewBottom(isShowPaidView == true)
    }

    /**
     * 更新待支付view位置
     */
    fun updatePaidViewBottom(bottom: Int) {
        if (viewBinding?.takeawayPaidView?.let { it.visibility != View.VISIBLE } == true) {
            return
        }
        var layoutParams: FrameLayout.LayoutParams? =
            viewBinding?.takeawayPaidView?.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.let { it.bottomMargin = bottom }
        // Setting the mutated params back on the view is what makes it lay out again with the new
        // bottom margin.
        viewBinding?.takeawayPaidView?.apply {
            setLayoutParams(layoutParams)
        }
    }

    fun hasTakeawayNoticeShow(): Boolean {
        // Reads the notice view's isShow on the current fragment; gives false when the binding or
        // notice view is null. Called only from takeaway-tab paths.
        return (getCurrentFragment() as TakeawayFragment).viewBinding?.takeawayNoticeView?.isShow ?: false
    }

    override fun needEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         *  可以更具需求传入相应的参数
         */
        fun start(
            context: Context,
            tab: Int? = null,
            from: Int? = null,
            uri: Uri? = null,
        ) {
            // The tab id is put in the "id" extra that onNewIntent reads; from and uri are added
            // only when given.
            val intent = Intent(context, MainActivity::class.java)
            tab?.run {
                intent.putExtra("id", this)
            }
            uri?.run {
                intent.data = this
            }
            from?.let { intent.putExtra("from", it) }
            context.startActivity(intent)
        }

        /**
         * update_language 用于切换语言
         */
        fun reStart(
            context: Context,
            action: String = "update_language",
        ) {
            val intent = Intent(context, MainActivity::class.java)
            // The new-task flag lets a non-activity context start the screen; the action carries
            // the reason for the restart, which defaults to "update_language".
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = action
            context.startActivity(intent)
        }
    }
}
