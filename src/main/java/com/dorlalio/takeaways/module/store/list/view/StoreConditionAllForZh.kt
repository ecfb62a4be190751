/*
 * Shows a two-pane category picker: the left list holds parent categories and the right list holds
 * the children of the parent at selectCategoryPos. initData fills categoryList and the parallel
 * categoryItemList and applies any default id. Both adapters then draw their rows from
 * selectCategoryPos, each parent's itemSelectPos and selectCategoryId. Tapping a parent moves
 * selectCategoryPos and swaps the right list, while tapping a child sets or clears that parent's
 * itemSelectPos and reports through selectComplete. initCallback must run before any selection is
 * reported, since method is lateinit.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.ViewStoreConditionAllBinding

class StoreConditionAllForZh @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), StoreConditionAllBase {
    /**
     * Computed on first use; for an app screen height of 2000px this gives 1400.
     */
    private val maxHeight: Int by lazy { (ScreenUtils.getAppScreenHeight() * 0.7F).toInt() }

    private val viewStoreConditionAllBinding = ViewStoreConditionAllBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Id of the child last reported by selectComplete, or 0; the right list also marks any child
     * whose id equals it.
     */
    private var selectCategoryId: Int = 0

    // Limits the height to at most 70% of the app screen height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When maxHeight is positive the parent's height spec is dropped and replaced with AT_MOST
        // maxHeight, so the view never grows past that height whatever the parent offered.
        super.onMeasure(widthMeasureSpec, if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    private val categoryList: MutableList<StoreCategory> = mutableListOf()
    /**
     * Holds one child list for each entry of categoryList at the same index; notifyRightItemChange
     * shows the entry at selectCategoryPos.
     */
    private val categoryItemList: MutableList<MutableList<StoreCategory>> = mutableListOf()
    private val leftAdapter =
        object : DorlaLioBaseAdapter<StoreCategory>(R.layout.item_recycler_store_condition_all_left, null) {
            override fun convert(holder: BaseViewHolder, item: StoreCategory) {
                val currentPos = holder.absoluteAdapterPosition
                val isSelected = currentPos == selectCategoryPos
                holder.getView<ImageView>(R.id.storeConditionAllLeftImage).isVisible = !isSelected

                // Rows directly above and below the selected row get the second background, and
                // only the row above is put in the selected state: with the selection at 3, row 2
                // is selected and row 4 is not.
                if (currentPos == (selectCategoryPos - 1) || currentPos == (selectCategoryPos + 1)) {
                    holder.itemView.setBackgroundResource(R.drawable.store_condition_category_item_bg2)
                    holder.itemView.isSelected = (currentPos == (selectCategoryPos - 1))
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.store_condition_category_item_bg)
                    holder.itemView.isSelected = isSelected
                }

                holder.getView<TextView>(R.id.storeConditionAllLeftTitle).apply {
                    text = item.name
                    this.isSelected = isSelected

                }

                holder.itemView.setOnClickListener {
                    // The previous parent's child choice is cleared before switching, so moving to
                    // another parent drops the earlier child choice.
                    if (selectCategoryPos >= 0 && selectCategoryPos < categoryList.size) {
                        categoryList[selectCategoryPos].resetChildrenSelectPos()
                    }
                    selectCategoryPos = currentPos
                    notifyDataSetChanged()
                    notifyRightItemChange()
                }
            }
        }

    private val rightAdapter =
        object : DorlaLioBaseAdapter<StoreCategory>(R.layout.item_recycler_store_condition_all_right, null) {
            override fun convert(holder: BaseViewHolder, item: StoreCategory) {
                val storeConditionAllRightTitle = holder.getView<TextView>(R.id.storeConditionAllRightTitle)
                val storeConditionAllRightImage = holder.getView<ImageView>(R.id.storeConditionAllRightImage)
                storeConditionAllRightTitle.text = item.name

                val currentPos = holder.absoluteAdapterPosition
                // A child counts as selected when it sits at its parent's itemSelectPos or matches
                // the last reported id.
                val isSelect = (selectFatherCategory?.itemSelectPos == currentPos || item.id == selectCategoryId)
                storeConditionAllRightTitle.isSelected = isSelect
                storeConditionAllRightImage.isVisible = isSelect

                holder.itemView.setOnClickListener {
                    // Tapping a selected child calls resetChildrenSelectPos on the parent;
                    // otherwise the tapped position becomes the parent's choice. Either way the
                    // change is reported with action 1.
                    if (isSelect) {
                        selectFatherCategory?.resetChildrenSelectPos()
                    } else {
                        selectFatherCategory?.itemSelectPos = currentPos
                    }
                    notifyDataSetChanged()
                    selectComplete(1)
                }
            }
        }

    init {
        orientation = HORIZONTAL
        viewStoreConditionAllBinding.storeConditionLayoutAllLeft.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = leftAdapter
        }
        viewStoreConditionAllBinding.storeConditionLayoutAllRight?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rightAdapter
        }
    }

    private lateinit var method: (Int, List<StoreCategory>) -> Unit

    override fun initData(data: List<StoreCategory>?, defaultSelectClassId: Int?) {
        categoryList.clear()
        categoryItemList.clear()
        // reset runs after the lists are cleared, so it only returns selectCategoryPos and
        // selectCategoryId to 0 before the default id is applied.
        reset()
        data?.apply {
            forEachIndexed { fatherIndex, fatherCategory ->
                if (fatherCategory == null) return@forEachIndexed
                val fatherClassId = fatherCategory.id
                // A default id that matches a parent selects that parent and, if it has children,
                // its first child.
                if (defaultSelectClassId != null && fatherClassId == defaultSelectClassId) {
                    this@StoreConditionAllForZh.selectCategoryPos = fatherIndex
                    if (!fatherCategory.children.isNullOrEmpty()) {
                        fatherCategory.itemSelectPos = 0
                    }
                }
                this@StoreConditionAllForZh.categoryList.add(fatherCategory)
                mutableListOf<StoreCategory>().let {
                    fatherCategory.children?.forEachIndexed { index, childCategory ->
                        val childClassId = childCategory.id
                        // A matching child selects its parent and its own position: a match at
                        // child 2 of parent 3 sets selectCategoryPos to 3 and itemSelectPos to 2.
                        // A later match overwrites an earlier one.
                        if (defaultSelectClassId != null && childClassId == defaultSelectClassId) {
                            this@StoreConditionAllForZh.selectCategoryPos = fatherIndex
                            fatherCategory.itemSelectPos = index
                        }
                        it.add(childCategory)
                    }
                    this@StoreConditionAllForZh.categoryItemList.add(it)
                }
            }
        }
        leftAdapter.setList(categoryList)

        notifyRightItemChange()
        // Any non-null default id triggers a report with action 2, even when nothing matched and
        // the first parent stays selected.
        defaultSelectClassId?.apply {
            selectComplete(2)
        }
    }

    private fun notifyRightItemChange() {
        // An out-of-range position, such as 0 on an empty list, leaves the right list unchanged.
        if (selectCategoryPos >= 0 && selectCategoryPos < categoryItemList.size) {
            rightAdapter.setList(categoryItemList[selectCategoryPos])
        }
    }

    override fun initCallback(method: (Int, List<StoreCategory>) -> Unit) {
        this.method = method
    }

    /**
     * Returns a list holding the current parent, or an empty list when selectCategoryPos is out of
     * range.
     */
    private fun getSelectItem(): List<StoreCategory> {
        val list = mutableListOf<StoreCategory>()
        selectFatherCategory?.apply {
            list.add(this)
        }
        return list
    }

    /**
     * Clears every parent's child choice and moves the selection back to the first parent before
     * refreshing both lists.
     */
    override fun reset() {
        categoryList.forEach { it.resetChildrenSelectPos() }
        selectCategoryPos = 0
        selectCategoryId = 0
        leftAdapter.notifyDataSetChanged()
        notifyRightItemChange()
    }

    private var selectCategoryPos: Int = 0

    val selectFatherCategory: StoreCategory?
        get() {
            return if (selectCategoryPos >= 0 && selectCategoryPos < categoryList.size) {
                categoryList[selectCategoryPos]
            } else null
        }

    private fun selectComplete(action: Int) {
        val selectFatherCategory = getSelectItem()
        // Takes the chosen child from the parent's selectItem and falls back to 0 when there is no
        // parent or no chosen child.
        this.selectCategoryId = selectFatherCategory?.firstOrNull()?.selectItem?.id ?: 0
        // Throws UninitializedPropertyAccessException if initCallback has not been called yet.
        method.invoke(action, selectFatherCategory)
    }
}
