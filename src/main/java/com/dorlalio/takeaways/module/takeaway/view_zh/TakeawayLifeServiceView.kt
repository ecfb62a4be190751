/*
 * Draws a row of up to five icon-and-title service entries over either a background image or a
 * default drawable, with optional text tags floated above single entries. initData clears and
 * rebuilds three layers inside this FrameLayout: the background, the weighted item row, then a tag
 * layer added last so it draws on top. Each tag is placed after a short delay, once this view has
 * a width, by offsetting it toward its entry's slot. Tapping an icon or title logs a click event
 * and routes the item's link. buriedPoint logs a view event for each stored item while the view is
 * on screen.
 */
package com.dorlalio.takeaways.module.takeaway.view_zh

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlalio.takeaway.libs.log.DorlaLioLogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.module.buried_point.CommonBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.visible
import kotlin.math.abs

class TakeawayLifeServiceView : FrameLayout {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr)

    private val TAG = "TakeawayLifeServiceView"

    /**
     * Both containers are created once and reused across initData calls rather than rebuilt.
     */
    private val itemContainerView = LinearLayout(context)
    private val tagContainerView = FrameLayout(context)
    /**
     * This 4dp inset is applied to both sides of the item row and subtracted twice in the tag
     * width math, so tag offsets line up with the entries.
     */
    private val containerMarginValue = dp(4f)

    /**
     * Zero width with weight 1 splits the row equally among the added entries, so five entries
     * each get a fifth of it.
     */
    private fun addItem(index: Int, item: BannerBean) {
        val itemLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER
        }

        val itemLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, dp(12f), 0, dp(12f))
        }

        // 图标
        val iconImageSize = dp(30f)
        val iconImageView = ImageView(itemLayout.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            load(item.itemIcon.formatCDN("!180x180.jpg"))
            // Click handlers are on the icon and the title separately. The padding around them in
            // itemLayout does not respond to taps.
            setOnClickListener {
                onItemClicked(index, item)
            }
        }
        itemLayout.addView(iconImageView, FrameLayout.LayoutParams(iconImageSize, iconImageSize))

        // 文字
        val titleTextView = TextView(itemLayout.context).apply {
            setTextColor(R.color.colorTextPrimary.toResColor())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            text = item.itemTitle
            setOnClickListener {
                onItemClicked(index, item)
            }
        }
        itemLayout.addView(titleTextView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = dp(6f)
        })

        itemContainerView.addView(itemLayout, itemLayoutParams)
    }

    private fun onItemClicked(index: Int, item: BannerBean) {
        // The index is made 1-based for the event name, so the first entry logs
        // food_operation2_1_click.
        val buriedPoint = "food_operation2_${index + 1}_click"
        CommonBuriedPointHelper.commonAdClick(buriedPoint, item.itemLink)
        BusinessHelper.dealRouteData(item.itemLink)
    }

    /**
     * The delayed block divides by itemContainerView.childCount. Because the initData loop
     * finishes before the delay ends, that count covers every entry added in that call, and it is
     * at least one whenever a tag is added.
     */
    private fun addTag(index: Int, tagStr: String) {
        postDelayed({
            var tagContainerWidth = measuredWidth // 需要使用延时，measuredWidth才有值
            DorlaLioLogUtils.writeLog(TAG, "-----index: $index, tagContainerWidth1: $tagContainerWidth")
            if (tagContainerWidth <= 0) {
                // Fallback when the view has not been laid out yet: screen width minus 16dp on
                // each side.
                tagContainerWidth = getScreenWidth() - dp(16f) * 2
            }
            DorlaLioLogUtils.writeLog(TAG, "-----index: $index, tagContainerWidth2: $tagContainerWidth")
            // Worked example in px: a width of 1000 with a 12px inset and four entries gives (1000
            // - 24) / 4 = 244 per slot.
            val itemWidth = (tagContainerWidth - containerMarginValue - containerMarginValue) / itemContainerView.childCount
            DorlaLioLogUtils.writeLog(TAG, "-----index: $index, itemWidth: $itemWidth")

            val tagLayout = TextView(context).apply {
                setBackgroundResource(R.drawable.bg_tag_home_module2)
                setPadding(dp(6f), dp(1.5f), dp(6f), dp(1.5f))
                minWidth = dp(42f)
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setTextColor(R.color.white.toResColor())
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                text = tagStr
            }
            val layoutParams = MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Puts the tag's start edge at the centre of its entry's slot, truncated to an int. In
            // the example above, index 1 gives 12 + 1.5 * 244 = 378.
            val value = (containerMarginValue + (index + 0.5) * abs(itemWidth)).toInt()
            DorlaLioLogUtils.writeLog(TAG, "-----index: $index, value: $value")
            layoutParams.marginStart = value
            DorlaLioLogUtils.writeLog(TAG, "-----index: $index, marginStart: ${layoutParams.marginStart}")

            tagContainerView.addView(tagLayout, layoutParams)
        }, 60)
    }


    /**
     * Kept for buriedPoint. It holds every item, including any past the five that are drawn.
     */
    private var dataList: List<BannerBean>? = null
    fun initData(moduleInfoBean: ModuleInfoBean) {
        // The view is hidden only when there is neither an item nor a background image. A
        // background alone still shows the view with an empty row.
        if (moduleInfoBean.items.isNullOrEmpty() && moduleInfoBean.moduleBg.isNullOrEmpty()) {
            this.visible(false)
            return
        }
        this.visible(true)
        dataList = moduleInfoBean.items
        // This view must be cleared before the reused containers are added back, because Android
        // rejects adding a view that still has a parent.
        this.removeAllViews()
        itemContainerView.removeAllViews()
        tagContainerView.removeAllViews()

        val moduleBg = moduleInfoBean.moduleBg
        if (moduleBg.isNullOrEmpty().not()) {
            val bgImageView = ImageView(context)
            bgImageView.load(moduleBg)
            this.addView(bgImageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        } else {
            setBackgroundResource(R.drawable.bg_8_fafbfd)
        }

        val itemContainerViewLayoutParmas = MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = containerMarginValue
            rightMargin = containerMarginValue
        }
        this.addView(itemContainerView, itemContainerViewLayoutParmas)

        // Added after the item row so tags draw above it, 3dp down from the top.
        val tagContainerViewLayoutParams = MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(3f)
        }
        this.addView(tagContainerView, tagContainerViewLayoutParams)

        DorlaLioLogUtils.writeLog(TAG, "--------------begin add item-------------")
        moduleInfoBean.items?.forEachIndexed { index, bannerBean ->
            if (index < 5) {
                addItem(index, bannerBean)
                val itemTag = bannerBean.itemTag
                if (!itemTag.isNullOrEmpty()) {
                    addTag(index, itemTag)
                }
            }
        }
    }

    fun buriedPoint() {
        // Logs one view event per stored item, numbered 1-based like the click events, and only
        // when showInScreen reports the view as visible.
        if (showInScreen()) {
            dataList?.let {
                it.forEachIndexed { index, bannerBean ->
                    val buriedPoint = "food_operation2_${index + 1}_view"
                    CommonBuriedPointHelper.commonAdView(buriedPoint, bannerBean.link)
                }
            }
        }
    }
}
