/*
 * Shows up to two image ads from a list of BannerBean entries. The first entry goes to the first
 * slot, and the second entry, when present, goes to the second. initData stores the list and binds
 * images and click handlers. buriedPoint later reads that stored list to record view events for
 * slots that are on screen, so it reports nothing until initData has been given a non-empty list.
 * Clicks and views are both reported through CommonBuriedPointHelper.commonAdClick with distinct
 * event names, and a click then routes through BusinessHelper.dealRouteData with the entry's link.
 */
package com.dorlalio.takeaways.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewHomeImageAdBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import androidx.constraintlayout.widget.ConstraintLayout

class HomeImageAdView : ConstraintLayout {

    private val viewBinding: ViewHomeImageAdBinding
    /**
     * Last list given to initData; buriedPoint reads it to decide which slots have an entry to
     * report.
     */
    private var data: List<BannerBean>? = null

    constructor(context: Context) : super(context) {
        viewBinding = ViewHomeImageAdBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewHomeImageAdBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewHomeImageAdBinding.inflate(LayoutInflater.from(context), this)
    }

    fun initData(dataList: List<BannerBean>?) {
        this.data = dataList
        // A null or empty list hides the whole view with GONE, so it takes no space in the layout;
        // the list is stored first, so buriedPoint then sees a size of 0 and returns at once.
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val bannerBean0 = dataList[0]
            val bannerImage0 = bannerBean0?.image
            viewBinding.homeImageAdOne?.load(bannerImage0.formatCDN("!200x200.jpg"))
            viewBinding.homeImageAdOne?.setOnClickListener {
                CommonBuriedPointHelper.commonAdClick("home_operation_1_click", bannerBean0?.link)
                BusinessHelper.dealRouteData(viewBinding.homeImageAdOne.context,
                        bannerBean0?.link)
            }

            // The second slot is only bound when a second entry exists. With a single entry it
            // is hidden and its click listener is cleared.
            if (dataList.size > 1) {
                viewBinding.homeImageAdTow?.visibility = View.VISIBLE
                val bannerBean1 = dataList[1]
                val bannerImage1 = bannerBean1?.image
                viewBinding.homeImageAdTow?.load(bannerImage1.formatCDN("!430x336.jpg"))
                viewBinding.homeImageAdTow?.setOnClickListener {
                    CommonBuriedPointHelper.commonAdClick("home_operation_2_click", bannerBean1?.link)
                    BusinessHelper.dealRouteData(viewBinding.homeImageAdTow.context, dataList[1]?.link)
                }
            } else {
                // INVISIBLE rather than GONE keeps the second slot's space in the layout while
                // showing nothing there.
                viewBinding.homeImageAdTow?.visibility = View.INVISIBLE
                viewBinding.homeImageAdTow?.setOnClickListener(null)
            }
        }
    }

    fun buriedPoint(){
        // Example: with a one-entry list dataSize is 1, so only the first slot can be reported
        // even if the invisible second slot counts as on screen.
        val dataSize = data?.size ?: 0
        if(dataSize==0){
            return
        }

        // Slots are only checked while this whole view is on screen; each call records again, as
        // this class keeps no note of earlier reports.
        if(showInScreen()){
            val isShowOne = viewBinding.homeImageAdOne?.showInScreen()
            if(isShowOne == true && dataSize>=1){
                data?.get(0)?.let {
                    CommonBuriedPointHelper.commonAdClick("home_operation_1_view", it.link)
                }
            }
            val isShowTwo = viewBinding.homeImageAdTow?.showInScreen()
            if(isShowTwo == true && dataSize>=2){
                data?.get(1)?.let {
                    CommonBuriedPointHelper.commonAdClick("home_operation_2_view", it.link)
                }
            }
        }

    }

}
