/*
 * Builds the vertical home header from a list of module beans, with one child view per recognized
 * module type, appended in list order. refreshData clears every child and rebuilds. Each add
 * method goes through addChildItemView, which lets the first visible child adjust the parent
 * HomeFragment's layout and trims its top margin. The takeaway order-status card is inserted
 * separately by initDelivery, after the last one-row module. buriedPoint forwards to the modules
 * held in the fields and maps.
 */
package com.dorlalio.takeaways.module.home.view_zh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.module.home.HomeFragment
import com.dorlalio.takeaways.module.home.base.HomeHeaderBaseView
import com.dorlalio.takeaways.module.takeaway.view.TakeawayDeliveryStatusView
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible
import java.lang.ref.WeakReference
import kotlin.math.min

class HomeHeaderZhView : HomeHeaderBaseView {

    private var homeTopBannerView: HomeTopBannerView? = null  // Banner图
    private var lifeService: HomeLifeServiceView? = null  // 生活服务
    private var takeawayDeliveryStatusView: TakeawayDeliveryStatusView? = null // 外卖订单状态
    private var adModuleView: HomeAdModuleView? = null  // 广告
    private var recommendView: HomeRecommendView? = null  // 猜你喜欢
    /**
     * Held weakly so this header does not keep the fragment alive; when it is cleared or was never
     * set, addChildItemView skips the fragment update.
     */
    private var parentFragment: WeakReference<Fragment>? = null  // 父Fragment

    /**
     * Keyed by the class string given to addModuleTwo. refreshData always passes "2", so after a
     * refresh only the last two-row module in the list is kept here and reached by buriedPoint,
     * even if several were added to the layout.
     */
    private var moduleTwo: HashMap<String, HomeModuleTwoView> = HashMap()

    private var moduleOne: HashMap<String, HomeModuleOneView> = HashMap()

    /**
     * Every constructor sets a vertical stack and blocks focus for all descendants, so children
     * never receive focus.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        orientation = VERTICAL
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * 初始化父Fragment
     */
    fun initParentFragment(fragment: Fragment) {
        parentFragment = WeakReference(fragment)
    }

    /**
     * 刷新数据，根据接收参数类型采取不同策略
     */
    override fun refreshData(dataContainer: Any?) {
        super.refreshData(dataContainer)
        // Every child is dropped before rebuilding. adModuleView is reset so the next ad item
        // creates a fresh view instead of feeding a detached one. The other view fields still
        // point at the old children until they are replaced.
        removeAllViews()
        adModuleView = null
        // A container that is not a list leaves the header empty. Each item is cast to
        // ModuleInfoBean, the first matching type check wins, and items of no known type are
        // skipped.
        val list: List<*>? = dataContainer as? MutableList<*>
        list?.forEachIndexed { _, item ->
            (item as ModuleInfoBean?)?.run {
                if (this.isHomeTopBanner()) {
                    // The banner is added only when its items list is non-null and non-empty.
                    this.items?.let {
                        if (it.isNotEmpty()) addTopBanner(this)
                    }
                } else if (this.isHomeTwoRow()) {
                    addModuleTwo(this, "2")
                } else if (this.isHomeOneRow()) {
                    addModuleOne(this, "3")
                } else if (this.isHomeLifeService()) {
                    addLifeService(this)
                } else if (this.isHomeAdOne()) {
                    addAdModule(this)
                } else if (this.isHomeAdTwo()) {
                    addAdModule(this)
                } else if (this.isHomeRecommend()) {
                    addRecommend(this)
                }
            }
        }
    }

    /**
     * 判断第一个子View 是否为顶部Banner
     */
    private fun hasTopBannerView(): Boolean {
        // True only when some child is visible and the child at index 0 is the banner, whether or
        // not the banner itself is the visible one.
        if (hasViewInViewGroup()) return getChildAt(0) is HomeTopBannerView
        return false
    }

    /**
     * 判断是否有可见的子View
     */
    private fun hasViewInViewGroup(): Boolean {
        // Counts only children that are VISIBLE, so a header holding only hidden views, such as a
        // hidden delivery card, counts as empty.
        var size = 0
        if (childCount <= 0) return false
        repeat(childCount) {
            if (this.getChildAt(it).visibility == View.VISIBLE) size++
        }
        return size > 0
    }

