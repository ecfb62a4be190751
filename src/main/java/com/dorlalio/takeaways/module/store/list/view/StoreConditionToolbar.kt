/*
 * Hosts three condition tabs (category, sort, filter) above a store list and drives one shared
 * drop-down popup from them. A tab click records the requested tab in showConditionType,
 * highlights it and collapses the attached AppBarLayout. The offset listener registered in attach
 * opens the popup only once the bar is fully collapsed, then clears the pending type and reports
 * code 99 to the callback. When the popup is dismissed, the tab titles and the filter count are
 * rebuilt from the selections held by the popup's StoreConditionLayout, which is also the source
 * for getSelectParams. attach must run before any tab is clicked, because appBarLayout is read
 * there.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.databinding.LayoutStoreListConditionBinding
import com.dorlalio.takeaways.module.store.list.popup.StoreConditionPop
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class StoreConditionToolbar : LinearLayout {
    private lateinit var layoutStoreListConditionBinding: LayoutStoreListConditionBinding
    /**
     * Callback supplied by attach; it receives 1 after the popup closes with a true payload and 99
     * once a pending popup is shown.
     */
    private var method: ((Int, Any?) -> Unit)? = null
    private lateinit var appBarLayout: AppBarLayout
    private val splitStr = ","
    /**
     * Tab index (0 category, 1 sort, 2 filter) waiting for the app bar to collapse; -1 means
     * nothing is pending, and the offset listener then does nothing.
     */
    private var showConditionType: Int = -1
    /**
     * Built on first access, so the popup and its content view exist only once a tab is clicked or
     * a selection is read. Its layout callback with type 0 closes the popup, and a true payload
     * also forwards code 1 to the toolbar's callback. Every dismissal refreshes the tab texts.
     */
    private val conditionPop: StoreConditionPop by lazy {
        val element = StoreConditionPop(context)
        element.storeConditionLayout.initMethod(object : (Int, Any?) -> Unit {
            override fun invoke(type: Int, data: Any?) {
                if (type == 0) {
                    hide()
                    if (data as? Boolean == true) {
                        method?.invoke(1, null)
                    }
                }
            }
        })
        element.setOnDismissListener { updateUIAfterHide() }
        element
    }

    constructor(context: Context) : super(context) {
        layoutStoreListConditionBinding = LayoutStoreListConditionBinding.inflate(LayoutInflater.from(getContext()), this, true)
        orientation = VERTICAL
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutStoreListConditionBinding = LayoutStoreListConditionBinding.inflate(LayoutInflater.from(getContext()), this, true)
        orientation = VERTICAL
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutStoreListConditionBinding = LayoutStoreListConditionBinding.inflate(LayoutInflater.from(getContext()), this, true)
        orientation = VERTICAL
        initView()
    }

    private fun initView() {
        // If this tab's page is already open, it is dismissed first; then the popup is requested
        // again for the same tab.
        layoutStoreListConditionBinding.storeListConditionAll.setOnClickListener {
            if (conditionPop.isShowItem(0)) {
                conditionPop.dismiss()
            }
            showConditionPop(0)
        }
        layoutStoreListConditionBinding.storeListConditionSort.setOnClickListener {
            if (conditionPop.isShowItem(1)) {
                conditionPop.dismiss()
            }
            showConditionPop(1)
        }
        layoutStoreListConditionBinding.storeListConditionFilter.setOnClickListener {
            if (conditionPop.isShowItem(2)) {
                conditionPop.dismiss()
            }
            showConditionPop(2)
        }
        // Start with default titles, no highlight and a zero filter count, without creating the
        // popup.
        updateToolbarItemText(null, null, HashMap<String, List<StoreFilter.StoreFilterItem>>())
        updateShadowVisible(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // While the popup is open, keep the parent from intercepting this gesture, for example
            // as a scroll.
            parent?.requestDisallowInterceptTouchEvent(isShow())
        }
        return super.dispatchTouchEvent(ev)
    }

    fun attach(appBarLayout: AppBarLayout, method: (Int, Any?) -> Unit) {
        visibility = View.VISIBLE
        this.appBarLayout = appBarLayout
        this.method = method
        // Runs on every app bar offset change, but only a pending tab makes it act.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            if (showConditionType == -1) {
                return@OnOffsetChangedListener
            }
            val offset = abs(verticalOffset)

            // Show the pending popup once the app bar is fully collapsed
            if (offset == layout.totalScrollRange) {
                startShowPop(showConditionType)
                // Cleared so that later offset callbacks at full collapse do not open the popup
                // again.
                showConditionType = -1
                method.invoke(99, null)
            }
        })
    }

    private fun getPopContentView(): StoreConditionLayout? {
        return conditionPop.getContentView() as? StoreConditionLayout
    }

    /**
     * Passes the categories to the popup's category page, creating the popup if needed. With a
     * default class id, the titles are refreshed at once, so the preselected category shows
     * without opening the popup.
     */
    fun initData(dataList: List<StoreCategory>?, defaultSelectClassId: Int? = null) {
        getPopContentView()?.storeConditionAllBase?.initData(dataList, defaultSelectClassId)
        defaultSelectClassId?.let {
            updateUIAfterHide()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reopens the visible page after a configuration change. It finds which tab is shown,
        // closes it without animation and requests it again, also without animation. If no index
        // matches, -1 is passed and no tab is highlighted.
        if (isShow()) {
            val showTypeTemp = when {
                conditionPop.isShowItem(0) -> 0
                conditionPop.isShowItem(1) -> 1
                conditionPop.isShowItem(2) -> 2
                else -> -1
            }
            hide(false)
            showConditionPop(showTypeTemp, false)
        }
    }

    /**
     * Only records the request, updates the highlight and collapses the app bar; the popup itself
     * is opened by the offset listener from attach.
     */
    private fun showConditionPop(type: Int, animate: Boolean = true) {
        showConditionType = type

        layoutStoreListConditionBinding.storeListConditionAll.setIsSelect(type == 0)
        layoutStoreListConditionBinding.storeListConditionSort.setIsSelect(type == 1)
        layoutStoreListConditionBinding.storeListConditionFilter.setIsSelect(type == 2)
        appBarLayout.setExpanded(false, animate)
    }

    /**
     * Does nothing if the popup content is not a StoreConditionLayout. Otherwise it switches the
     * content to the given page and anchors the popup below this toolbar.
     */
    private fun startShowPop(type: Int) {
        getPopContentView()?.let {
            it.initUI(type)
            conditionPop.showAsDropDown(this)
        }
    }

    fun isShow(): Boolean {
        return conditionPop.isShowing
    }

    internal fun updateUIAfterHide() {
        updateToolbarItemText(getSelectStoreCategory(), getSelectStoreSort(), getSelectStoreFilterItem())
    }

    /**
     * needAnima selects dismiss; otherwise close is used, as onConfigurationChanged does before
     * reopening.
     */
    fun hide(needAnima: Boolean = true) {
        if (needAnima) {
            conditionPop.dismiss()
        } else {
            conditionPop.close()
        }
    }

    /**
     * Restores default titles and the unselected state on all three tabs and clears the popup's
     * selections; the callback is not invoked.
     */
    fun reset() {
        layoutStoreListConditionBinding.storeListConditionAll.reset(R.string.all_category)
        layoutStoreListConditionBinding.storeListConditionSort.reset(R.string.store_list_sort)
        layoutStoreListConditionBinding.storeListConditionFilter.reset(R.string.store_list_filter)

        conditionPop.reset()
    }

    val selectStoreCategory: StoreCategory? @JvmName("selectStoreCategoryValue") get() = getSelectStoreCategory()
    val selectStoreSort: StoreSort? @JvmName("selectStoreSortValue") get() = getSelectStoreSort()
    val selectStoreFilterItem: HashMap<String, List<StoreFilter.StoreFilterItem>>? @JvmName("selectStoreFilterItemValue") get() = getSelectStoreFilterItem()

    fun getSelectStoreCategory(): StoreCategory? {
        return (conditionPop.getContentView() as? StoreConditionLayout)?.storeCategory
    }

    fun getSelectStoreSort(): StoreSort? {
        return (conditionPop.getContentView() as? StoreConditionLayout)?.storeSort
    }

    fun getSelectStoreFilterItem(): HashMap<String, List<StoreFilter.StoreFilterItem>>? {
        return (conditionPop.getContentView() as? StoreConditionLayout)?.storeFilterItems
    }

    /**
     * Builds request parameters from the current selections; a null selection adds no key.
     */
    fun getSelectParams(): HashMap<String, String> {
        val map = HashMap<String, String>()

        getSelectStoreCategory()?.let {
            map["category_id"] = it.getSelectItem().id.toString()
        }
        getSelectStoreSort()?.let {
            map["sort"] = it.value.toString()
        }
        getSelectStoreFilterItem()?.let { hashMap ->
            val keys = DorlaLioConstant.STORE_FILTER_KEYS
            val filterTitleList = arrayOf(
                R.string.delivery_types.toResString(),
                R.string.discounts_info.toResString(),
                R.string.store_characteristic.toResString()
            )
            repeat(keys.size) {
                hashMap[filterTitleList[it]]?.let { itemList ->
                    val sbBuilder = StringBuilder()
                    // Item values are joined with commas, e.g. selected items with values 2 and 5
                    // give "2,5" under the matching key.
                    itemList.forEach { item ->
                        if (sbBuilder.isNotEmpty()) {
                            sbBuilder.append(splitStr)
                        }
                        sbBuilder.append(item.value)
                    }

                    map[keys[it]] = sbBuilder.toString()
                }
            }
        }

        return map
    }

    /**
     * Clears all highlights and falls back to the default titles when a selection is null. The
     * filter badge shows the total number of selected items across all groups, e.g. 2 delivery
     * types plus 1 discount give 3.
     */
    private fun updateToolbarItemText(storeCategory: StoreCategory?, storeSort: StoreSort?, storeFilterItems: HashMap<String, List<StoreFilter.StoreFilterItem>>?) {
        var selectNum: Int

        layoutStoreListConditionBinding.storeListConditionAll.apply {
            setIsSelect(false)
            setArrowIsSelect(false)
            setTitle(storeCategory?.getSelectText() ?: R.string.all_category.toResString())
        }

        layoutStoreListConditionBinding.storeListConditionSort.apply {
            setIsSelect(false)
            setArrowIsSelect(false)
            setTitle(storeSort?.title ?: R.string.store_list_sort.toResString())
        }

        selectNum = 0
        storeFilterItems?.let {
            it.forEach {
                selectNum += it.value?.size ?: 0
            }
        }
        layoutStoreListConditionBinding.storeListConditionFilter.apply {
            setIsSelect(false)
            setArrowIsSelect(false)
            setSelectNum(selectNum)
            setTitle(R.string.store_list_filter)
        }
    }

    /**
     * When isZh() is false, the separate shadow view is toggled. Otherwise the card layout gets
     * new match-parent params with a bottom margin of the shadow height when shown and a zero-dp
     * margin when hidden.
     */
    fun updateShadowVisible(show: Boolean) {
        if (!isZh()) {
            layoutStoreListConditionBinding.storeListConditionShadow.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            val maxHeight = resources.getDimensionPixelOffset(R.dimen.takeaway_category_shadow_height)
            params.bottomMargin = if (!show) 0f.dp() else maxHeight
            layoutStoreListConditionBinding.cardViewLayout?.layoutParams = params
        }
    }

    /**
     * Forwards the flag to the popup, creating the popup if it does not exist yet.
     */
    fun needStoreCharacteristic(needStoreCharacteristic: Boolean = true) {
        conditionPop.needStoreCharacteristic(needStoreCharacteristic)
    }
}
