/*
 * Hosts one of three condition panels (sort, filter and category) in a content frame above a
 * tappable empty area, and keeps the selection each panel reports. Each panel's callback stores
 * its result and then calls hide, which sends code 0 and a refresh flag to the host callback set
 * by initMethod. Before hiding, the filter panel also sends code 1 with its item count. Because
 * method is lateinit, initMethod must run before any panel reports or the empty area is tapped.
 * reset clears the stored picks and each panel's own state.
 */
package com.dorlalio.takeaways.home2.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.dorlalio.common.model.SortModel
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.utils.isZh

class StoreConditionLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created on first access, but init registers callbacks on all three panels, so each panel is
     * built together with this layout.
     */
    private val storeConditionSort by lazy { StoreConditionSort(context) }
    val storeConditionFilter by lazy { StoreConditionFilter(context) }
    /**
     * The concrete panel is chosen by isZh when this is first read, and that instance is kept
     * afterwards.
     */
    val storeConditionAllBase by lazy {
        (if(isZh) {
            StoreConditionAllForZh(context)
        } else {
            StoreConditionAllForEn(context)
        }) as StoreConditionAllBase
    }

    init {
        View.inflate(context, R.layout.view_store_condition_layout, this)
        // Tapping the empty area closes with refresh false, so the host can close without
        // reloading.
        findViewById<View>(R.id.storeConditionLayoutEmpty).setOnClickListener { hide(false) }
        // Swallow clicks on the content so they don't reach the empty area behind it
        findViewById<FrameLayout>(R.id.storeConditionLayoutContent).setOnClickListener { }
        storeConditionFilter.initCallback {
            // Copies every entry the filter panel reports. For example, three items give method(1,
            // 3) and then method(0, true).
            storeFilterItems.clear()
            it.keys.forEach { k -> storeFilterItems[k] = it[k]!! }
            method.invoke(1,storeFilterItems.size)
            hide()
        }
        storeConditionSort.initCallback {
            storeSort = it
            hide()
        }
        storeConditionAllBase.initCallback {
            // Only the first category of the list is kept; an empty or null list clears the stored
            // category.
            storeCategory = if(!it.isNullOrEmpty()) {
                it[0]
            } else {
                null
            }
            hide()
        }
    }

    /**
     * Shows the panel for type. If that panel is already the content child, it returns early, so
     * the panel is not removed and added again.
     */
    fun initUI(type: Int) {
        val view = getViewByType(type)
        if (findViewById<FrameLayout>(R.id.storeConditionLayoutContent).childCount > 0 &&
                findViewById<FrameLayout>(R.id.storeConditionLayoutContent).getChildAt(0) == view) return
        findViewById<FrameLayout>(R.id.storeConditionLayoutContent).removeAllViews()
        findViewById<FrameLayout>(R.id.storeConditionLayoutContent).addView(
                view,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * True only when the content frame has a child and its first child is the panel for type.
     */
    fun currentViewIsVisible(type: Int): Boolean {
        val view = getViewByType(type)
        return if (findViewById<FrameLayout>(R.id.storeConditionLayoutContent).childCount > 0) {
            view == findViewById<FrameLayout>(R.id.storeConditionLayoutContent).getChildAt(0)
        } else {
            false
        }
    }

    /**
     * Types 1 and 2 select sort and filter; any other value selects the category panel.
     */
    private fun getViewByType(type: Int) = when (type) {
        1 -> storeConditionSort
        2 -> storeConditionFilter
        else -> storeConditionAllBase as? ViewGroup
    }

    /**
     * Host callback: code 0 carries a Boolean refresh flag, and code 1 carries the Int count of
     * filter items.
     */
    private lateinit var method: (Int, Any?) -> Unit

    fun initMethod(method: (Int, Any?) -> Unit) {
        this.method = method
    }

    private var storeCategory: SortModel? = null
    var storeSort: StoreSort? = null
    var storeFilterItems = HashMap<String, StoreFilter.StoreFilterItem>()

    /**
     * The gray background fades in with an animation; the transparent one is set without it.
     */
    fun emptyBg(isGray: Boolean) {
        val color = if (isGray) R.color.gray_typeface else R.color.transparent
        findViewById<View>(R.id.storeConditionLayoutEmpty).setBackgroundColor(ContextCompat.getColor(context, color))
        if(isGray) {
            val anim = AnimationUtils.loadAnimation(context,R.anim.store_condition_empty_show)
            findViewById<View>(R.id.storeConditionLayoutEmpty).startAnimation(anim)
        }
    }

    private fun hide(refresh: Boolean = true) {
        method.invoke(0,refresh)
    }

    /**
     * storeFilterItems gets a new map, so anyone holding the previous map keeps its old entries.
     */
    fun reset() {
        storeCategory = null
        storeSort = null
        storeFilterItems = HashMap()
        storeConditionAllBase.reset()
        storeConditionSort.reset()
        storeConditionFilter.reset()
    }

    /**
     * When no category is stored, this reads and caches the panel's first selected category. Later
     * calls return it until a callback or reset replaces it.
     */
    fun getSelectStoreCategory(): SortModel? {
        var category = storeCategory
        if(category == null) {
            category = storeConditionAllBase.getSelectCategory()?.firstOrNull()
            storeCategory = category
        }
        return category
    }

}