    /**
     * 初始化外卖 订单动态
     */
    fun initDelivery(data: List<OrderInfoBean>?) {
        // i ends at the index of the last HomeModuleOneView, or 2 when there is none, and the card
        // goes right after it. Example: children banner, two-row, one-row, life service give i = 2
        // and end = 3. With no one-row module and one child, end = min(3, 1) = 1, so the card is
        // appended.
        var i = 2
        this.children.forEachIndexed { index, view ->
            if (view is HomeModuleOneView) i = index
        }
        val end = min(i + 1, childCount)
        LogUtils.d("团购最终位置$end,总共数量${childCount}")
        // After refreshData the stored card is no longer a child, so it is replaced by a new card
        // at end. A card that is still attached only receives the new data.
        if (takeawayDeliveryStatusView == null) {
            addDelivery(end, data)
        } else {
            takeawayDeliveryStatusView?.let {
                if (this.children.contains(it)) {
                    takeawayDeliveryStatusView?.initData(data)
                } else {
                    addDelivery(end, data)
                }
            }
        }
    }

    /**
     * 添加子View
     */
    private fun addChildItemView(
        childItemView: View?,
        layoutParams: ViewGroup.LayoutParams? = null,
        index: Int? = null
    ) {
        // A null view is ignored. changeTopMinus is set only when no child is visible yet, that
        // is, when this view will be the first visible one.
        childItemView ?: return
        var changeTopMinus: Int? = null
        if (!hasViewInViewGroup()) {
            val parentFragment = parentFragment?.get()
            if (parentFragment is HomeFragment) {
                val isBanner: Boolean = childItemView is HomeTopBannerView
                // The fragment learns whether the first visible content is the banner. Any other
                // first view has its top margin cut by dp(5); for example, a two-row module's
                // dp(7) margin becomes dp(7) minus dp(5) pixels.
                parentFragment.updateContentLayoutIsFull(isBanner)
                if (!isBanner) changeTopMinus = dp(5f)
            }
        }
        // The cut applies only when margin params are passed, so the banner, added without params,
        // keeps its defaults. A given index inserts the view at that position; otherwise the view
        // is appended.
        layoutParams?.let { params ->
            //如果调整上方margin 值那么减去它
            changeTopMinus?.let { minus ->
                (params as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin -= minus
                }
            }
            index?.let { position -> addView(childItemView, position, params) }
                ?: addView(childItemView, params)
        } ?: run {
            index?.let { position -> addView(childItemView, position) } ?: addView(childItemView)
        }
    }

    /**
     * 添加顶部Banner
     */
    private fun addTopBanner(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        context.run {
            homeTopBannerView = HomeTopBannerView(this)
            addChildItemView(homeTopBannerView)
            homeTopBannerView?.initData(moduleInfoBean)
        }
    }


    /**
     * 添加两行数据显示模块
     */
    private fun addModuleTwo(moduleInfoBean: ModuleInfoBean?, classStr: String) {
        moduleInfoBean ?: return
        // An empty class string clears the whole map and falls back to a fixed key, while a
        // non-empty one replaces only its own entry. Dropping the entry does not remove an earlier
        // view from the layout.
        var key = classStr
        if (key.isEmpty()) {
            moduleTwo?.clear()
            key = "dorlalio_home_module_two"
        } else {
            moduleTwo?.remove(key)
        }
        context.run {
            val childItem = HomeModuleTwoView(this)
            moduleTwo?.set(key, childItem)
            //设置与上方布局间距
            val layoutParams = createLayoutParams(topMargin = dp(7f))
            addChildItemView(childItem, layoutParams)
            childItem.initData(moduleInfoBean)
        }
    }

    /**
     * 添加单行数据显示模块
     */
    private fun addModuleOne(moduleInfoBean: ModuleInfoBean?, classStr: String) {
        moduleInfoBean ?: return
        // Same key rules as addModuleTwo, but with createLayoutParams' default dp(10) top margin
        // instead of dp(7).
        var key = classStr
        if (key.isEmpty()) {
            moduleOne?.clear()
            key = "dorlalio_home_module_one"
        } else {
            moduleOne?.remove(key)
        }
        context.run {
            val childItem = HomeModuleOneView(this)
            moduleOne?.set(key, childItem)
            val layoutParams = createLayoutParams()
            addChildItemView(childItem, layoutParams)
            childItem.initData(moduleInfoBean)
        }
    }

