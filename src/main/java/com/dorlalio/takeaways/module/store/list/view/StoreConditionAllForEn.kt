/*
 * A two-level category picker: a vertical list of top-level categories, where each row holds a
 * nested list of its child categories. Taps change a working selection (selectCategoryPos,
 * selectCategoryChildPos). The confirm button and initData copy it into a committed selection (the
 * last* fields), and reattaching the view rolls the working selection back to the committed one.
 * The callback passed to initCallback gets action 1 on confirm or 2 for an initial default, with a
 * list of zero or one category. The parent and child adapters redraw each other's rows through
 * notifyItemChanged.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.ViewStoreConditionAllBinding

class StoreConditionAllForEn: LinearLayout, StoreConditionAllBase {

    /**
     * Lateinit, so confirming, or calling initData with a non-null default id, before initCallback
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var method: (Int, List<StoreCategory>) -> Unit

    private val viewStoreConditionAllBinding: ViewStoreConditionAllBinding =
        ViewStoreConditionAllBinding.inflate(LayoutInflater.from(context), this)

    private val categoryList: MutableList<StoreCategory> = ArrayList()

    /**
     * Committed selection, read by getSelectCategory; -1 means nothing is committed.
     */
    private var lastSelectCategoryPos: Int = -1
    private var lastSelectCategoryChildPos: Int = -1

    /**
     * Working selection; a child index of -1 means either nothing is selected or a category
     * without children is selected itself.
     */
    private var selectCategoryPos: Int = -1
    private var selectCategoryChildPos: Int = -1

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        viewStoreConditionAllBinding.storeConditionLayoutAllLeft.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter is declared lower down, but Kotlin runs every property initializer
            // before this constructor body, so it is already set here.
            adapter = storeConditionAllAdapter
        }
        // The binding exposes the confirm view as nullable, so no confirm listener is set when it
        // is absent.
        viewStoreConditionAllBinding.storeConditionLayoutAllLeftConfirm?.setOnClickListener {

            lastSelectCategoryPos = selectCategoryPos
            lastSelectCategoryChildPos = selectCategoryChildPos

            selectComplete(1)
        }
    }

    /**
     * Redisplaying the view drops any unconfirmed taps and redraws every row from the restored
     * selection.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        selectCategoryPos = lastSelectCategoryPos
        selectCategoryChildPos = lastSelectCategoryChildPos
        storeConditionAllAdapter.notifyDataSetChanged()
    }

    override fun initCallback(method: (Int, List<StoreCategory>) -> Unit) {
        this.method = method
    }

    /**
     * Rebuilds the list and derives the default selection from the id. With id 7: a category at
     * index 2 with id 7 and children gives (2, 0); a child at index 1 of category 0 with id 7
     * gives (0, 1). The loop never stops early, so a later match overwrites an earlier one.
     */
    override fun initData(dataList: List<StoreCategory>?, defaultSelectClassId: Int?) {
        categoryList.clear()

        selectCategoryPos = -1
        selectCategoryChildPos = -1

        dataList?.forEachIndexed { index, category ->
            categoryList.add(category)

            if (defaultSelectClassId != null && category.id == defaultSelectClassId) {
                selectCategoryPos = index
                selectCategoryChildPos = -1

                category.children?.let {
                    if (it.isNotEmpty()) {
                        selectCategoryChildPos = 0
                    }
                }
            } else {
                // Children are searched only when the parent's own id did not match.
                category.children?.forEachIndexed { childIndex, childCategory ->
                    if (defaultSelectClassId != null && childCategory.id == defaultSelectClassId) {
                        selectCategoryPos = index
                        selectCategoryChildPos = childIndex
                    }
                }
            }
        }

        // The default is committed at once, so onAttachedToWindow restores it rather than clearing
        // it.
        lastSelectCategoryPos = selectCategoryPos
        lastSelectCategoryChildPos = selectCategoryChildPos

        storeConditionAllAdapter.setList(categoryList)

        // Reported even when no category matched, in which case the callback gets an empty list; a
        // null id reports nothing.
        if (defaultSelectClassId != null) {
            selectComplete(2)
        }
    }

    /**
     * Clears both selections without redrawing rows or invoking the callback.
     */
    override fun reset() {
        selectCategoryPos = -1
        selectCategoryChildPos = -1
        lastSelectCategoryPos = -1
        lastSelectCategoryChildPos = -1
    }

    /**
     * Writes the committed child index into the returned category's itemSelectPos so the callback
     * can tell which child was chosen; -1 means the category itself.
     */
    private fun getSelectCategory(): StoreCategory? {
        if (lastSelectCategoryPos == -1) {
            return null
        }

        val category = categoryList[lastSelectCategoryPos]

        category?.itemSelectPos = lastSelectCategoryChildPos
        return category
    }

    private fun selectComplete(actionType: Int) {
        val list: MutableList<StoreCategory> = ArrayList()
        val selectCategory = getSelectCategory()
        selectCategory?.let {
            list.add(it)
        }

        method.invoke(actionType, list)
    }

    private val storeConditionAllAdapter: DorlaLioBaseAdapter<StoreCategory> =
        object : DorlaLioBaseAdapter<StoreCategory>(R.layout.item_recycler_store_condition_all_left, null) {
            override fun convert(holder: BaseViewHolder, item: StoreCategory) {
                val storeConditionAllItemTitle: TextView =
                    holder.getView(R.id.storeConditionAllItemTitle)
                val storeConditionAllItemContent: RecyclerView =
                    holder.getView(R.id.storeConditionAllItemContent)
                val absoluteAdapterPosition = holder.absoluteAdapterPosition

                // The parent row is bold when it is the working-selected parent, whichever child
                // is chosen.
                val isSelect = absoluteAdapterPosition == selectCategoryPos

                storeConditionAllItemTitle.text = item.name
                storeConditionAllItemTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                // Tapping the selected leaf title again clears it; tapping another leaf moves the
                // selection, and both the old and new rows are redrawn.
                if (item.children.isNullOrEmpty()) {
                    // A category without children is selected by tapping its title
                    storeConditionAllItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.store_condition_sort_item_img, 0)
                    storeConditionAllItemTitle.setOnClickListener {
                        val selectPos = selectCategoryPos

                        if (selectPos == absoluteAdapterPosition) {
                            selectCategoryPos = -1
                        } else {
                            selectCategoryPos = absoluteAdapterPosition
                            selectCategoryChildPos = -1
                            notifyItemChanged(selectCategoryPos)
                        }

                        notifyItemChanged(selectPos)
                    }
                } else {
                    // Holders are recycled, so a row with children must drop any listener left
                    // from an earlier leaf binding.
                    storeConditionAllItemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    storeConditionAllItemTitle.setOnClickListener(null)
                }

                if (isSelect) {
                    storeConditionAllItemTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                storeConditionAllItemTitle.isSelected = isSelect

                // initRecyclerView adds an empty decoration, and that decoration serves as the
                // marker that this nested list is already set up, so a recycled holder keeps its
                // existing ChildAdapter.
                if (storeConditionAllItemContent.itemDecorationCount <= 0) {
                    initRecyclerView(storeConditionAllItemContent)
                    storeConditionAllItemContent.adapter = ChildAdapter()
                }
                val childAdapter: ChildAdapter? =
                    if (storeConditionAllItemContent.adapter is ChildAdapter) {
                        storeConditionAllItemContent.adapter as ChildAdapter
                    } else {
                        null
                    }
                childAdapter?.apply {
                    // The child adapter needs its parent's row index to compare against
                    // selectCategoryPos.
                    fatherCategoryPos = absoluteAdapterPosition
                    setList(item.children)
                }

                // The divider appears only under rows that have children and are not last.
                holder.setVisible(R.id.storeConditionAllItemLine, absoluteAdapterPosition != (itemCount - 1) && !item.children.isNullOrEmpty())
            }

            private fun initRecyclerView(recyclerView: RecyclerView) {
                recyclerView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(
                    object : RecyclerView.ItemDecoration() {}
                )
            }
        }

    /**
     * Inner so that child taps can change the outer selection fields and redraw rows of the parent
     * adapter.
     */
    private inner class ChildAdapter:
        DorlaLioBaseAdapter<StoreCategory>(R.layout.item_recycler_store_condition_filter_child, null) {

        var fatherCategoryPos: Int = -1

        override fun convert(holder: BaseViewHolder, childItem: StoreCategory) {
            val storeConditionFilterItemName: TextView =
                holder.getView(R.id.storeConditionFilterItemName)
            storeConditionFilterItemName.text = childItem.name
            val childPos = holder.absoluteAdapterPosition
            // Both indexes must match; otherwise the same child index under another parent would
            // also show as selected.
            val isSelect =
                selectCategoryChildPos == childPos && fatherCategoryPos == selectCategoryPos
            storeConditionFilterItemName.isSelected = isSelect
            if (isSelect) {
                storeConditionFilterItemName.setTypeface(storeConditionFilterItemName.typeface, Typeface.BOLD)
            } else {
                storeConditionFilterItemName.setTypeface(storeConditionFilterItemName.typeface, Typeface.NORMAL)
            }

            storeConditionFilterItemName.setOnClickListener {
                // Within the same parent, tapping the selected child clears the whole selection,
                // and tapping another child moves to it.
                if (fatherCategoryPos == selectCategoryPos) {
                    val perChildPos = selectCategoryChildPos

                    if (childPos == selectCategoryChildPos) {
                        // 取消选中状态
                        selectCategoryPos = -1
                        selectCategoryChildPos = -1
                    } else {
                        selectCategoryChildPos = childPos
                        notifyItemChanged(selectCategoryChildPos)
                    }

                    notifyItemChanged(perChildPos)
                } else {
                    // Selection moves to another parent. From (1, 0), tapping child 2 of parent 3
                    // redraws row 1, which rebinds its children unselected, then sets (3, 2) and
                    // redraws row 3.
                    val perPos = selectCategoryPos

                    selectCategoryPos = fatherCategoryPos
                    selectCategoryChildPos = -1

                    storeConditionAllAdapter.notifyItemChanged(perPos)

                    selectCategoryChildPos = childPos
                    storeConditionAllAdapter.notifyItemChanged(selectCategoryPos)
                }
            }
        }

    }

}
