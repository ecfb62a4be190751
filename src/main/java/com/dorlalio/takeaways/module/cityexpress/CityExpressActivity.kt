/*
 * Hosts the city express screen: two tabs, a home fragment and an order fragment, share one
 * container and are switched by hiding and showing them. start() passes an optional "type" extra,
 * and initLogic reads it to pick the first tab and wires the bottom bar, where the order tab needs
 * a login. switch() alone changes currentIndex and currentFragment and then refreshes the title
 * and the bottom bar. A main-thread EventBus event for a submitted order resets the home fragment
 * and moves to the order tab.
 */
package com.dorlalio.takeaways.module.cityexpress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.databinding.ActivityCityExpressBinding
import com.dorlalio.takeaways.module.cityexpress.index.CityExpressIndexFragment
import com.dorlalio.takeaways.module.cityexpress.order.CityExpressOrderFragment
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityExpressActivity : DorlaLioActivity<CityExpressContract.Presenter, ActivityCityExpressBinding>(), CityExpressContract.View {

    /**
     * Lazy, so each fragment is built on first use and the same instance is reused; switch relies
     * on this through isAdded.
     */
    private val indexFragment by lazy { CityExpressIndexFragment() }
    private val orderFragment by lazy { CityExpressOrderFragment() }
    /**
     * Starts at -1 so the first switch call always passes the same-tab guard.
     */
    private var currentIndex = -1
    /**
     * The fragment now shown; switch hides it in the transaction that shows the next one.
     */
    var currentFragment: Fragment? = null
        private set

    companion object {
        const val INDEX_HOME = 1
        const val INDEX_ORDER = 2

        /**
         * A null indexType puts no extra, so initLogic reads the default 0 and opens home.
         */
        fun start(context: Context, indexType: Int? = null) {
            val intent = Intent(context, CityExpressActivity::class.java)
            indexType?.let { intent.putExtra("type", it) }
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): CityExpressContract.Presenter = CityExpressPresenter(this)

    override fun createViewBinding(): ActivityCityExpressBinding = ActivityCityExpressBinding.inflate(layoutInflater)

    /**
     * After recreation the fragment manager restores the old fragments, but the lazy fields create
     * new instances. Removing every restored fragment with a synchronous commit, before the
     * content view is set, keeps old copies out of the container.
     */
    override fun beforeSetContentView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            supportFragmentManager.fragments.forEach {
                supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Returns true to ask the base activity for EventBus handling, which onEventOperation needs.
     */
    override fun needEventBus(): Boolean = true

    override fun initData() {
    }

    override fun initLogic() {
        super.initLogic()

        setTitleValue(R.string.city_express)
        // 0:切换首页，1:切换到订单
        val tabIndex = intent.getIntExtra("type", 0)
        getViewBinding()?.apply {
            llHome.setOnClickListener { switch(INDEX_HOME) }
            // While logged out, a tap opens the login page and leaves the tab, title and selection
            // as they were.
            llOrder.setOnClickListener {
                if (!DorlaLioUtils.isHasLogin) {// 登录条件过滤
                    DorlaLioUtils.openLoginPage(this@CityExpressActivity, false)
                    return@setOnClickListener
                }
                switch(INDEX_ORDER)
            }
        }
        // Only exactly 1 opens orders; for example 2, the value of INDEX_ORDER, takes the home
        // branch.
        if (tabIndex == 1) {
            switch(INDEX_ORDER)
        } else {
            switch(INDEX_HOME)
        }
    }

    /**
     * Repeat taps on the current tab return early. Otherwise one transaction hides the old
     * fragment and shows or adds the new one. commitAllowingStateLoss does not throw after state
     * has been saved, but the change may then be lost on recreation.
     */
    private fun switch(index: Int) {
        if (index == currentIndex) return

        val transaction = supportFragmentManager.beginTransaction()
        // The hide is committed together with the show or add below, in the same transaction.
        currentFragment?.let { transaction.hide(it) }
        val willSwitchFragment = if (index == INDEX_ORDER) {
            orderFragment
        } else {
            indexFragment
        }
        // The first visit adds the fragment to flContainer; later visits only show it, so its view
        // and state are kept.
        if (willSwitchFragment.isAdded) {
            transaction.show(willSwitchFragment).commitAllowingStateLoss()
        } else {
            transaction.add(R.id.flContainer, willSwitchFragment).commitAllowingStateLoss()
        }
        // The commit runs later on the main thread, but the fields, title and bottom bar are
        // updated at once.
        currentIndex = index
        currentFragment = willSwitchFragment
        updateTitle()
        updateBottom()
    }

    /**
     * On home, llHome is selected and only ivHomeBig is visible; on orders, llOrder is selected,
     * ivHomeBig is gone and ivHome and tvHome are shown.
     */
    private fun updateBottom() {
        getViewBinding()?.apply {
            llHome.isSelected = currentIndex == INDEX_HOME
            llOrder.isSelected = currentIndex == INDEX_ORDER

            ivHomeBig.visibility = if (currentIndex == INDEX_HOME) {
                View.VISIBLE
            } else {
                View.GONE
            }
            ivHome.visibility = if (currentIndex == INDEX_ORDER) {
                View.VISIBLE
            } else {
                View.GONE
            }
            tvHome.visibility = if (currentIndex == INDEX_ORDER) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Any index other than INDEX_ORDER gets the general city express title.
     */
    private fun updateTitle() {
        setTitleValue(
            if (currentIndex == INDEX_ORDER) {
                R.string.city_express_my_order
            } else {
                R.string.city_express
            }
        )
    }

    /**
     * 订单提交成功
     */
    private fun submitOrderSuccess() {
        // The home fragment is reset first; if orders is already the current tab, switch returns
        // early and only the reset happens.
        indexFragment.reset()
        switch(INDEX_ORDER)
    }

    // 使用EventBus方式
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOperation(operationEvent: OperationEvent) {
        // Runs on the main thread; only the "submitOrderForCityExpressSuccess" operation is acted
        // on, and every other value is ignored.
        when (operationEvent.operation) {
            "submitOrderForCityExpressSuccess" -> {
                submitOrderSuccess()
            }

            else -> {}
        }
    }
}