    /**
     * 添加生活服务信息布局
     */
    private fun addLifeService(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        context.run {
            lifeService = HomeLifeServiceView(this)
            addChildItemView(lifeService, layoutParams = createLayoutParams())
            lifeService?.initData(moduleInfoBean)
        }
    }

    /**
     * 添加外卖订单状态
     */
    private fun addDelivery(index: Int?, data: List<OrderInfoBean>?) {
        //添加外卖订单状态
        context.run {
            takeawayDeliveryStatusView = TakeawayDeliveryStatusView(this)
            // Unlike the other modules, these params carry no side or top margin, so the card
            // spans the full width. As the first visible view, its top margin becomes 0 minus
            // dp(5).
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addChildItemView(takeawayDeliveryStatusView, layoutParams, index)
            takeawayDeliveryStatusView?.initData(data)
            takeawayDeliveryStatusView?.hideCardElevation()
        }

    }

    /**
     * 更新外卖订单状态下一个View 的topMargin
     */
    private fun updateNextViewParams(topMargin: Int = dp(10f)) {
        if (-1 < childCount) {
            // takeIndex becomes the position after the delivery card, so the view at the next
            // index gets new LinearLayout params with the content side margins and the given top
            // margin, dp(10) by default. Without a card, nothing changes.
            var takeIndex = -1
            this.children.forEachIndexed { index, view ->
                if (view is TakeawayDeliveryStatusView) {
                    takeIndex = index + 1
                }
                if (takeIndex == index) {
                    val margin = context.resources.getDimensionPixelOffset(
                        R.dimen.home_content_padding_start
                    )
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        rightMargin = margin
                        leftMargin = margin
                        this.topMargin = topMargin
                        view.layoutParams = this
                    }
                }
            }
        }

    }

    /**
     * 广告
     */
    private fun addAdModule(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        // The view is created and added only for the first ad item after a refresh. A second ad
        // item in the same list calls initData on that same view again.
        adModuleView ?: run {
            context.run {
                adModuleView = HomeAdModuleView(this)
                addChildItemView(adModuleView, createLayoutParams())
            }
        }
        adModuleView?.initData(moduleInfoBean)
    }

    /**
     * 猜你喜欢
     */
    private fun addRecommend(moduleInfoBean: ModuleInfoBean?) {
        moduleInfoBean ?: return
        context.run {
            recommendView = HomeRecommendView(this)
            addChildItemView(recommendView, createLayoutParams())
        }
        recommendView?.initData(moduleInfoBean)
    }

    /**
     * 设置View 的layoutParams
     */
    private fun createLayoutParams(topMargin: Int = dp(10f)): ViewGroup.LayoutParams {
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val margin = context.resources.getDimensionPixelOffset(R.dimen.home_content_padding_start)
        layoutParams.rightMargin = margin
        layoutParams.leftMargin = margin
        layoutParams.topMargin = topMargin
        return layoutParams
    }

    override fun onScreenChange() {
        super.onScreenChange()
        //刷新数据
        refreshData(dataContainer)
    }

    override fun refreshOrderDeliveryStatus(data: List<OrderInfoBean>?) {
        // Null or empty data only hides an attached card and never creates one; otherwise
        // initDelivery updates or inserts it.
        if (data.isNullOrEmpty()) {
            takeawayDeliveryStatusView?.let {
                if (children.contains(it)) visible(it, false)
            }
            return
        }
        initDelivery(data)
    }

    override fun buriedPoint() {
        super.buriedPoint()
        // Reaches only the modules still referenced by the fields and maps, so a module whose
        // reference was replaced during the same refresh is not reported.
        moduleTwo?.keys?.forEachIndexed { _, s -> moduleTwo?.get(s)?.buriedPoint() }
        moduleOne?.keys?.forEachIndexed { _, s -> moduleOne?.get(s)?.buriedPoint() }
        lifeService?.buriedPoint()
        adModuleView?.buriedPoint()
        recommendView?.buriedPoint()
    }

}
