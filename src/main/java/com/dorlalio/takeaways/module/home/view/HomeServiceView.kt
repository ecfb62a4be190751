/*
 * Shows a titled four-column grid of service entries that open routes on tap. updateData hides the
 * view when no BannerBean is present. Otherwise it uses the first item for the title text and
 * background, and gives the whole list to the adapter. A tap reports "home_operation_4_click" and
 * then routes to the item's link. Exposure is tracked by a DorlaLioRecyclerViewBuriedPoint built
 * in init, which reports "home_operation_4_view" per visible position once buriedPointView is
 * called.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeServiceBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.buried_point.common.DorlaLioRecyclerViewBuriedPoint
import com.dorlalio.takeaways.module.buried_point.impl.RecyclerViewBuriedPointCallBack
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen

/**
 * 首页"更多服务"：标题和四列的服务入口；没有数据时隐藏
 */
class HomeServiceView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewBinding = ViewHomeServiceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each cell shows the item title and the icon with the "!120x120.png" CDN suffix.
     */
    private val serviceAdapter = object :
        DorlaLioBaseAdapter<BannerBean>(R.layout.item_recycler_home_banner_category, null) {
        override fun convert(holder: BaseViewHolder, item: BannerBean) {
            holder.setText(R.id.homeBannerItemTitle, item.itemTitle)
            holder.getView<ImageView>(R.id.homeBannerItemImage).load(item.itemIcon.formatCDN("!120x120.png"))
        }
    }

    /**
     * Assigned inside init after the recycler is configured; buriedPointView uses a safe call on
     * it.
     */
    private var recyclerViewBuriedPoint: DorlaLioRecyclerViewBuriedPoint? = null

    init {
        visibility = GONE
        // The click is reported before routing, so the event is sent even if routing leaves the
        // screen.
        serviceAdapter.setOnItemClickListener { _, _, position ->
            val item = serviceAdapter.getItem(position)
            CommonBuriedPointHelper.commonAdClick("home_operation_4_click", item.itemLink)
            BusinessHelper.dealRouteData(item.itemLink)
        }
        viewBinding.homeServiceRecycler.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = serviceAdapter
            recyclerViewBuriedPoint = DorlaLioRecyclerViewBuriedPoint(this,
                object : RecyclerViewBuriedPointCallBack() {
                    override fun buriedPoint(
                        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                        position: Int,
                        view: View
                    ) {
                        // A position outside the current data is ignored, so getItem is never
                        // asked for an index the adapter does not hold.
                        if (position in 0 until serviceAdapter.itemCount) {
                            CommonBuriedPointHelper.commonAdView(
                                "home_operation_4_view",
                                serviceAdapter.getItem(position).itemLink
                            )
                        }
                    }
                })
        }
    }

    fun updateData(dataList: List<Any?>?) {
        val list = dataList?.filterIsInstance<BannerBean>()
        // Null or empty input only hides the view; the previous title and grid items stay in
        // place.
        if (list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // A null itemBgTitle leaves whatever title text was shown before.
        list.first().itemBgTitle?.let { viewBinding.homeServiceTitle.text = it }
        list.first().itemBg?.let { viewBinding.homeServiceTitleBg.load(it.formatCDN("!702x100.jpg")) }
        serviceAdapter.setList(list)
    }

    fun buriedPointView() {
        // Recording starts only while the view is visible and on screen.
        if (visibility == VISIBLE && showInScreen()) {
            recyclerViewBuriedPoint?.startRecordViewCount()
        }
    }
}
