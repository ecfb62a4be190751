/*
 * Shows a bottom-anchored list of weight strings and reports the tapped row to the caller through
 * OnSelectListener. initData fills cityExpressWeightList, the same list instance that initLogic
 * hands to WeightListAdapter and that the click handler reads back by position. A tap first moves
 * the adapter's highlight and then passes the index and the raw string to the listener.
 */
package com.dorlalio.takeaways.module.cityexpress.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.DialogWeightBinding
import com.dorlalio.takeaways.widget.LinearItemDecoration

/**
 * 城际快递-重量选择弹窗
 */
class WeightDialog(context: Context, val listener: OnSelectListener)
    : DorlaLioBaseDialog2<DialogWeightBinding>(context, R.style.bottom_dialog) {

    /**
     * Filled only by initData; the click handler indexes it with the adapter position, so the rows
     * and this list must stay in the same order.
     */
    private val cityExpressWeightList: MutableList<String> = mutableListOf()
    private lateinit var listAdapter: WeightListAdapter


    override fun initViewBinding(): DialogWeightBinding {
        return DialogWeightBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        viewBinding.ivClose.setOnClickListener { dismiss() }

        listAdapter = WeightListAdapter(cityExpressWeightList).apply {
            // updateItem runs before the callback, so the highlight has already moved when the
            // listener reacts (the fragment dismisses the dialog there).
            setOnItemClickListener { _, _, position ->
                updateItem(position)
                listener.onSelected(position, cityExpressWeightList[position])
            }
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val linearItemDecoration = LinearItemDecoration(context, 16)
            addItemDecoration(linearItemDecoration)
            adapter = listAdapter
        }
    }

    override fun isShowBottom(): Boolean {
        return true
    }

    override fun initWidthMargin(): Int {
        return 0
    }

    /**
     * Appends to the current contents rather than replacing them; a null list adds nothing.
     */
    fun initData(list: List<String>?) {
        list?.let { cityExpressWeightList.addAll(it) }
    }

    /**
     * listAdapter is lateinit and is assigned in initLogic, so reading it before that throws.
     */
    fun reset() {
        listAdapter.reset()
    }


    interface OnSelectListener {
        fun onSelected(position: Int, selectItem: String)
    }
}
