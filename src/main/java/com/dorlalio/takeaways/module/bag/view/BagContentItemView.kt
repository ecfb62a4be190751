/*
 * Compound view for a filled bag. It has a header row reused from BagInsertView above a divided
 * vertical list, and each setData call rebuilds that list from placeholder data.
 */
package com.dorlalio.takeaways.module.bag.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.ViewBagContentItemBinding
import com.dorlalio.takeaways.module.bag.adapter.BagContentItemAdapter

class BagContentItemView : LinearLayout {

    lateinit var bind: ViewBagContentItemBinding
    val adapter: BagContentItemAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        orientation = VERTICAL

        // Inflation must come before binding. The recycler's layout and divider are set here, but
        // the adapter is attached only in setData.
        inflate(context, R.layout.view_bag_content_item, this)
        bind = ViewBagContentItemBinding.bind(rootView)
        initRecycler()
        adapter = BagContentItemAdapter()
    }

    fun setData(num: Int) {
        val list = mutableListOf<String>()
        // The range 0..n is inclusive, so with n from 1 to 4 the list gets 2 to 5 empty strings.
        // For example, n = 3 yields 4 rows.
        for (i in 0..(1..4).random()) {
            list.add("")
        }
        // Passing false selects the header's second action text.
        bind.bagInsertView.setData(num, false)
        bind.recycler.adapter = adapter
        adapter.setList(list)
    }

    private fun initRecycler() {
        bind.recycler.layoutManager = LinearLayoutManager(context)
        bind.recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
}
