/*
 * Shows a vertical, single-choice list of six fixed sort options and reports the chosen one
 * through the callback set by initCallback. That callback must be set before the first tap,
 * because method is lateinit. The adapter draws a row as selected when its position equals
 * currentSelectPos. Tapping a different row moves that index, redraws the old and new rows and
 * calls finishSelect, which turns the index into a StoreSort or null.
 */
package com.dorlalio.takeaways.home2.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.EConstant
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.view.MaxHeightRecyclerView

class StoreConditionSort : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val storeSortList = mutableListOf<StoreSort>()

    /**
     * -1 means no option is selected, and reset returns the index to this value.
     */
    private var currentSelectPos = -1

    private val sortAdapter = object : DorlaLioBaseAdapter<StoreSort>(R.layout.item_recycler_store_condition_sort, null) {
        override fun convert(helper: BaseViewHolder, item: StoreSort) {
            // The position is captured when the row is bound, and the click listener below
            // compares and stores this captured value.
            val pos = helper.adapterPosition
            helper.getView<TextView>(R.id.storeConditionSortTitle).let {
                it.text = item.title
                it.isSelected = pos == currentSelectPos
            }
            helper.itemView.setOnClickListener {
                // Tapping the row that is already selected does nothing and sends no callback.
                if (currentSelectPos != pos) {
                    val oldPos = currentSelectPos
                    currentSelectPos = pos
                    notifyItemChanged(oldPos)
                    notifyItemChanged(currentSelectPos)
                    finishSelect()
                }
            }
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.store_condition_sort_bg)
        View.inflate(context, R.layout.view_store_condition_sort, this)
        findViewById<MaxHeightRecyclerView>(R.id.storeConditionLayoutSort).let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = sortAdapter
        }
        initData()
    }

    private fun initData() {
        // Each title is paired with the STORE_SORT value at the same index, 0 through 5, so this
        // list order decides which value each row reports.
        val data = arrayListOf<StoreSort>().apply {
            add(StoreSort(R.string.智能排序.toResString(), EConstant.STORE_SORT[0]))
            add(StoreSort(R.string.距离最近.toResString(), EConstant.STORE_SORT[1]))
            add(StoreSort(R.string.评分最高.toResString(), EConstant.STORE_SORT[2]))
            add(StoreSort(R.string.销量最高.toResString(), EConstant.STORE_SORT[3]))
            add(StoreSort(R.string.起送价最低.toResString(), EConstant.STORE_SORT[4]))
            add(StoreSort(R.string.最早送达.toResString(), EConstant.STORE_SORT[5]))
        }
        storeSortList.addAll(data)
        sortAdapter.setNewData(storeSortList)
    }

    private lateinit var method: (StoreSort?) -> Unit

    fun initCallback(method: (StoreSort?) -> Unit) {
        this.method = method
    }

    private fun finishSelect() {
        // An index outside the list, such as the initial -1, is reported as null.
        val storeSort = if (currentSelectPos < 0 || currentSelectPos >= storeSortList.size) {
            null
        } else {
            storeSortList[currentSelectPos]
        }
        method.invoke(storeSort)
    }

    /**
     * Rebinds every row on attach so the highlight matches currentSelectPos. For example, after
     * reset set the index to -1 without notifying the adapter, the old highlight is cleared here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sortAdapter.notifyDataSetChanged()
    }

    /**
     * Only the index is cleared: rows keep their highlight until they are rebound, and no callback
     * fires.
     */
    fun reset() {
        currentSelectPos = -1
    }

}
