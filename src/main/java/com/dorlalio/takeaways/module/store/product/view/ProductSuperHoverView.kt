/*
 * Shows a title and a horizontal row of ProductType entries backed by a SuperSecondAdapter. A tap
 * moves the adapter's selection and scrolls to it. It then hands the position and the adapter's
 * whole list to the listener given to setStageTypeClick. setList resets the selection to 0 before
 * the data is replaced. setSelectPosition ignores the position that is already selected.
 */
package com.dorlalio.takeaways.module.store.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.databinding.ViewProductSuperListHoverBinding
import com.dorlalio.takeaways.module.store.product.adapter.SuperSecondAdapter

/**
 * Header over a supermarket's product list: the current category's name and a row of its
 * second-level categories; tapping one selects it and tells the listener.
 */
class ProductSuperHoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot true puts the inflated layout under this LinearLayout, so the view needs no
     * other content.
     */
    private val binding = ViewProductSuperListHoverBinding.inflate(LayoutInflater.from(context), this, true)
    private val secondAdapter = SuperSecondAdapter()
    private var stageTypeClick: ((Int, List<ProductType?>) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding.recyclerHover.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerHover.adapter = secondAdapter
        secondAdapter.setOnItemClickListener { _, _, position ->
            setSelectPosition(position)
            // The listener runs after the selection has moved, so getSelectPosition already gives
            // the tapped index inside it. It also runs when the tapped entry was already selected,
            // because only the select and scroll are skipped then.
            stageTypeClick?.invoke(position, secondAdapter.data)
        }
    }

    fun setText(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * A new list starts with its first entry selected; null empties the row.
     */
    fun setList(list: List<ProductType>?) {
        // The index is written straight to the adapter field rather than through setSelect.
        // setList then rebinds every row with the new data.
        secondAdapter.selectPosition = 0
        secondAdapter.setList(list)
    }

    fun setStageTypeClick(listener: (position: Int, list: List<ProductType?>) -> Unit) {
        stageTypeClick = listener
    }

    fun getSelectPosition(): Int = secondAdapter.selectPosition

    fun setSelectPosition(position: Int) {
        // The early return spares a redundant row refresh and scroll for the position already
        // selected.
        if (position == secondAdapter.selectPosition) return
        secondAdapter.setSelect(position)
        binding.recyclerHover.scrollToPosition(position)
    }
}
