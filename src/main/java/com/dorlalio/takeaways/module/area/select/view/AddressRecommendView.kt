/*
 * Shows recommended addresses in a vertically stacked list and reports the one the user taps. Each
 * constructor inflates the layout into this LinearLayout, builds an empty
 * RecommendAddressListAdapter and attaches it to the RecyclerView. setAddressList then fills the
 * rows, and OnAddressSelectedListener receives a RecommendAddressInfo for each tap.
 */
package com.dorlalio.takeaways.module.area.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.area.RecommendAddressInfo
import com.dorlalio.takeaways.module.area.adapter.RecommendAddressListAdapter
import com.dorlalio.takeaways.widget.LinearItemDecoration

class AddressRecommendView : LinearLayout {

    /**
     * Looked up when a row is tapped, so it can be set or cleared at any time after construction;
     * null means taps do nothing.
     */
    private var selectedListener: OnAddressSelectedListener? = null
    private lateinit var listAdapter: RecommendAddressListAdapter
    private lateinit var recyclerView: RecyclerView

    constructor(context: Context) : super(context) {
        // Must precede findViewById, or the lookup returns null and the !! below throws.
        View.inflate(context, R.layout.view_address_recommend, this)
        orientation = VERTICAL

        // The adapter starts empty. A tapped row's item is passed to the listener.
        listAdapter = RecommendAddressListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                selectedListener?.onSelected(data[position])
            }
        }
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearItemDecoration(context, 16))
            adapter = listAdapter
        }
    }

    /**
     * Used when inflated from XML; it duplicates the setup above step for step, so edits to one
     * constructor belong in both.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        View.inflate(context, R.layout.view_address_recommend, this)
        orientation = VERTICAL

        listAdapter = RecommendAddressListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                selectedListener?.onSelected(data[position])
            }
        }
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearItemDecoration(context, 16))
            adapter = listAdapter
        }
    }

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener?) {
        selectedListener = listener
    }

    /**
     * Passes the list straight to the adapter's setList; no copying or filtering happens here.
     */
    fun setAddressList(dataList: List<RecommendAddressInfo>?) {
        listAdapter.setList(dataList)
    }

    interface OnAddressSelectedListener{
        fun onSelected(addressInfo: RecommendAddressInfo)
    }
}
