/*
 * Custom vertical LinearLayout that shows a fixed list of store sort options in a RecyclerView and
 * reports the user's choice through a callback. Every constructor runs init, which attaches the
 * adapter and loads six options with row 0 selected. A click on an unselected row moves
 * currentSelectPos, redraws the old and new rows, and passes the chosen StoreSort to the function
 * given to initCallback. reset sets the position to -1 without redrawing, and the rows show it on
 * their next bind, such as the full rebind in onAttachedToWindow.
 */
package com.dorlalio.takeaways.module.store.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.store.StoreSort
import com.dorlalio.takeaways.databinding.ViewStoreConditionSortBinding
import com.dorlalio.takeaways.utils.toResString

/**
 * @Note 商家条件筛选-排序
 */
class StoreConditionSort : LinearLayout {

    // 初始化
    private val viewStoreConditionSortBinding: ViewStoreConditionSortBinding = ViewStoreConditionSortBinding.inflate(LayoutInflater.from(context), this)
    // 当前选中POS
    private var currentSelectPos: Int = 0

    // 数据源
    private val storeSortList: MutableList<StoreSort> = mutableListOf()
    // 列表配置
    private val sortAdapter: DorlaLioBaseAdapter<StoreSort> = object : DorlaLioBaseAdapter<StoreSort>(R.layout.item_recycler_store_condition_sort, null) {
        override fun convert(holder: BaseViewHolder, item: StoreSort) {
            // 绑定时的位置，点击时使用
            val pos = holder.absoluteAdapterPosition
            holder.getView<TextView>(R.id.storeConditionSortTitle).apply {
                text = item.title
                // After reset (-1), row 0 is drawn as selected. Clicking row 0 still counts as a
                // new choice, because -1 differs from 0.
                isSelected = pos == currentSelectPos || (pos == 0 && currentSelectPos == -1)
            }
            holder.itemView.setOnClickListener {
                if (currentSelectPos != pos) {
                    //取消上次选中
                    val lastSelectPosition = currentSelectPos
                    currentSelectPos = pos
                    //重新设置新选中
                    notifyItemChanged(lastSelectPosition)
                    notifyItemChanged(currentSelectPos)
                    finishSelect()
                }
            }
        }
    }
    
    constructor(context: Context) : super(context) {
        this.init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init()
    }

    private fun init() {
        this.orientation = VERTICAL
        this.setBackgroundResource(R.drawable.store_condition_sort_bg)
        viewStoreConditionSortBinding.storeConditionLayoutSort.layoutManager = LinearLayoutManager(viewStoreConditionSortBinding.storeConditionLayoutSort.context, LinearLayoutManager.VERTICAL, false)
        viewStoreConditionSortBinding.storeConditionLayoutSort.adapter = sortAdapter

        initData()
    }

    /** 重置选中位置 */
    fun reset() {
        // Nothing is redrawn here. The highlight changes only when the rows are bound again.
        currentSelectPos = -1
    }
    /** 更新数据 */
    private fun initData() {
        storeSortList.apply {
            // addAll appends rather than replaces. Only init calls this once, so the list holds
            // exactly the six entries.
            addAll(this@StoreConditionSort.buildData())
            this@StoreConditionSort.sortAdapter.setList(this)
        }
    }

    private fun buildData(): MutableList<StoreSort> {
        // Sets the initial selection to the first option.
        currentSelectPos = 0
        return mutableListOf(
                StoreSort(R.string.auto_sort.toResString(), DorlaLioConstant.STORE_SORT[0]),
                StoreSort(R.string.nearby_store.toResString(), DorlaLioConstant.STORE_SORT[1]),
                StoreSort(R.string.best_comment.toResString(), DorlaLioConstant.STORE_SORT[3]),
                StoreSort(R.string.best_sell.toResString(), DorlaLioConstant.STORE_SORT[2]),
                StoreSort(R.string.lowest_delivery_free.toResString(), DorlaLioConstant.STORE_SORT[4]),
                StoreSort(R.string.fast_speedy.toResString(), DorlaLioConstant.STORE_SORT[5])
        )
    }

    /**
     * This must be set through initCallback before the first row click. Otherwise finishSelect
     * reads an uninitialized lateinit property and throws.
     */
    private lateinit var method: (StoreSort?) -> Unit
    fun initCallback(method: (StoreSort?) -> Unit) {
        this.method = method
    }
    /**
     * Passes null when the position lies outside the list, for example -1 after reset.
     */
    private fun finishSelect() = method.invoke(storeSortList.run { if (currentSelectPos < 0 || currentSelectPos >= this.size) null else this[currentSelectPos] })

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds every row so the selection state, including a reset to -1, is drawn again.
        sortAdapter.notifyDataSetChanged()
    }
}
