/*
 * Shows a vertical list of banner images inside another scrolling container and reports which
 * items were seen. updateData keeps only the BannerBean entries and hands them to the adapter.
 * Exposure is tracked by a DorlaLioRecyclerViewBuriedPoint created once in init. It calls back per
 * position, and only positions still inside the adapter are reported under
 * "home_operation_5_view". Recording starts only when the owner calls recordViewAndBuriedPoint
 * while the list is visible and on screen.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.common.DorlaLioRecyclerViewBuriedPoint
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack
import com.dorlalio.takeaways.module.home.view_zh.HomeRecommendAdapter
import com.dorlalio.takeaways.utils.showInScreen

/**
 * 首页"推荐"列表（en_home_flow）：纵向的图片列表，点击打开链接
 */
class HomeBannerListView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val listAdapter = HomeRecommendAdapter()

    private val recyclerViewBuriedPoint: DorlaLioRecyclerViewBuriedPoint

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is off so that the list does not scroll on its own inside the enclosing
        // page.
        isNestedScrollingEnabled = false
        adapter = listAdapter
        recyclerViewBuriedPoint = DorlaLioRecyclerViewBuriedPoint(this,
            object : RecyclerViewBuriedPointCallBack() {
                override fun buriedPoint(
                    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                    position: Int,
                    view: View
                ) {
                    // The callback can arrive for a position that no longer exists after setList
                    // shrank the data, so getItem is only called inside the current item range.
                    if (position in 0 until listAdapter.itemCount) {
                        CommonBuriedPointHelper.commonAdView(
                            "home_operation_5_view",
                            listAdapter.getItem(position).itemLink
                        )
                    }
                }
            })
    }

    fun updateData(dataList: List<Any?>?) {
        // Entries of any other type, and null entries, are dropped; a null dataList reaches
        // setList as null.
        listAdapter.setList(dataList?.filterIsInstance<BannerBean>())
    }

    fun recordViewAndBuriedPoint() {
        // Both checks must pass before recording starts, so a hidden or scrolled-away list
        // produces no exposure events.
        if (visibility == VISIBLE && showInScreen()) {
            recyclerViewBuriedPoint.startRecordViewCount()
        }
    }
}
