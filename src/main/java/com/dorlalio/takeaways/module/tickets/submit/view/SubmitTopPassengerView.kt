/*
 * Lists the saved passengers, showing only the first FOLDED until the expand row is tapped.
 * updateUI stores the list, start time and international flag, then showList chooses the whole
 * list or its head and turns the arrow. The expand row only flips expanded and calls showList
 * again. The add button passes the stored start time and flag on, so it sees whatever updateUI
 * last set.
 */
package com.dorlalio.takeaways.module.tickets.submit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.databinding.ViewSubmitTopPassengerBinding
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.module.tickets.address.adapter.SubmitTopPassengerAdapter
import com.dorlalio.takeaways.utils.getActivity
import com.dorlalio.takeaways.utils.visible

/**
 * The saved passengers of the submit screen, folded to one row until expanded; "add" opens the
 * passenger form for a new saved passenger.
 */
class SubmitTopPassengerView : LinearLayout {

    var startTime: String? = null
    var haveInternational = false

    private val bind: ViewSubmitTopPassengerBinding
    private val passengerAdapter = SubmitTopPassengerAdapter()
    /**
     * Survives updateUI calls, so a new list keeps the current folded or expanded state.
     */
    private var expanded = false
    private var allList: MutableList<PassengerInfoBean>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        bind = ViewSubmitTopPassengerBinding.inflate(LayoutInflater.from(context), this, true)
        bind.recycler.layoutManager = LinearLayoutManager(context)
        bind.recycler.adapter = passengerAdapter
        bind.tvAdd.setOnClickListener {
            // Without a host activity the tap does nothing. Otherwise the form opens with one
            // blank passenger and request code 1.
            TicketsAddressEditActivity.start(context.getActivity() ?: return@setOnClickListener, startTime, haveInternational, arrayListOf(PassengerInfoBean()), 1)
        }
        bind.expandLayout.setOnClickListener {
            expanded = !expanded
            showList()
        }
    }

    fun getPassengerAdapter(): SubmitTopPassengerAdapter = passengerAdapter

    fun updateUI(time: String?, international: Boolean, list: MutableList<PassengerInfoBean>?) {
        startTime = time
        haveInternational = international
        allList = list
        // The expand row appears only with more than FOLDED entries. For example, 4 passengers
        // show it and 3 hide it.
        bind.expandLayout.visible((list?.size ?: 0) > FOLDED)
        showList()
    }

    private fun showList() {
        val list = allList
        bind.ivExpand.rotation = if (expanded) 180f else 0f
        // An expanded, null or short list passes whole. Otherwise only the first FOLDED pass, so 5
        // folded passengers show indices 0 to 2.
        passengerAdapter.setList(if (expanded || list == null || list.size <= FOLDED) list else list.subList(0, FOLDED))
    }

    companion object {
        private const val FOLDED = 3
    }
}
