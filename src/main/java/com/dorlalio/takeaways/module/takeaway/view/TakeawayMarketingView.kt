/*
 * Shows one tappable marketing image, taken from the first entry of a banner list, and hides
 * itself when the list is null or empty. initData keeps the list so that onConfigurationChanged
 * can rebuild the view and buriedPoint can report an exposure for that first entry. buriedPoint is
 * called from outside and is open, so subclasses can replace it.
 */
package com.dorlalio.takeaways.module.takeaway.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.databinding.ViewTakeawayMarketingBinding
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen

open class TakeawayMarketingView : ConstraintLayout {
    private val viewTakeawayMarketingView: ViewTakeawayMarketingBinding
    /**
     * Kept so the view can be redrawn after a configuration change and for exposure reporting.
     */
    private var dataList: List<BannerBean>? = null

    constructor(context: Context) : super(context) {
        viewTakeawayMarketingView = ViewTakeawayMarketingBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewTakeawayMarketingView =
            ViewTakeawayMarketingBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewTakeawayMarketingView =
            ViewTakeawayMarketingBinding.inflate(LayoutInflater.from(context), this)
    }

    fun initData(dataList: List<BannerBean>?) {
        // Stored before the empty check, so an empty call also clears what buriedPoint will later
        // report.
        this.dataList = dataList
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // Only the first entry is used; the rest of the list is ignored.
        val data = dataList[0]
        // If the first entry is null, visibility stays as it was before this call.
        if (data != null) {
            visibility = View.VISIBLE
            val image = viewTakeawayMarketingView.takeawayMarketingImage
            // The size suffix asks the CDN for an image variant sized for this banner.
            image.load(url = data.itemIcon.formatCDN(ossSuffix = "!768x180.jpg"))
            // A tap first records the click event, then routes by itemLink.
            image.setOnClickListener {
                // 页面点击
                CommonBuriedPointHelper.commonAdClick("food_operation_1_click", data.itemLink)
                BusinessHelper.dealRouteData(data.itemLink)
            }

        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Rerunning initData with the stored list reloads the image for the new configuration.
        initData(dataList)
    }

    open fun buriedPoint() {
        // Nothing is reported while the view is off screen or while the list is null or empty.
        if (showInScreen()) {
            // 页面曝光
            dataList?.firstOrNull()?.let {
                CommonBuriedPointHelper.commonAdView("food_operation_1_view", it.link)
            }
        }
    }
}
