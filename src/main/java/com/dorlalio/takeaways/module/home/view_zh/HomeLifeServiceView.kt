/*
 * Renders a home-page block of service shortcuts from a ModuleInfoBean. initData hides the whole
 * view when the module has no items, background or title. Otherwise it sets the background and
 * title, then rebuilds homeServiceContainer with a RecyclerView grid backed by listAdapter,
 * followed by tagContainerView, which holds badge labels. Each bound row loads its icon and title
 * and schedules addTag2, which waits for layout, reads the row's position and adds a badge
 * TextView at that offset. Taps on a row go to onItemClicked for routing and a click event, and
 * buriedPoint records a view event only while the view is on screen.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.databinding.ViewHomeLifeServiceBinding
import com.dorlalio.takeaways.module.buried_point.HomeBuriedPointHelper
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.getScreenWidth
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.showInScreen
import com.dorlalio.takeaways.utils.toResColor
import com.dorlalio.takeaways.utils.visible
import kotlin.math.abs

/**
 * 生活服务模块
 */
class HomeLifeServiceView : ConstraintLayout {

    private val TAG = "HomeLifeServiceView"
    private val viewBinding = ViewHomeLifeServiceBinding.inflate(LayoutInflater.from(context), this)

    private val itemContainerView by lazy { LinearLayout(context) }
    /**
     * Single instance reused across initData calls; removeAllViews detaches it first, which is
     * needed because Android refuses to add a view that already has a parent.
     */
    private val tagContainerView = FrameLayout(context)

    /**
     * Applied as the grid's left and right margin, so the grid sits 2dp inside the container on
     * each side.
     */
    private val containerMarginValue = dp(2f)

    /**
     * Created on first use and attached to the RecyclerView built in addItemsView; setItemData
     * clears and refills it on every initData that has items.
     */
    val listAdapter: DorlaLioBaseListAdapter<BannerBean> by lazy {

        object : DorlaLioBaseListAdapter<BannerBean>(R.layout.item_recycler_home_banner_category) {

            /**
             * Binds one entry: it requests the icon's 180x180 CDN variant, sets the title,
             * schedules the badge and wires the whole row to onItemClicked.
             */
            override fun convert(holder: BaseViewHolder, item: BannerBean) {
                // 按钮图标（正方形）
                holder.getView<ImageView>(R.id.homeBannerItemImage)
                    .load(item.itemIcon.formatCDN("!180x180.jpg"))

                // 按钮标题
                holder.getView<TextView>(R.id.homeBannerItemTitle).text = item.itemTitle

                // The badge position is read later inside addTag2, because at bind time the row
                // may not have been laid out yet.
                addTag2(holder.itemView, item)

                // 跳转路由
                holder.itemView.setOnClickListener {
                    onItemClicked(item)
                }
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun addItem(item: BannerBean) {
        // 单个item
        val itemParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER
        }
        val itemPadding = dp(12f)
        val itemLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, itemPadding, 0, itemPadding)
        }

        // 图标（正方形）
        val itemImageSize = dp(44f)
        itemLayout.addView(
            ImageView(itemLayout.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(item.itemIcon.formatCDN("!180x180.jpg"))
                setOnClickListener {
                    onItemClicked(item)
                }
            },
            ViewGroup.MarginLayoutParams(itemImageSize, itemImageSize)
        )

        // 标题
        val itemTitleTopMargin = dp(8f)
        itemLayout.addView(
            TextView(itemLayout.context).apply {
                setTextColor(R.color.colorTextPrimary.toResColor())
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                text = item.itemTitle
                setOnClickListener {
                    onItemClicked(item)
                }
            },
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = itemTitleTopMargin
            }
        )

