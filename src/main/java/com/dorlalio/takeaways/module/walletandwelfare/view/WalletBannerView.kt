/*
 * Shows a wallet's balance entries as a horizontal, swipeable banner with an indicator. Each
 * constructor inflates the layout, configures the banner (no autoplay, no looping, neighbouring
 * pages peeking in) and starts with an empty list. Entries come in through initData, which appends
 * to `list`, and updateData, which replaces the second entry. The same `list` object is shared by
 * the adapter and every banner rebuild, so changes to it only show after the next create(list)
 * call.
 */
package com.dorlalio.takeaways.module.walletandwelfare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.wallet.BalanceBean
import com.dorlalio.takeaways.databinding.ViewWalletBannerBinding
import com.dorlalio.takeaways.module.walletandwelfare.adapter.WalletBannerAdapter
import com.dorlalio.takeaways.utils.dp
import com.zhpan.bannerview.BannerViewPager

/**
 * Both constructors run the same banner setup, so a change to one must be copied to the other.
 */
class WalletBannerView : ConstraintLayout {

    /**
     * Inflated with this view as the parent, so the banner and its indicator are children of this
     * layout.
     */
    val bind: ViewWalletBannerBinding

    /**
     * Built from the shared `list`, so the adapter and the banner hold the same entries.
     */
    private val bannerAdapter by lazy {
        WalletBannerAdapter(list)
    }
    /**
     * Nullable only because of its declared type: each constructor assigns it from the binding
     * before any other method runs.
     */
    var bannerViewPager: BannerViewPager<BalanceBean>? = null


    /**
     * The entries shown, in page order. initData appends to it, and updateData only replaces index
     * 1.
     */
    var list: MutableList<BalanceBean>


    constructor(context: Context) : super(context) {
        bind = ViewWalletBannerBinding.inflate(LayoutInflater.from(context), this)
        bannerViewPager = bind.bannerView as BannerViewPager<BalanceBean>
        bannerViewPager?.apply {
            setAdapter(bannerAdapter)
            setAutoPlay(false)
            // With looping off, paging stops at the first and last entries, and page indexes match
            // `list` indexes.
            setCanLoop(false)
            setIndicatorView(bind.takeawayBannerIndicatorView)
            setIndicatorStyle(0)
            setIndicatorSliderRadius(dp(4f))
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.color_CECECE),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setPageMargin(dp(8f))
            setRevealWidth(dp(8f))
            // Pages are 8px apart, neighbours show 8px of themselves, and the style is set with
            // 0.8 as its scale value.
            setPageStyle(8, 0.8f)
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            create()
        }
        list = mutableListOf()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind = ViewWalletBannerBinding.inflate(LayoutInflater.from(context), this)
        bannerViewPager = bind.bannerView as BannerViewPager<BalanceBean>
        bannerViewPager?.apply {
            setAdapter(bannerAdapter)
            setAutoPlay(false)
            setCanLoop(false)
            setIndicatorView(bind.takeawayBannerIndicatorView)
            setIndicatorStyle(0)
            setIndicatorSliderRadius(dp(4f))
            setIndicatorSliderColor(
                ContextCompat.getColor(context, R.color.color_CECECE),
                ContextCompat.getColor(context, R.color.themeColor)
            )
            setPageMargin(dp(8f))
            setRevealWidth(dp(8f))
            setPageStyle(8, 0.8f)
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            create()
        }
        list = mutableListOf()
    }


    /**
     * Each call adds one more page: after two calls the banner holds two entries. The view is made
     * visible here.
     */
    fun initData(dataList: BalanceBean) {
        list.add(dataList)
        visibility = VISIBLE
        bannerAdapter.refreshData(list)
        bannerViewPager?.create(list)
    }

    /**
     * Does nothing on an empty list. Only a two-entry list has its second entry swapped. With any
     * other size the banner is rebuilt with its current entries.
     */
    fun updateData(dataList: BalanceBean) {
        if (list.isEmpty())
            return
        if (list.size == 2) {
            list[1] = dataList

        }
        // create(list) may reset the position, so the current page is saved first and restored
        // without animation. For example, if you are on page 1 of 2, you are still on page 1 after
        // the update.
        var currentItem = bannerViewPager?.currentItem

        bannerViewPager?.create(list)
        bannerViewPager?.setCurrentItem(currentItem ?: 1, false)
    }

    /**
     * Scrolls to the page with animation. The index is a position in `list`.
     */
    fun setPagerCurrent(index: Int) {
        bannerViewPager?.setCurrentItem(index, true)
    }
}
