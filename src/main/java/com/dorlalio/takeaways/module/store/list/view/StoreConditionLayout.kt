/*
 * A frame layout that shows one condition panel at a time (sort, filter or all categories) inside
 * its content container. It records the category, sort and filter items the panels report, and
 * passes events to the host through the callback set by initMethod. Code 0 means close, with a
 * refresh flag, and code 1 sends the filter count. initMethod must be called before any panel
 * callback fires or the empty area is tapped, because those paths call the lateinit callback.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.databinding.ViewStoreConditionLayoutBinding
import com.dorlalio.takeaways.utils.isZh

class StoreConditionLayout : FrameLayout {

    private lateinit var viewStoreConditionLayoutBinding: ViewStoreConditionLayoutBinding
    /**
     * The implementation is chosen by isZh(). getViewByType casts it to ViewGroup, which yields
     * null if the chosen class is not a ViewGroup.
     */
    val storeConditionAllBase: StoreConditionAllBase by lazy {
        if (isZh()) StoreConditionAllForZh(context) else StoreConditionAllForEn(context)
    }
    private val storeConditionSort by lazy { StoreConditionSort(context) }
    val storeConditionFilter by lazy { StoreConditionFilter(context) }

    var storeCategory: StoreCategory? = null
    var storeSort: StoreSort? = null
    /**
     * Each filter callback clears this map and refills it, so it always mirrors the latest map the
     * filter panel reported.
     */
    var storeFilterItems: HashMap<String, List<StoreFilter.StoreFilterItem>> = HashMap()

    /**
     * Until initMethod assigns this, any call to hide throws UninitializedPropertyAccessException.
     */
    private lateinit var method: (Int, Any?) -> Unit

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    init {
        viewStoreConditionLayoutBinding = ViewStoreConditionLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Tapping outside the panel closes it with refresh = false, so the host gets method(0,
        // false).
        viewStoreConditionLayoutBinding.storeConditionLayoutEmpty.setOnClickListener {
            hide(false)
        }
        // The empty listener makes the content clickable, so taps inside the panel are consumed
        // instead of falling through to the empty area behind it.
        viewStoreConditionLayoutBinding.storeConditionLayoutContent.setOnClickListener { }
        storeConditionFilter.initCallback { hashMap ->
            storeFilterItems.clear()
            // Counts the items across all keys. For example, {"a": [x, y], "b": [z]} gives 3,
            // which is reported as method(1, 3) before the panel closes.
            var size = 0
            hashMap.keys.forEach {
                storeFilterItems[it] = hashMap[it]!!
                size += (storeFilterItems[it]?.size ?: 0)
            }
            // 1: 筛选条件数量
            method(1, size)
            hide()
        }
        // Stores the chosen sort, then closes the panel with refresh.
        storeConditionSort.initCallback {
            storeSort = it
            hide()
        }
        // Type 1 stores the first category and closes the panel. Type 2 only stores it and leaves
        // the panel open. An empty list clears the category, and any other type is ignored.
        storeConditionAllBase.initCallback { type, dataList ->
            when (type) {
                1 -> {
                    storeCategory = if (dataList.isNullOrEmpty()) null else dataList[0]
                    hide()
                }
                2 -> {
                    storeCategory = if (dataList.isNullOrEmpty()) null else dataList[0]
                }
            }
        }
    }

    /**
     * 显示条件组件
     */
    fun initUI(type: Int) {
        val view = getViewByType(type)
        // If the requested panel is already shown, the method returns early so the view is not
        // removed and re-added.
        if (viewStoreConditionLayoutBinding.storeConditionLayoutContent.childCount > 0 && viewStoreConditionLayoutBinding.storeConditionLayoutContent.getChildAt(
                0
            ) == view
        ) return
        viewStoreConditionLayoutBinding.storeConditionLayoutContent.removeAllViews()
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        viewStoreConditionLayoutBinding.storeConditionLayoutContent.addView(view, layoutParams)
    }

    /**
     * 当前视图是否正在显示
     */
    fun currentViewIsVisible(type: Int): Boolean {
        val view = getViewByType(type)
        // Returns true only when this type's panel is the content's first child. An empty
        // container yields false.
        return if (viewStoreConditionLayoutBinding.storeConditionLayoutContent.childCount > 0) {
            view == viewStoreConditionLayoutBinding.storeConditionLayoutContent.getChildAt(0)
        } else {
            false
        }
    }

    /**
     * 通过类型获取页面（1: 排序, 2: 筛选, 其他: 全部分类）
     */
    private fun getViewByType(type: Int): View? {
        return when (type) {
            1 -> storeConditionSort
            2 -> storeConditionFilter
            else -> storeConditionAllBase as? ViewGroup
        }
    }

    /**
     * 初始化回调
     */
    fun initMethod(method: (Int, Any?) -> Unit) {
        this.method = method
    }

    /**
     * 隐藏条件选择页面
     */
    internal fun hide(refresh: Boolean = true) {
        // Code 0 signals closing, and the refresh flag is the payload. It defaults to true, and
        // only the empty-area tap passes false.
        method(0, refresh)
    }

    /**
     * 空占位背景颜色
     */
    fun emptyBg(isGray: Boolean) {
        val color = ContextCompat.getColor(context, if (isGray) R.color.gray_typeface else R.color.transparent)
        viewStoreConditionLayoutBinding.storeConditionLayoutEmpty.setBackgroundColor(color)
        // The fade-in animation runs only for the gray background. Transparent just sets the
        // color.
        if (isGray) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.store_condition_empty_show)
            viewStoreConditionLayoutBinding.storeConditionLayoutEmpty.startAnimation(animation)
        }

    }

    /**
     * 重置条件
     */
    fun reset() {
        storeCategory = null
        storeSort = null
        // Clears the stored selections, then asks each panel to reset its own state.
        storeFilterItems = HashMap()
        storeConditionAllBase.reset()
        storeConditionSort.reset()
        storeConditionFilter.reset()
    }
}
