/*
 * Draws a horizontal strip of DAYS consecutive days starting from a given first day, with one
 * TextView per day built in code by DayAdapter. setup fills the day list and the selection, and
 * setLowestFare supplies a fare map keyed by each day's toString; both redraw the whole strip.
 * Tapping a day other than the selected one moves the selection and reports the day through the
 * listener. The strip stays empty until the host calls setup.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.databinding.ViewTicketsCalendar2Binding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.dp

/**
 * The day strip above the flight list: the next days from today, each with its weekday and, when
 * known, its lowest fare; the calendar button opens the full date picker.
 */
class TicketsCalendarView2 : LinearLayout {

    private val bind: ViewTicketsCalendar2Binding
    private val days = ArrayList<LocalDateCompat>()
    /**
     * May be null or fall outside the strip, in which case no day is highlighted.
     */
    private var selected: LocalDateCompat? = null
    /**
     * Looked up by each day's toString, so the caller's keys must use the same form.
     */
    private var fares: Map<String, Double> = emptyMap()
    private var onDateSelectListener: ((LocalDateCompat) -> Unit)? = null
    private val dayAdapter = DayAdapter()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        bind = ViewTicketsCalendar2Binding.inflate(LayoutInflater.from(context), this, true)
        bind.recyclerViewDay.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bind.recyclerViewDay.adapter = dayAdapter
    }

    /**
     * Shows DAYS days from today (or from the first allowed day) with date selected.
     */
    fun setup(date: LocalDateCompat?, firstDay: LocalDateCompat = LocalDateCompat.now()) {
        days.clear()
        // With DAYS at 30, this adds the first day and the 29 days after it.
        for (i in 0 until DAYS) days.add(firstDay.plusDays(i))
        selected = date
        dayAdapter.notifyDataSetChanged()
        // Scrolls only when the selected date is in the strip; otherwise the scroll position stays
        // where it was.
        val index = days.indexOfFirst { it.isEqual(date) }
        if (index >= 0) bind.recyclerViewDay.scrollToPosition(index)
    }

    /** Lowest fares by date ("yyyy-MM-dd", as the date picker reads them). */
    fun setLowestFare(map: Map<String, Double>) {
        fares = map
        dayAdapter.notifyDataSetChanged()
    }

    fun setOnDateSelectListener(listener: (LocalDateCompat) -> Unit) {
        onDateSelectListener = listener
    }

    fun setOnCalendarClickListener(listener: () -> Unit) {
        bind.tvCalendar.setOnClickListener { listener.invoke() }
    }

    private inner class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                setPadding(dp(10f), dp(6f), dp(10f), dp(6f))
                // Every cell has a fixed 72dp width, so day cells line up whatever their text
                // length.
                layoutParams = RecyclerView.LayoutParams(dp(72f), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun getItemCount(): Int = days.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val day = days[position]
            val textView = holder.itemView as TextView
            val fare = fares[day.toString()]
            textView.text = "${TicketsHelper.getWeekStr(day)}\n${day.formatMmDdShow()}" +
                (if (fare != null && fare > 0) "\n${fare.addCurrencySymbol("USD", false)}" else "")
            val isSelected = day.isEqual(selected)
            textView.isSelected = isSelected
            textView.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.colorAccent else R.color.black))
            textView.setOnClickListener {
                // Tapping the selected day again does nothing, so the listener is not called twice
                // for one date.
                if (day.isEqual(selected)) return@setOnClickListener
                selected = day
                // The whole strip is redrawn so the previous day loses its highlight.
                notifyDataSetChanged()
                onDateSelectListener?.invoke(day)
            }
        }
    }

    companion object {
        const val DAYS = 30
    }
}
