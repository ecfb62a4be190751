/*
 * Shows three condition tabs (category, sort, filter) and one dropdown popup of conditions that
 * opens below the toolbar, but only once the attached AppBarLayout has fully collapsed. A tab
 * click stores the wanted tab in showConditionType and animates the app bar closed. The offset
 * listener added in attach then opens the popup and reports code 99 to the host callback. When the
 * popup is dismissed, its current category, sort and filter selections are read back to retitle
 * the tabs, and getSelectParams turns the same selections into request parameters. attach must run
 * before any tab is clicked, because appBarLayout is set only there.
 */
package com.dorlalio.takeaways.home2.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.common.EConstant
import com.dorlalio.common.model.SortModel
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.home2.fragment.HomeFragment2
import com.dorlalio.takeaways.home2.store.popup.StoreConditionPop
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString
import com.google.android.material.appbar.AppBarLayout
import java.util.HashMap
import kotlin.math.abs

class StoreConditionToolbar : LinearLayout {

    /**
     * Set only in attach; a tab click before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var appBarLayout : AppBarLayout
    /**
     * Host callback: the shown code sends 1 when the popup's layout reports event 0 with a true
     * argument, and 99 right after the popup opens from a collapse.
     */
    internal var method : ((Int, Any?) -> Unit)? = null

    /**
     * Built on first access, which is a tab click or one of the getters below, not during
     * construction.
     */
    private val conditionPop by lazy {
        StoreConditionPop(context).apply {
            // Layout event 0 always hides the popup; the host also hears code 1 only when the
            // extra argument is Boolean true. A null, false or non-Boolean argument only hides.
            storeConditionLayout.initMethod { t, a ->
                when (t) {
                    0 -> {
                        this@StoreConditionToolbar.hide()
                        if (a as? Boolean == true) {
                            this@StoreConditionToolbar.method?.invoke(1, null)
                        }
                    }
                }
            }

            // Every dismissal retitles the tabs from whatever the popup's layout currently holds.
            setOnDismissListener {
                updateUIAfterHide()
            }
        }
    }

    /**
     * Pending tab index (0 category, 1 sort, 2 filter) that waits for the collapse to finish; -1
     * means nothing is pending.
     */
    private var showConditionType = -1

