/*
 * Builds a filter panel from StoreHelper.buildData: an outer list of groups, each with a
 * three-column grid of items. Tapping an item toggles it in selectItems under its group's title.
 * The grids read selectItems each time they bind, so it alone decides what looks selected. Nothing
 * reaches the caller until confirm passes a copy of the non-empty groups to the callback from
 * initCallback. Clean up and reset empty the choice and rebind every group.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.databinding.ItemRecyclerStoreConditionFilterBinding
import com.dorlalio.takeaways.databinding.ViewStoreConditionFilterBinding
import com.dorlalio.takeaways.module.store.helper.StoreHelper

/**
 * @Note 商家条件筛选-筛选: groups of filter items (delivery type, discounts, store
 * characteristic); several items may be chosen. "Confirm" reports the chosen items by group
 * title, "clean up" clears the choice.
 */
class StoreConditionFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewStoreConditionFilterBinding

    private val filterList: MutableList<StoreFilter> = mutableListOf()

    // 当前选中(未确认)的条件, 以分组标题为键
    private val selectItems: HashMap<String, MutableList<StoreFilter.StoreFilterItem>> = HashMap()

    /**
     * Null until initCallback is called; a confirm before then builds the result and drops it.
     */
    private var method: ((HashMap<String, List<StoreFilter.StoreFilterItem>>) -> Unit)? = null

    private val groupAdapter = object :
        DorlaLioBaseAdapter<StoreFilter>(R.layout.item_recycler_store_condition_filter, null) {
        override fun convert(holder: BaseViewHolder, item: StoreFilter) {
            val itemBinding = ItemRecyclerStoreConditionFilterBinding.bind(holder.itemView)
            itemBinding.storeConditionFilterItemTitle.text = item.title
            val content = itemBinding.storeConditionFilterItemContent
            // The grid's layout manager and ChildAdapter are created once for each recycled row.
            // Later binds only swap the group title and the items, so a reused row shows the state
            // of its new group.
            if (content.adapter !is ChildAdapter) {
                content.layoutManager = GridLayoutManager(context, 3)
                content.adapter = ChildAdapter()
            }
            (content.adapter as ChildAdapter).apply {
                // A group with a null title shares the key "" with any other group that has no
                // title.
                groupTitle = item.title ?: ""
                setList(item.items)
            }
        }
    }

    private inner class ChildAdapter :
        DorlaLioBaseAdapter<StoreFilter.StoreFilterItem>(R.layout.item_recycler_store_condition_filter_child, null) {
        var groupTitle: String = ""

        override fun convert(holder: BaseViewHolder, item: StoreFilter.StoreFilterItem) {
            val name: TextView = holder.getView(R.id.storeConditionFilterItemName)
            name.text = item.getTitleValue()
            // Selection is found with contains, so it follows StoreFilterItem's equals.
            name.isSelected = selectItems[groupTitle]?.contains(item) == true
            name.setOnClickListener {
                val list = selectItems.getOrPut(groupTitle) { mutableListOf() }
                // remove returns false when the item was not chosen, so one tap adds it and the
                // next removes it; for example, tapping A, B, then A leaves [B]. A list emptied
                // this way stays in the map, and finishSelect skips it.
                if (!list.remove(item)) list.add(item)
                // Only the tapped cell is redrawn; several items may be chosen, so the other cells
                // keep their state.
                notifyItemChanged(holder.absoluteAdapterPosition)
            }
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.store_condition_sort_bg)
        binding = ViewStoreConditionFilterBinding.inflate(LayoutInflater.from(context), this)
        (binding.storeConditionLayoutFilter as? RecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = groupAdapter
        }
        binding.storeConditionFilterCleanUp.setOnClickListener {
            selectItems.clear()
            groupAdapter.notifyDataSetChanged()
        }
        binding.storeConditionFilterConfirm.setOnClickListener { finishSelect() }
        // Starts by showing every group that buildData returns.
        updateNeedStoreCharacteristic(true)
    }

    /**
     * 是否显示“商家特色”分组 (the last group of StoreHelper.buildData).
     */
    fun updateNeedStoreCharacteristic(needStoreCharacteristic: Boolean) {
        // The groups are rebuilt from buildData on each call, so passing true after false brings
        // the last group back.
        filterList.clear()
        filterList.addAll(StoreHelper.buildData(context))
        if (!needStoreCharacteristic && filterList.isNotEmpty()) {
            // The removed group's selection is dropped too, so a hidden group never appears in the
            // confirm result.
            selectItems.remove(filterList.removeAt(filterList.size - 1).title)
        }
        groupAdapter.setList(filterList)
    }

    fun initCallback(method: (HashMap<String, List<StoreFilter.StoreFilterItem>>) -> Unit) {
        this.method = method
    }

    /** 重置选中 */
    fun reset() {
        selectItems.clear()
        groupAdapter.notifyDataSetChanged()
    }

    private fun finishSelect() {
        val result = HashMap<String, List<StoreFilter.StoreFilterItem>>()
        // Each list is copied with toList, so later taps do not change what the callback received.
        // Groups with nothing chosen are left out, and the map is empty when nothing is chosen.
        selectItems.forEach { (title, items) ->
            if (items.isNotEmpty()) result[title] = items.toList()
        }
        // selectItems is not cleared here, so the choice stays shown until clean up or reset.
        method?.invoke(result)
    }
}
