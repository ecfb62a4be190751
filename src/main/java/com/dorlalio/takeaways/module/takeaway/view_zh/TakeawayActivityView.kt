/*
 * Builds a block of tappable banner images from a module's items, laid out in one or two
 * horizontal rows under a title. initData resets both row lists and the container, splits the
 * items between the lists, then calls createData, which turns each list into a row of rounded
 * images. Each image loads its icon with a CDN size suffix. When tapped, it passes its link to
 * BusinessHelper.dealRouteData.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewTakeawayActivityBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.visible
import com.makeramen.roundedimageview.RoundedImageView

class TakeawayActivityView : LinearLayout {
    constructor(context: Context): super(context) {
        View.inflate(context, R.layout.view_takeaway_activity, this)
        // Each constructor inflates the same layout into this view and binds it, so bind is set
        // before any method can use it.
        bind = ViewTakeawayActivityBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        View.inflate(context, R.layout.view_takeaway_activity, this)
        bind = ViewTakeawayActivityBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_takeaway_activity, this)
        bind = ViewTakeawayActivityBinding.bind(rootView)
    }

    /**
     * Assigned in every constructor, which is why it can be declared without an initializer.
     */
    var bind: ViewTakeawayActivityBinding
    /**
     * Row contents are rebuilt on each initData call. secondList stays empty unless there are more
     * than five items.
     */
    var firstList: ArrayList<BannerBean> = ArrayList()
    var secondList: ArrayList<BannerBean> = ArrayList()

    /**
     * Makes one full-width horizontal row with the given top margin and 8dp right padding.
     * createData uses 12dp for the first row and 8dp for the second.
     */
    private fun createLineLayoutView(margin: Int): LinearLayout {
        return LinearLayout(context).apply {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = margin
            }
            setPadding(0, 0, dp(8f), 0)
        }
    }

    private fun createImageView(index: Int, s: BannerBean): RoundedImageView {
        return RoundedImageView(context).apply {
            setCornerRadius(8f)
            scaleType = ImageView.ScaleType.CENTER_CROP
            load(s.itemIcon.formatCDN("!336x160.jpg"))
            layoutParams = LinearLayout.LayoutParams(dp(154f), dp(70f)).apply {
                rightMargin = dp(8f)
                // Only the first image in a row gets a 16dp left inset. With 8dp right margins, a
                // row of three 154dp images takes 16 + 3 * (154 + 8) = 502dp.
                leftMargin = dp(if (index == 0) 16f else 0f)
            }
            setOnClickListener {
                BusinessHelper.dealRouteData(context,s.itemLink)
            }
        }
    }

    /**
     * Both lists and the container are cleared first so that repeated calls do not stack extra
     * rows.
     */
    fun initData(moduleInfoBean: ModuleInfoBean) {
        firstList.clear()
        secondList.clear()
        bind.addImageLayout.removeAllViews()
        // The title shows only when items is non-null and non-empty. An empty list still reaches
        // createData and adds an empty first row, while a null list adds nothing.
        bind.tvActivityTitle.visible(moduleInfoBean.items.isNullOrEmpty().not())
        moduleInfoBean.items?.let { items ->
            if (items.size <= 5) {
                firstList.addAll(items)
            } else {
                // Items alternate between rows by index: seven items put indices 0, 2, 4, 6 on the
                // first row and 1, 3, 5 on the second.
                items.forEachIndexed { index, bannerBean ->
                    if (index % 2 == 0) {
                        firstList.add(bannerBean)
                    } else {
                        secondList.add(bannerBean)
                    }
                }
            }
            createData()
        }
    }

    private fun createData() {
        // 第一行
        createLineLayoutView(dp(12f)).also { firstLineLayout ->
            firstList.forEachIndexed { index, s ->
                firstLineLayout.addView(createImageView(index, s))
            }
            bind.addImageLayout.addView(firstLineLayout)

        }

        // The second row is added only when the split above put something in it.
        if (secondList.isNotEmpty()) {
            createLineLayoutView(dp(8f)).also { secondLineLayout ->
                secondList.forEachIndexed { index, s ->
                    secondLineLayout.addView(createImageView(index, s))
                }
                bind.addImageLayout.addView(secondLineLayout)
            }
        }
    }


    /**
     * Forwards to showInScreen for this view and does not use its return value.
     */
    fun buriedPoint() {
        this.showInScreen()
    }
}
