/*
 * Header that lists recent airport searches as tags, with a clear-history action. The constructor
 * styles the tag view once and wires both clicks. setTagList supplies the records. A tag tap is
 * mapped back to its record's keyword. Both listeners are nullable fields read when the event
 * fires, so they can be set after construction. A tap before that does nothing.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.search.AirportSearchRecordItem
import com.dorlalio.takeaways.databinding.ViewHeaderCityHistoryBinding
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getScreenWidth

class HistorySearchHeaderView : LinearLayout {
    val presenter: TicketsContract.Presenter
    private val viewBinding: ViewHeaderCityHistoryBinding
    private var onItemClickListener: ((String?) -> Unit)? = null
    private var onClearHistoryListener: (() -> Unit)? = null

    constructor(context: Context, presenter: TicketsContract.Presenter) : super(context) {
        this.presenter = presenter
        orientation = VERTICAL
        viewBinding = ViewHeaderCityHistoryBinding.bind(
            View.inflate(context, R.layout.view_header_city_history, this)
        )
        viewBinding.tvClearHistory.setOnClickListener {
            onClearHistoryListener?.invoke()
        }
        viewBinding.viewTagHistory.run {
            // The minimum tag width is the screen width less 24dp and 16dp, split three ways. For
            // example, a 1080-pixel screen where those margins come to 72 and 48 pixels gives
            // (1080 - 72 - 48) / 3 = 320.
            setMinW(getTagWidth())
            setBackgroundColor(arrayOf("#FFFFFF", "#FFFFFF"))
            setTextColor(arrayOf("#000000", "#000000"))
            setBorderColor(arrayOf("#D7D7D7", "#D7D7D7"))
            setTagItemPadding(10, 8)
            setRadius(8f)
            setTextSize(14f)
            setTagClickable(true)
            setOnTagSelectedListener {
                // A tag that is not an AirportSearchRecordItem passes null to the listener instead
                // of a keyword.
                onItemClickListener?.invoke(
                    (it as? AirportSearchRecordItem)?.keyword
                )
            }
        }
    }

    // Three tags per row
    private fun getTagWidth() = (getScreenWidth(this, context!!) - 24f.dp() - 16f.dp()) / 3

    fun setOnItemClickListener(listener: ((String?) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun setOnClearHistoryListener(listener: (() -> Unit)?) {
        this.onClearHistoryListener = listener
    }

    /**
     * The list goes straight to the tag view; the click mapping above expects its items back as
     * AirportSearchRecordItem.
     */
    fun setTagList(it: List<AirportSearchRecordItem>?) {
        viewBinding.viewTagHistory.setTagList(it)
    }

}