        // add item
        itemContainerView.addView(itemLayout, itemParams)
    }

    /**
     * 点击事件
     */
    private fun onItemClicked(item: BannerBean) {
        // Hands the item's link to the shared routing helper, then logs the click with the item
        // id.
        BusinessHelper.dealRouteData(context, item.itemLink)

        // 生活服务点击埋点
        HomeBuriedPointHelper.homeModuleItemClick("behavior.home_other_ser_click", item.id)
    }

    private fun addTag(index: Int, tagStr: String) {
        postDelayed({
            val containerWidth = measuredWidth.let {
                if (it > 0) it else getScreenWidth() - dp(12f) * 2
            }
            val itemWidth =
                (containerWidth - containerMarginValue - containerMarginValue) / itemContainerView.childCount
            tagContainerView.addView(
                TextView(context).apply {
                    // 圆角背景
                    setBackgroundResource(R.drawable.bg_tag_home_module)

                    setPadding(dp(6f), dp(1.5f), dp(6f), dp(1.5f))
                    minWidth = dp(42f)
                    gravity = Gravity.CENTER
                    maxLines = 1

                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false

                    setTextColor(R.color.white.toResColor())
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    text = tagStr
                },
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart =
                        ((abs(itemWidth) * (index + 0.4)) + containerMarginValue).toInt()
                }
            )
        }, 60)
    }

    /**
     * Order matters: background and title are applied before the item check, and the grid must be
     * attached before setItemData fills the adapter.
     */
    fun initData(moduleInfoBean: ModuleInfoBean) {
        viewBinding.run {
            val items = moduleInfoBean.items
            // The view is hidden only when all three parts are empty; for example, a title with no
            // items keeps it visible, showing just the title and background.
            if (items.isNullOrEmpty() &&
                moduleInfoBean.moduleBg.isNullOrEmpty() &&
                moduleInfoBean.moduleTitle.isNullOrEmpty()
            ) {
                this@HomeLifeServiceView.visible(false)
                return
            }

            // 自定义背景
            if (moduleInfoBean.moduleBg.isNullOrEmpty().not()) {
                // A configured background is loaded as its 840-wide CDN variant; otherwise a
                // bundled drawable is used.
                ivBg.load(moduleInfoBean.moduleBg.formatCDN("!840.jpg"))
            } else {
                ivBg.setImageResource(R.drawable.bg_12_white)
            }
            // 后台配置的模块标题
            if (moduleInfoBean.moduleTitle.isNullOrEmpty().not()) {
                homeServiceTitle.text = moduleInfoBean.moduleTitle
            }

            // With no items, the method stops here, so the grid and the badge layer are not
            // rebuilt.
            if (moduleInfoBean.items.isNullOrEmpty()) {
                return
            }

            // Clears any grid from an earlier call so that repeated initData calls do not stack
            // grids.
            homeServiceContainer.removeAllViews()
            // 生活服务
            addItemsView(moduleInfoBean)

            // 角标
            homeServiceContainer.addView(
                tagContainerView,
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            setItemData(moduleInfoBean)
        }
    }

    private fun addItemsView(moduleInfoBean: ModuleInfoBean) {
        // Column count follows the item count up to 5. For example, 3 items give 3 columns, 6
        // items give 3 columns in two rows, and 7 or more give 4 columns; a null list falls back
        // to 1.
        var spanCount = moduleInfoBean.items?.size ?: 1
        if (spanCount > 5) {
            spanCount = if (spanCount == 6) 3 else 4
        }

        viewBinding.homeServiceContainer.addView(
            RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, spanCount)
                adapter = listAdapter
            },
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = containerMarginValue
                rightMargin = containerMarginValue
            }
        )
    }

    /**
     * Adds a badge for one bound row; items with a null or empty itemTag get no badge.
     */
    internal fun addTag2(itemView: View, item: BannerBean) {
        val tagStr = item.itemTag
        if (tagStr.isNullOrEmpty()) {
            return
        }

        // Runs 50 ms later so that itemView.left and top hold laid-out positions rather than
        // zeros.
        postDelayed({
            val x = itemView.left
            val y = itemView.top
            tagContainerView.addView(
                TextView(context).apply {
                    // 圆角背景
                    setBackgroundResource(R.drawable.bg_tag_home_module)

                    setPadding(dp(6f), dp(1.5f), dp(6f), dp(1.5f))
                    minWidth = dp(42f)
                    gravity = Gravity.CENTER
                    maxLines = 1

                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false

                    setTextColor(R.color.white.toResColor())
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    text = item.itemTag
                },
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Starts the badge 8dp left of the row's horizontal centre. For example, with
                    // left 200px, a width of 150px and dp(8f) of 24px, the result is 200 + 75 - 24
                    // = 251px.
                    leftMargin = (x + itemView.measuredWidth * 0.5 - dp(8f)).toInt()
                    // Aligns the badge with the top edge of the row it belongs to.
                    topMargin = y
                }
            )
        }, 50)
    }

    /**
     * Clearing first makes the new items replace the previous list instead of adding to it.
     */
    private fun setItemData(moduleInfoBean: ModuleInfoBean) {
        listAdapter.clear()
        listAdapter.setResult(moduleInfoBean.items)
    }

    /**
     * 埋点
     */
    fun buriedPoint() {
        // Logs the module view event only when showInScreen reports the view as visible on screen.
        if (showInScreen()) {
            HomeBuriedPointHelper.homeModuleView("behavior.home_other_ser_view")
        }
    }
}
