/*
 * Fills three fixed image slots from the first three banner entries. Each slot's container is
 * found by building its resource name, and the first child of that container is used as the image.
 * Slots with no entry get a default icon and a click listener that does nothing. initData keeps
 * the list for redrawing and for buriedPointView, which reports one exposure per slot only when
 * both this view and that slot's container are on screen.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewTakeawayMarketing2Binding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen

class TakeawayMarketingView2 : ConstraintLayout {
    private val viewTakeawayMarketingView2: ViewTakeawayMarketing2Binding
    /**
     * Kept so the view can be redrawn after a configuration change and for per-slot exposure
     * reporting.
     */
    private var dataList: List<BannerBean>? = null

    constructor(context: Context) : super(context) {
        viewTakeawayMarketingView2 = ViewTakeawayMarketing2Binding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewTakeawayMarketingView2 = ViewTakeawayMarketing2Binding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewTakeawayMarketingView2 =
            ViewTakeawayMarketing2Binding.inflate(LayoutInflater.from(context), this)
    }

    fun initData(dataList: List<BannerBean>?) {
        // Stored before the empty check, so an empty call also clears what buriedPointView
        // reports.
        this.dataList = dataList

        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }else{
            visibility = View.VISIBLE
        }

        updateData(dataList)
    }

    private fun updateData(dataList: List<BannerBean>) {
        // Always visits all three slots, even for a shorter list, so that leftover slots are
        // reset.
        for (index in 0..2) {
            // Requires the first child of each slot container to be an ImageView.
            var imageBg = findViewById<ViewGroup>(getIdentifierByIndex(index)).getChildAt(0) as ImageView

            // For example, with two entries, index 2 is at least the size (2), so that slot gets
            // the placeholder.
            val data = if (index >= dataList.size) {
                null
            } else {
                dataList[index]
            }

            if (data != null) {
                // 第一个 336*336，第二、三个 336*160
                imageBg?.load(
                    url =if (index == 0){
                        data.image.formatCDN("!336x336.jpg")
                    }else{
                        data.image.formatCDN("!336x160.jpg")
                    }
                )
                imageBg?.setOnClickListener {
                    LogUtils.d("-----" + data.link)
                    // 页面点击
                    CommonBuriedPointHelper.commonAdClick("food_operation_${index+2}_click",data.link)
                    BusinessHelper.dealRouteData(data.link)
                }
            } else {
                imageBg?.setImageResource(R.mipmap.default_icon)

                // An empty listener replaces any earlier one, so after the list shrinks a tap no
                // longer routes to a stale link.
                imageBg?.setOnClickListener {
                }
            }


        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Rerunning initData with the stored list reloads all slots for the new configuration.
        initData(dataList)
    }

    /**
     * 根据索引获取控件ID
     *
     * @param index 索引
     * @return 布局ID
     */
    private fun getIdentifierByIndex(index: Int): Int {
        // Index 0 gives the name takeawayMarketing2Layout1. getIdentifier returns 0 when no id
        // with that name exists.
        return resources.getIdentifier(
            "takeawayMarketing2Layout${(index + 1)}", "id",
            context.packageName
        )
    }


    /**
     * 上报曝光埋点
     */
    fun buriedPointView() {
        if (showInScreen()){
            for (i in 0..2){
                val identifierByIndex = getIdentifierByIndex(i)

                // A null list counts as size 0, so no slot is reported.
                val data = if (i>= (dataList?.size?:0)) {
                    null
                } else {
                    dataList?.get(i)
                }

                if (data!=null){
                    val findViewById = findViewById<ViewGroup>(identifierByIndex)
                    // Each slot is reported only if its own container is visible on screen, not
                    // just the whole view.
                    if (findViewById!=null){
                        if (findViewById.showInScreen()){
                            CommonBuriedPointHelper.commonAdView("food_operation_${i+2}_view",data.link)
                        }
                    }
                }

            }
        }
    }
}
