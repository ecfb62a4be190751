/*
 * Builds the vertical header of the takeaway home screen by inflating layout_home_header2 into
 * itself. Its child sections are handed out through typed getters that look each one up by id, and
 * callers fill each section themselves. initData only decides whether the whole header shows. When
 * isZh(this) is true, dp(10f) of bottom padding is added, and tapping the search row opens
 * SearchGoodsV3Activity.
 */
package com.dorlalio.takeaways.home2.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.common.model.Banner
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.community.activity.SearchGoodsV3Activity

class HomeHeaderView2 : LinearLayout {
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Each getter casts the result of findViewById, so a missing id or a view of another type in
     * the layout makes the call throw.
     */
    fun getTakeawayHeaderSearchLayout(): HomeSearchLayout2 {
        return findViewById(R.id.takeawayHeaderSearchLayout) as HomeSearchLayout2
    }

    fun getHomeBannerView(): HomeBannerView2 {
        return findViewById(R.id.takeawayBannerLayout) as HomeBannerView2
    }

    fun getHomeClassView(): HomeClassView3 {
        return findViewById(R.id.takeawayCategoryLayout) as HomeClassView3
    }

    fun getHomeMenuView(): HomeMenuView2 {
        return findViewById(R.id.takeawayMenu) as HomeMenuView2
    }

    fun getHomeAdView(): HomeAdView2 {
        return findViewById(R.id.takeawayMarketing) as HomeAdView2
    }

    fun getHomeSpecialAreaView(): HomeSpecialAreaView2 {
        return findViewById(R.id.takeawayMarketing2) as HomeSpecialAreaView2
    }

    fun getHomeShopMoreView(): HomeShopMoreView2 {
        return findViewById(R.id.home_header_layout_more) as HomeShopMoreView2
    }

    /**
     * Visibility depends only on null: an empty list still shows the header, and the list's
     * contents are never read.
     */
    fun initData(dataList: MutableList<Banner>?) {
        visibility = if (dataList != null) VISIBLE else GONE
    }

    private fun initViews(context: Context) {
        orientation = VERTICAL
        inflate(context, R.layout.layout_home_header2, this)

        if (isZh(this)) {
            setPadding(paddingLeft, paddingTop, paddingRight, dp(10f))
        }

        // This must run after inflate, because the listener goes on a child of the inflated
        // layout. A context that is not an Activity makes the tap do nothing.
        getTakeawayHeaderSearchLayout().setOnClickListener {
            val activity = context as? Activity ?: return@setOnClickListener
            activity.startActivity(Intent(activity, SearchGoodsV3Activity::class.java))
        }
    }
}
