/*
 * Floating store cart column whose right padding slides between two dimension resources and whose
 * badge follows app events. show() and hide() animate paddingEnd and fade the cart and back-to-top
 * icons through countAlpha. The two animators and the delayed runnable are shared state, and each
 * path cancels the other. The view registers with EventBus on construction and unregisters on
 * detach. Operation and login events either zero the badge locally or ask the presenter for the
 * all-store count, whose callback feeds updateCartNum.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartNumBean
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.databinding.ViewTakeawayStoreCartBinding
import com.dorlalio.takeaways.module.cart.activity.CartActivity
import com.dorlalio.takeaways.module.takeaway.TakeawayContract
import com.dorlalio.takeaways.utils.formatNum
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *  handle:门店购物车信息
 */
class TakeawayStoreCartView : LinearLayout {

    /**
     * Stays null until initPresenter runs; while null, count requests do nothing and the badge
     * keeps its last value.
     */
    private var takeawayPresenter: TakeawayContract.Presenter? = null
    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * LinearLayout.
     */
    private val viewTakeawayStoreCartView =
        ViewTakeawayStoreCartBinding.inflate(LayoutInflater.from(context), this)

    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    /**
     * Pending delayed start of showAnimator, kept so hide() can remove it before it fires.
     */
    private var runnable: Runnable? = null

