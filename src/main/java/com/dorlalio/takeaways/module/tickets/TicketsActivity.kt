/*
 * Hosts the tickets home page and the order page as two fragments in flContainer, with bottom tabs
 * to switch between them. The extra passed by start picks the tab shown first. switch hides the
 * current fragment and shows or adds the target, then restyles the title bar and the tab selection
 * state. onScroll fades the top view and tints the bar as content scrolls. An OrderTicketsEvent
 * can also jump to the order tab.
 */
package com.dorlalio.takeaways.module.tickets

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.order.OrderTicketsEvent
import com.dorlalio.takeaways.databinding.ActivityTicketsBinding
import com.dorlalio.takeaways.module.tickets.index.TicketsIndexFragment
import com.dorlalio.takeaways.module.tickets.order.TicketsOrderFragment
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TicketsActivity : DorlaLioActivity<TicketsContract.Presenter, ActivityTicketsBinding>(), TicketsContract.View {

    companion object {

        // ------------------------------------------------ 交互相关  ---------------------------------------------------

        const val INDEX_HOME = 0
        const val INDEX_ORDER = 1

        fun start(context: Context, indexType: Int? = null) {
            val intent = Intent(context, TicketsActivity::class.java)
            // initLogic reads this with INDEX_HOME as default; any value other than INDEX_ORDER
            // opens the home tab.
            intent.putExtra("type", indexType)
            context.startActivity(intent)
        }
    }

    // ------------------------------------------------ 相关变量  ---------------------------------------------------

    var currentFragment: Fragment? = null
        private set
    /**
     * Starts at -1 so the first switch call never matches and always runs.
     */
    private var currentIndex = -1
    /**
     * Each fragment is created once and then hidden or shown, so its state survives tab changes.
     */
    private val indexFragment by lazy { TicketsIndexFragment() }
    private val orderFragment by lazy { TicketsOrderFragment() }

    // ------------------------------------------------ 实现父类相关方法  ---------------------------------------------------

    override fun createPresenter(): TicketsContract.Presenter {
        return TicketsPresenter(this)
    }

    override fun createViewBinding(): ActivityTicketsBinding {
        return ActivityTicketsBinding.inflate(layoutInflater)
    }

    /**
     * After recreation the manager restores old fragments, while the lazy fields build new ones.
     * Removing the old ones keeps the first switch from stacking a second copy in the container.
     */
    override fun beforeSetContentView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val fragments = supportFragmentManager.fragments
            fragments.forEachIndexed { _, fragment ->
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    override fun initLogic() {
        super.initLogic()
        val index = intent.getIntExtra("type", INDEX_HOME)
        getViewBinding()?.apply {
            this.toolbar.setNavigationOnClickListener {
                back()
            }

            llIndex.setOnClickListener {
                switch(INDEX_HOME)
            }

            llOrder.setOnClickListener {
                // Without login the user goes to the login page and the current tab stays
                // selected.
                if (!DorlaLioUtils.isHasLogin()) {
                    DorlaLioUtils.openLoginPage(this@TicketsActivity, false)
                    return@setOnClickListener
                }
                switch(INDEX_ORDER)
            }
        }

        if (index == INDEX_ORDER) {
            switch(INDEX_ORDER)
        } else {
            switch(INDEX_HOME)
        }
    }

    override fun initData() {
        super.initData()
        // The callback is empty, so the link list result is not used here.
        presenter.getLinkList {}
    }

    // ------------------------------------------------ 业务相关方法  ---------------------------------------------------

    private fun switch(index: Int) {
        // Tapping the tab already shown does nothing.
        if (index == currentIndex) return
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it).commitNowAllowingStateLoss() }
        // Any index other than INDEX_ORDER maps to the home fragment.
        val fragment = when (index) {
            INDEX_ORDER -> orderFragment
            else -> indexFragment
        }
        // A fragment is added only on its first visit; later visits just show it.
        if (fragment.isAdded) {
            transaction.show(fragment).commitAllowingStateLoss()
        } else {
            transaction.add(R.id.flContainer, fragment).commitAllowingStateLoss()
        }
        currentIndex = index
        currentFragment = fragment
        updateTitle()
        updateBottom()
    }

    private fun updateBottom() {
        getViewBinding()?.apply {
            llIndex.isSelected = currentIndex == INDEX_HOME
            llOrder.isSelected = currentIndex == INDEX_ORDER
        }
    }

    private fun updateTitle() {
        // The dark status bar style is used only on the home tab.
        setDarkStatusBar(currentIndex == INDEX_HOME)

        getViewBinding()?.apply {
            // The order tab gets a white bar with a black title and a dark back icon. Home gets a
            // transparent bar, white text and the visible top view.
            this.toolbar.setNavigationIcon(if (currentIndex == INDEX_ORDER) R.mipmap.super_toolbar_back else R.mipmap.super_toolbar_back_white)
            this.tvTitle.setText(if (currentIndex == INDEX_ORDER) R.string.tickets_order else R.string.tickets_plane)
            this.tvTitle.setTextColor(if (currentIndex == INDEX_ORDER) resources.getColor(R.color.black) else resources.getColor(R.color.white))
            viewTop.visible(currentIndex == INDEX_HOME)
            llTitleBar.setBackgroundResource(if (currentIndex == INDEX_ORDER) R.color.white else R.color.transparent)
        }
    }

    fun onScroll(scrollY: Int) {
        // The fade spans twice 56dp of scroll. At 3x density that is 336px, so scrollY 168 gives
        // alpha 0.5: the top view at half opacity and the bar at half-opaque orange.
        var alpha: Float = scrollY.toFloat() / (dp(56f) * 2)
        if (alpha > 1f) {
            alpha = 1f
        }

        if (alpha < 0f) {
            alpha = 0f
        }

        getViewBinding()?.viewTop?.alpha = 1 - alpha
        getViewBinding()?.llTitleBar?.setBackgroundColor(DorlaLioUtils.colorAlpha(Color.parseColor("#FF5901"), alpha))
    }

    // ------------------------------------------------ 回调结果处理相关方法  ---------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderTicketsResult(event: OrderTicketsEvent) {
        // Only operation 1 switches to orders; other values are ignored.
        if (event.operation == 1) {
            switch(INDEX_ORDER)
        }
    }

    // ------------------------------------------------ 重写EGetSActivity相关方法  ---------------------------------------------------

    override fun needEventBus(): Boolean {
        // Opts this activity in to the base class's EventBus handling; onOrderTicketsResult is the
        // subscriber that needs it.
        return true
    }
}
