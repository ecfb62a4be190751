/*
 * Shows a two-column category picker: parents on the left and the selected parent's children on
 * the right, with the height held to at most 70 % of the app screen. initData fills categoryList
 * and the index-aligned categoryItemList and works out the selected parent and child from a
 * default id. updateUI then pushes that parent's children to the right adapter. A left click
 * switches parent and, for a parent without children, reports it at once; a right click toggles
 * the child choice stored on the parent and reports. Reports go to the function given to
 * initCallback, which must be set before any click that reports.
 */
package com.dorlalio.takeaways.home2.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.common.model.SortModel
import com.dorlalio.takeaways.R

class StoreConditionAllForZh : LinearLayout, StoreConditionAllBase {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 70 % of the app screen height, so 2000 px gives 1400. onMeasure caps the height with
     * AT_MOST, so shorter content keeps its own height.
     */
    private val maxHeight: Int by lazy {
        (ScreenUtils.getAppScreenHeight() * 0.7f).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    /**
     * Index of the chosen parent in categoryList; the chosen child is kept on that parent as
     * itemSelectPos.
     */
    private var selectCategoryPos = 0
    /**
     * cate_id of the last child reported through the callback. The right list also marks a row
     * selected when its id matches this.
     */
    private var tempSelectItemId: String? = null
    private val categoryList = ArrayList<SortModel>()
    /**
     * Index-aligned with categoryList: entry i holds a copy of parent i's children, and is empty
     * when that parent has none.
     */
    private val categoryItemList = ArrayList<ArrayList<SortModel>>()

    /**
     * selectCategoryPos is not reset first, so when nothing matches defaultSelectClassId the
     * previous position carries over and updateUI clamps it.
     */
    override fun initData(dataList: List<SortModel>?, defaultSelectClassId: String?) {
        categoryList.clear()
        categoryItemList.clear()
        dataList?.forEachIndexed { index, sortModel ->
            if (sortModel == null) return@forEachIndexed
            if (defaultSelectClassId != null) {
                // Matching a parent selects it and, if it has children, its first child.
                if (sortModel.cate_id == defaultSelectClassId) { // 选中父级
                    selectCategoryPos = index
                    sortModel.childrens?.let {
                        if (it.isNotEmpty()) {
                            sortModel.itemSelectPos = 0
                        }
                    }
                } else {
                    sortModel.childrens?.let {
                        // Matching a child selects its parent and that child's index. The id of
                        // the second child of the third parent gives selectCategoryPos 2 and
                        // itemSelectPos 1, and later matches overwrite earlier ones.
                        if (it.isNotEmpty()) { // 选中子级
                            it.forEachIndexed { childIndex, child ->
                                if (child.cate_id == defaultSelectClassId) {
                                    selectCategoryPos = index
                                    sortModel.itemSelectPos = childIndex
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a default id, a parent with cate_id "0" is chosen only while
                // selectCategoryPos is -1.
                if (sortModel.cate_id == "0" && selectCategoryPos == -1) {
                    selectCategoryPos = index
                    sortModel.itemSelectPos = 0
                }
            }
            categoryList.add(sortModel)
            val childArrList = ArrayList<SortModel>()
            sortModel.childrens?.let { childArrList.addAll(it) }
            categoryItemList.add(childArrList)
        }
        // The left list is bound to categoryList itself, so later edits to that list show after a
        // notify.
        leftAdapter.setNewData(categoryList)

        updateUI(selectCategoryPos)
    }

    // 调用之前保证 categoryList 与 categoryItemList 已经设置了数据
    private fun updateUI(pos: Int) {
        // An index past the end falls back to the first category.
        val posTmp = if (pos >= categoryList.size) 0 else pos
        // Clears child selections on every category except the selected one, keeping any set by initData just before.
        categoryList.forEachIndexed { index, it -> if (index != posTmp) it.resetChildrenSelectPos() }
        selectCategoryPos = posTmp
        notifyRightItemChange()
    }

    // 更新之前保证 categoryItemList 已经设置了数据
    internal fun notifyRightItemChange() {
        // An invalid index leaves the right list as it was.
        if (selectCategoryPos in categoryItemList.indices) {
            rightAdapter.setNewData(categoryItemList[selectCategoryPos])
        }
    }

    /**
     * Because this is lateinit, any selection callback before initCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var method: (List<SortModel>) -> Unit
    override fun initCallback(method: (List<SortModel>) -> Unit) {
        this.method = method
    }

    override fun getSelectCategory(): List<SortModel> {
        // Holds at most one element, the selected parent; its child choice travels on it as
        // itemSelectPos.
        return ArrayList<SortModel>().apply { getSelectFatherCategory()?.let { add(it) } }
    }

    fun getSelectFatherCategory(): SortModel? {
        if (selectCategoryPos >= 0 && selectCategoryPos < categoryList.size) {
            return categoryList[selectCategoryPos]
        }
        return null
    }

    override fun reset() {
        // Clears every parent's child choice, not only the selected one's, and returns to the
        // first category without firing the callback.
        categoryList.forEach { it.resetChildrenSelectPos() }
        tempSelectItemId = null
        selectCategoryPos = 0
        leftAdapter.notifyDataSetChanged()
        notifyRightItemChange()
    }

    // 通过全局的 selectCategoryPos 变量可以确定一个唯一的 SortModel
    internal fun selectItemCallBack() {
        val categorys = getSelectCategory()
        method(categorys)
        // Stored after the callback returns, so the callback still sees the previous
        // tempSelectItemId.
        tempSelectItemId = categorys.getOrNull(0)?.getSelectItem()?.cate_id
    }

    private val leftAdapter = object : DorlaLioBaseAdapter<SortModel>(R.layout.item_recycler_store_condition_all_left, null) {
        override fun convert(holder: BaseViewHolder, item: SortModel) {
            val pos = holder.adapterPosition
            // pos is the adapter position at bind time. Every click below calls
            // notifyDataSetChanged, so rows are rebound and pos stays current.
            val select = pos == selectCategoryPos
            holder.getView<ImageView>(R.id.storeConditionAllLeftImage).visibility = if (select) View.GONE else View.VISIBLE
            // Rows next to the selected one get the second background, and only the row above is
            // marked selected. With row 3 selected, row 2 gets bg2 and is selected, row 4 gets bg2
            // and is not, and row 3 gets bg and is selected.
            if (pos == selectCategoryPos - 1 || pos == selectCategoryPos + 1) {
                holder.itemView.setBackgroundResource(R.drawable.store_condition_category_item_bg2)
                holder.itemView.isSelected = pos == selectCategoryPos - 1
            } else {
                holder.itemView.setBackgroundResource(R.drawable.store_condition_category_item_bg)
                holder.itemView.isSelected = select
            }
            holder.getView<TextView>(R.id.storeConditionAllLeftTitle).let {
                it.text = item.title
                it.isSelected = select
            }
            holder.itemView.setOnClickListener {
                // Drops the child choice of the parent being left before switching.
                if (selectCategoryPos >= 0 && selectCategoryPos < categoryList.size) {
                    categoryList[selectCategoryPos].resetChildrenSelectPos()
                }
                selectCategoryPos = pos
                notifyDataSetChanged()
                notifyRightItemChange()
                getSelectFatherCategory()?.let {
                    // A parent with no children has nothing to pick on the right, so the click
                    // alone reports it.
                    if (it.childrens.isNullOrEmpty()) {
                        selectItemCallBack()
                    }
                }
            }
        }
    }

    private val rightAdapter = object : DorlaLioBaseAdapter<SortModel>(R.layout.item_recycler_store_condition_all_right, null) {
        override fun convert(holder: BaseViewHolder, item: SortModel) {
            val title = holder.getView<TextView>(R.id.storeConditionAllRightTitle)
            val image = holder.getView<ImageView>(R.id.storeConditionAllRightImage)
            title.text = item.title

            val pos = holder.adapterPosition
            // Indexes categoryList directly, so selectCategoryPos must be valid whenever the right
            // list has rows.
            val select = categoryList[selectCategoryPos].itemSelectPos == pos || (tempSelectItemId == item.cate_id)
            title.isSelected = select
            image.visibility = if (select) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Tapping the selected child clears the parent's choice, and tapping another child
                // picks it. The callback fires either way.
                if (select) {
                    categoryList[selectCategoryPos].resetChildrenSelectPos()
                } else {
                    categoryList[selectCategoryPos].itemSelectPos = pos
                }
                notifyDataSetChanged()
                selectItemCallBack()
            }
        }
    }

    /**
     * Runs after the adapter properties above because initializers run in declaration order;
     * placed before them, the adapters would not yet be assigned.
     */
    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.view_store_condition_all, this)
        findViewById<RecyclerView>(R.id.storeConditionLayoutAllLeft)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = leftAdapter
        }
        findViewById<RecyclerView>(R.id.storeConditionLayoutAllRight)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = rightAdapter
        }
    }
}