    /**
     * All three constructors do the same setup: vertical orientation, a cart icon click that opens
     * CartActivity, and EventBus registration that pairs with the unregister in
     * onDetachedFromWindow.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        businessCartView.setOnClickListener {
            CartActivity.start(context)
        }
        EventBus.getDefault().register(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        businessCartView.setOnClickListener {
            CartActivity.start(context)
        }
        EventBus.getDefault().register(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        orientation = VERTICAL
        businessCartView.setOnClickListener {
            CartActivity.start(context)
        }
        EventBus.getDefault().register(this)
    }

    fun initPresenter(takeawayPresenter: TakeawayContract.Presenter?) {
        this.takeawayPresenter = takeawayPresenter
    }

    /**
     * Widens the right padding to the max dimension after a 700 ms delay. Returns early while a
     * show animation is running or when the padding is already fully widened.
     */
    fun show() {
        if (showAnimator?.isRunning == true) {
            return
        }
        val maxPaddingEnd = resources.getDimensionPixelOffset(R.dimen.takeaway_store_cart_max_padding_end)
        if (paddingEnd >= maxPaddingEnd) {
            return
        }
        // The animator is created now but started only by the posted runnable, so hide() can still
        // cancel it in between.
        showAnimator = ValueAnimator.ofInt(paddingEnd, maxPaddingEnd)
        showAnimator?.duration = 200
        showAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            setPadding(paddingLeft, paddingTop, value, paddingBottom)
            businessCartView.alpha = countAlpha(value)
            backTopView.alpha = countAlpha(value)
            // Clearing the field at the end lets the next show() build a fresh animator from the
            // current padding.
            if (value >= maxPaddingEnd) {
                showAnimator = null
            }
        }
        runnable = Runnable {
            cancelHideViewAnimator()
            showAnimator?.start()
        }
        postDelayed(runnable, 700)
    }

    /**
     * Narrows the padding to the min dimension at once, with no delay.
     */
    fun hide() {
        if (hideAnimator?.isRunning == true) {
            return
        }
        val maxPaddingEnd = resources.getDimensionPixelOffset(R.dimen.takeaway_store_cart_max_padding_end)
        val minPaddingEnd = resources.getDimensionPixelOffset(R.dimen.takeaway_store_cart_min_padding_end)
        if (paddingEnd <= minPaddingEnd) {
            return
        }
        hideAnimator = ValueAnimator.ofInt(paddingEnd, minPaddingEnd)
        hideAnimator?.duration = 200
        hideAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            setPadding(paddingLeft, paddingTop, value, paddingBottom)
            businessCartView.alpha = countAlpha(value)
            backTopView.alpha = countAlpha(value)
            if (value <= minPaddingEnd) {
                hideAnimator = null
            }
        }
        // Cancelling first removes any pending delayed show, so it cannot undo this hide after the
        // hide finishes.
        cancelShowViewAnimator()
        hideAnimator?.start()
    }

    /**
     * 根据右内边距计算透明度，范围 0.5 ~ 1
     */
    private fun countAlpha(value: Int): Float {
        val maxPaddingEnd = resources.getDimensionPixelOffset(R.dimen.takeaway_store_cart_max_padding_end)
        val minPaddingEnd = resources.getDimensionPixelOffset(R.dimen.takeaway_store_cart_min_padding_end)
        // Example with min 10 px and max 30 px: mid is 20, so value 20 gives (20 + 10) / 40 =
        // 0.75, plus 1 is 1.75, halved to 0.875.
        return when {
            value >= maxPaddingEnd -> 1f
            value <= minPaddingEnd -> 0.5f
            else -> {
                val mid = maxPaddingEnd - minPaddingEnd
                (1f * (value + mid / 2) / (mid * 2) + 1) * 0.5f
            }
        }
    }

    private fun cancelShowViewAnimator() {
        showAnimator?.cancel()
        if (runnable != null) {
            removeCallbacks(runnable)
        }
        showAnimator = null
    }

    private fun cancelHideViewAnimator() {
        hideAnimator?.cancel()
        hideAnimator = null
    }

    fun location(marginBottom: Int) {
        // The cast requires the parent to supply MarginLayoutParams; reassigning layoutParams
        // makes the new margin take effect.
        val params = layoutParams as MarginLayoutParams
        params.bottomMargin = marginBottom
        layoutParams = params
    }

    val businessCartView: ImageView
        get() = viewTakeawayStoreCartView.takeawayBusinessCartImg

    val backTopView: ImageView
        get() = viewTakeawayStoreCartView.takeawayBackTop


    fun showOrHideBackTop(show: Boolean) {
        backTopView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setCartInfoLayoutVisible(visible: Boolean) {
        viewTakeawayStoreCartView.takeawayBusinessCartInfoLayout.visible(visible)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * 更新购物车信息
     */
    fun updateCartNum(cartNumBean: CartNumBean?) {
        // A null bean or null quantity counts as 0, which hides the badge while still setting its
        // text.
        val cartNum = cartNumBean?.quantity ?: 0
        val visible = if (cartNum > 0) View.VISIBLE else View.GONE
        viewTakeawayStoreCartView.takeawayBusinessCartNum?.apply {
            visibility = visible
            text = cartNum.formatNum()
        }
    }

    @Subscribe
    fun onEventOperation(event: OperationEvent) {
        // Handlers carry no thread mode, so they run on the thread that posts the event;
        // operations not listed here are ignored.
        when (event.operation) {
            "updateCartNum", "submitOrderSuccess" -> {
                requestCartNumByAllStore()
            }
            "clearCart" -> {
                // Store id 0 zeroes the badge locally with no request; any other id, or null,
                // re-queries all stores.
                if (event.storeId != null && event.storeId == 0) {
                    updateCartNum(CartNumBean(0))
                } else {
                    requestCartNumByAllStore()
                }
            }
        }
    }

    @Subscribe
    fun onEventLogin(loginEvent: LoginEvent) {
        when (loginEvent.type) {
            "loginSuccess" -> {
                requestCartNumByAllStore()
            }
            "loginOut" -> {
                // Logging out clears the badge without asking the presenter.
                updateCartNum(CartNumBean(0))
            }
        }
    }

    /**
     * 不指定门店，查询全部门店的购物车数量
     */
    private fun requestCartNumByAllStore() {
        // Passing null asks for the total across every store; the callback result goes straight to
        // updateCartNum.
        takeawayPresenter?.requestCartNum(null) {
            updateCartNum(it)
        }
    }
}
