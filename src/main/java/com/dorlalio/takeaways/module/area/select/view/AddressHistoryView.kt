/*
 * Shows saved addresses under a title that reflects whether the user is logged in, along with a
 * login prompt that does the same. Each constructor inflates the layout, attaches a
 * HistoryAddressListAdapter to the RecyclerView and reads the login state once. setAddressList and
 * getAddressList write and read the rows, and taps reach OnAddressSelectedListener.
 */
package com.dorlalio.takeaways.module.area.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.module.area.adapter.HistoryAddressListAdapter
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.widget.LinearItemDecoration

class AddressHistoryView : ConstraintLayout {

    /**
     * Read when a row is tapped, so a listener set after construction still takes effect; while it
     * is null, taps are dropped.
     */
    private var selectedListener: OnAddressSelectedListener? = null

    private lateinit var tvTitle: TextView
    private lateinit var tvLogin: TextView
    private lateinit var listAdapter: HistoryAddressListAdapter
    private lateinit var recyclerView: RecyclerView

    constructor(context: Context) : super(context) {
        // Must run before the findViewById calls below, which otherwise return null and make the
        // !! assertions throw.
        View.inflate(context, R.layout.view_address_history, this)

        tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        tvLogin = findViewById<TextView>(R.id.tvLogin)!!

        // Starts without data; the click handler indexes the adapter's current list, so the
        // reported item is the one held at the tapped position.
        listAdapter = HistoryAddressListAdapter(null).apply {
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

        tvLogin.setOnClickListener {
            DorlaLioUtils.openLoginPage(context)
        }
        updateLoginStatus()
    }

    /**
     * Used when inflated from XML; it repeats every setup step of the constructor above, so any
     * change to the setup must be made in both.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        View.inflate(context, R.layout.view_address_history, this)

        tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        tvLogin = findViewById<TextView>(R.id.tvLogin)!!

        listAdapter = HistoryAddressListAdapter(null).apply {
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

        tvLogin.setOnClickListener {
            DorlaLioUtils.openLoginPage(context)
        }
        updateLoginStatus()
    }

    /**
     * Reads the login flag afresh on each call, since nothing here observes it. When logged in, it
     * shows the history title and hides the prompt; otherwise it shows the not-logged-in tip and
     * the prompt.
     */
    fun updateLoginStatus() {
        val isLogin = DorlaLioUtils.isHasLogin
        tvTitle.setText(if(isLogin) R.string.history_address else R.string.tips_address_not_login)
        tvLogin.visibility = if(isLogin) GONE else VISIBLE
    }

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener?) {
        selectedListener = listener
    }

    fun setAddressList(dataList: List<AddressInfo>?) {
        listAdapter.setList(dataList)
    }

    /**
     * Returns the adapter's own data list, the one setAddressList last filled.
     */
    fun getAddressList(): List<AddressInfo> {
        return listAdapter.data
    }

    interface OnAddressSelectedListener{
        fun onSelected(addressInfo: AddressInfo)
    }

}
