/*
 * Shows a vertically paging list of paid orders that advances on its own and can be folded away
 * with a toggle. initData passes the list to the adapter and shows or hides the whole view.
 * Attaching to the window starts a five-second timer that moves the pager, and detaching stops
 * both that timer and the adapter's own timer. The isShow flag, flipped by the toggle, pauses the
 * auto-advance and is also passed to the adapter.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.ViewTakeawayPaidStatusBinding
import com.dorlalio.takeaways.module.takeaway.view.adapter.PaidStatusAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class TakeawayPaidStatusView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_takeaway_paid_status, this)
        bind = ViewTakeawayPaidStatusBinding.bind(rootView)
        initBanner()
        // Property initializers run before this body, so isShow ends up true here despite its
        // false default, and the view starts unfolded.
        isShow = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_takeaway_paid_status, this)
        bind = ViewTakeawayPaidStatusBinding.bind(rootView)
        initBanner()
        isShow = true
    }

    val bannerAdapter by lazy { PaidStatusAdapter(null) }
    /**
     * While this is false, timer ticks are skipped, so the pager stays still while folded.
     */
    var isShow = false

    lateinit var bind: ViewTakeawayPaidStatusBinding

    var list: MutableList<OrderInfoBean>? = null


    private fun createTimer() {
        disposable?.dispose()
        // The first tick comes five seconds after start and then every five seconds after that.
        // Ticks are delivered on the main thread because they move the pager.
        disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 滚动到下一条，到末尾后回到第一条
                if (!isShow) return@subscribe
                var index = bind.paidBannerView.currentItem + 1
                // This wraps to the first page. With three orders and page 2 showing, index
                // becomes 3, which equals the size, so it resets to 0.
                if (index == list?.size) {
                    index = 0
                }
                bind.paidBannerView.setCurrentItem(index, true)
            }, {

            })

    }

    private fun initBanner() {
        bind.paidBannerView.orientation = ViewPager2.ORIENTATION_VERTICAL
        bind.paidBannerView.adapter = bannerAdapter
        // Swiping is off, so only the timer changes pages.
        bind.paidBannerView.isUserInputEnabled = false
        bind.ivLayout.setOnClickListener {
            isShow = !isShow
            bannerAdapter.setShowInfo(isShow)
            val drawableId =
                if (isShow) R.mipmap.icon_arrow_right_white_48 else R.mipmap.icon_arrow_left_white_48
            bind.ivPaidBack.setBackgroundResource(drawableId)
        }
    }

    fun initData(dataList: MutableList<OrderInfoBean>?) {
        list = dataList
        // A null or empty list hides the view and stops the adapter's timer.
        if (dataList == null || dataList.isEmpty()) {
            visibility = View.GONE
            bannerAdapter.disposeTimer()
            return
        }
        visibility = View.VISIBLE
        bannerAdapter.setData(dataList)
        bannerAdapter.createTimer()
    }

    private var disposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer runs while the view is attached: it starts here and is disposed on detach.
        createTimer()
        if (!list.isNullOrEmpty()) bannerAdapter.createTimer()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        bannerAdapter.disposeTimer()
        super.onDetachedFromWindow()
    }

}