    /**
     * The three constructors run the same setup: inflate the layout, wire the three tab clicks,
     * show the default titles and hide the shadow.
     */
    constructor(context : Context) : super(context) {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_store_list_condition, this)

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionAll)
            .setOnClickListener {
                // Works as a toggle: clicking the tab whose section is already showing closes the
                // popup. Otherwise the popup is not opened here; it opens from the offset listener
                // once the collapse completes.
                if (conditionPop.isShowItem(0)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 0
                    appBarLayout.setExpanded(false, true)
                }
            }

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionSort)
            .setOnClickListener {
                if (conditionPop.isShowItem(1)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 1
                    appBarLayout.setExpanded(false, true)
                }
            }

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionFilter)
            .setOnClickListener {
                if (conditionPop.isShowItem(2)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 2
                    appBarLayout.setExpanded(false, true)
                }
            }

        // A null category and sort with an empty filter map give the default titles and a filter
        // count of 0.
        updateToolbarItemText(null, null, hashMapOf<String, StoreFilter.StoreFilterItem>())

        updateShadowVisible(false)
    }

    /**
     * Same setup as the single-argument constructor.
     */
    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_store_list_condition, this)

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionAll)
            .setOnClickListener {
                if (conditionPop.isShowItem(0)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 0
                    appBarLayout.setExpanded(false, true)
                }
            }

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionSort)
            .setOnClickListener {
                if (conditionPop.isShowItem(1)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 1
                    appBarLayout.setExpanded(false, true)
                }
            }

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionFilter)
            .setOnClickListener {
                if (conditionPop.isShowItem(2)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 2
                    appBarLayout.setExpanded(false, true)
                }
            }

        updateToolbarItemText(null, null, hashMapOf<String, StoreFilter.StoreFilterItem>())

        updateShadowVisible(false)
    }

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Same setup as the single-argument constructor.
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_store_list_condition, this)

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionAll)
            .setOnClickListener {
                if (conditionPop.isShowItem(0)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 0
                    appBarLayout.setExpanded(false, true)
                }
            }

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionSort)
            .setOnClickListener {
                if (conditionPop.isShowItem(1)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 1
                    appBarLayout.setExpanded(false, true)
                }
            }

        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionFilter)
            .setOnClickListener {
                if (conditionPop.isShowItem(2)) {
                    conditionPop.dismiss()
                    return@setOnClickListener
                } else {
                    showConditionType = 2
                    appBarLayout.setExpanded(false, true)
                }
            }

        updateToolbarItemText(null, null, hashMapOf<String, StoreFilter.StoreFilterItem>())

        updateShadowVisible(false)
    }

    override fun dispatchTouchEvent(ev : MotionEvent?) : Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // On each new gesture, the parent is barred from intercepting while the popup is
                // showing, so it cannot take over the touches. When the popup is closed,
                // interception is allowed again.
                parent?.requestDisallowInterceptTouchEvent(isShow())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Makes the toolbar visible and stores the app bar and callback; the popup flow depends on
     * both.
     */
    fun attach(appBarLayout : AppBarLayout, method : (Int, Any?) -> Unit) {
        this.visibility = View.VISIBLE
        this.appBarLayout = appBarLayout
        this.method = method
        // A new listener is added on each call; attach itself never removes one.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            LogUtils.dTag(
                HomeFragment2::class.java.simpleName,
                "appBarLayout verticalOffset = $verticalOffset"
            )
            // Offset changes from ordinary scrolling are ignored unless a tab click is pending.
            if (showConditionType == -1) return@OnOffsetChangedListener

            val verticalOffsetABS = abs(verticalOffset)
            // Only a full collapse matches; with totalScrollRange 300, an offset of -300 opens the
            // popup while -299 does not.
            if (verticalOffsetABS == appBarLayout.totalScrollRange) {
                startShowPop(showConditionType)
                // Cleared so later offset events at full collapse do not reopen the popup.
                showConditionType = -1

                method.invoke(99, null)
            }
        })
    }

    /**
     * Null when the content view is not a StoreConditionLayout; callers then skip their popup
     * work.
     */
    private fun getPopContentView() = conditionPop.contentView as? StoreConditionLayout

    /**
     * Fills the category section. A non-null defaultSelectClassId also retitles the tabs at once
     * to show that preselection.
     */
    fun initData(dataList : List<SortModel>?, defaultSelectClassId : String?) {
        getPopContentView()?.also {
            // The combined "all" category list is built only when isZh(this) holds.
            if (isZh(this)) initAllCategory(dataList)
            it.storeConditionAllBase.initData(dataList, defaultSelectClassId)
        }
        if (defaultSelectClassId != null) {
            updateUIAfterHide()
        }
    }

    /**
     * Gives the entry whose cate_id is "0" a new child list: a synthetic "0" item first, then the
     * children of every other top-level entry. For example, parent "5" with children 5, 7 and 8
     * adds 7 and 8, while parent "6" whose only child is 6 adds nothing. Without a "0" entry the
     * list is discarded; with several, the last one gets it.
     */
    private fun initAllCategory(dataList : List<SortModel>?) {
        dataList ?: return
        var parentModel : SortModel? = null
        val allCategories = arrayListOf<SortModel>()
        allCategories.add(SortModel().apply{
            cate_id = "0"
            title = R.string.all.toResString()
        })

        dataList.forEach { model ->

            if (model.cate_id == "0") {
                parentModel = model
            } else {
                model.childrens?.run {
                    // Skips child lists that are empty or hold only the parent itself.
                    if (this.isNotEmpty() && !(this.size == 1 && this[0].cate_id == model.cate_id)) {
                        model.childrens?.forEach {
                            // Drops any child that repeats its parent's cate_id.
                            if (model.cate_id != it.cate_id) {
                                allCategories.add(it)
                            }
                        }
                    }
                }
            }
        }

        parentModel?.let {
            it.childrens = allCategories
        }
    }

    private fun startShowPop(type : Int) {
        // Exactly one tab, the one being opened, is highlighted.
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionAll).setIsSelect(type == 0)
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionSort).setIsSelect(type == 1)
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionFilter).setIsSelect(type == 2)

        getPopContentView()?.also {
            // Switches the layout to the requested section before showing it under this toolbar.
            it.initUI(type)

            conditionPop.showAsDropDown(this)
        }
    }

    fun isShow() = conditionPop.isShowing

    /**
     * Reads all three selections back from the popup's layout; null getters fall back to the
     * default titles.
     */
    internal fun updateUIAfterHide() {
        updateToolbarItemText(
            getSelectStoreCategory(),
            getSelectStoreSort(),
            getSelectStoreFilterItem()
        )
    }

    /**
     * needAnima true goes through dismiss(); false uses the popup's own close().
     */
    fun hide(needAnima : Boolean = true) {
        if (needAnima) {
            conditionPop.dismiss()
        } else {
            conditionPop.close()
        }
    }

    /**
     * Restores the default tab titles, then clears the popup's selections through its reset.
     */
    fun reset() {
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionAll).reset(R.string.全部分类)
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionSort).reset(R.string.排序)
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionFilter).reset(R.string.筛选)
        conditionPop.reset()
    }

    fun getSelectStoreCategory() = (conditionPop.contentView as? StoreConditionLayout)?.selectStoreCategory

    fun getSelectStoreSort() = (conditionPop.contentView as? StoreConditionLayout)?.storeSort

    fun getSelectStoreFilterItem() = (conditionPop.contentView as? StoreConditionLayout)?.storeFilterItems

    /**
     * Builds request parameters only for conditions that are set, e.g. a category with cate_id 12
     * and no sort or filters gives just cate_id=12.
     */
    fun getSelectParams() : HashMap<String, String> {
        val params = hashMapOf<String, String>()
        getSelectStoreCategory()?.also {
            params["cate_id"] = it.selectItem.cate_id.toString()
        }
        getSelectStoreSort()?.also {
            params["order"] = it.value.toString()
        }
        getSelectStoreFilterItem()?.also {
            // Filter items are keyed by their group title; map them to request keys by position
            val keys = EConstant.STORE_FILTER_KEYS
            // Paired with EConstant.STORE_FILTER_KEYS by index, so this order must match the order
            // of those keys.
            val groupTitles = arrayOf(
                R.string.配送方式.toResString(),
                R.string.优惠信息.toResString(),
                R.string.商家特色.toResString()
            )

            // A filter group with no selected item adds no parameter.
            keys.forEachIndexed { index, s ->
                val item = it[groupTitles[index]]
                item?.also {
                    params[s] = it.value.toString()
                }
            }
        }
        return params
    }

    /**
     * Clears the highlight and the arrow on all three tabs. Titles come from the selections,
     * falling back to the default strings.
     */
    private fun updateToolbarItemText(
        storeCategory : SortModel?,
        storeSort : StoreSort?,
        storeFilterItems : HashMap<String, StoreFilter.StoreFilterItem>?
    ) {
        //show Category Title
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionAll).also {
            it.setIsSelect(false)
            it.setArrowIsSelect(false)
            it.setTitle(storeCategory?.selectText ?: R.string.全部分类.toResString())
        }

        //show Sort Title
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionSort).also {
            it.setIsSelect(false)
            it.setArrowIsSelect(false)
            it.setTitle(storeSort?.title ?: R.string.排序.toResString())
        }

        //show Filter Title
        findViewById<StoreConditionToolbarItem>(R.id.storeListConditionFilter).also {
            // The filter tab keeps its fixed title and shows the number of selected groups
            // instead, e.g. 2 when two groups have a pick.
            val selectNum = storeFilterItems?.size ?: 0
            it.setIsSelect(false)
            it.setArrowIsSelect(false)
            it.setSelectNum(selectNum)
            it.setTitle(R.string.筛选)
        }
    }

    /**
     * Shows or removes the shadow view; GONE also frees its layout space.
     */
    fun updateShadowVisible(isShow : Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.GONE
        findViewById<View>(R.id.storeListConditionShadow).visibility = visibility
    }

    /**
     * Passed straight to the popup; the default argument is true.
     */
    fun needStoreCharacteristic(needStoreCharacteristic : Boolean = true) {
        conditionPop.needStoreCharacteristic(needStoreCharacteristic)
    }
}
