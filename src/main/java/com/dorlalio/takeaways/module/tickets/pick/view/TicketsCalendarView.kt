/*
 * Shows a scrollable column of calendar months, each a seven-column grid of day cells with an
 * optional price, and lets the user pick one date or a start/end range. initData builds the month
 * and day beans and hands them to ListAdapter, and each bound month passes its days to a nested
 * DayListAdapter. A tap on a day goes up through both adapters' listeners to onSelectDate. That
 * method updates the view's startDate and endDate, pushes them back down through setSelectedDate
 * to redraw highlights, and then reports them to dateSelectListener. Scrolling reports the month
 * at the top to monthSelectListener, and setSelectDate can scroll to a month only after initData
 * has set startMonth.
 */
package com.dorlalio.takeaways.module.tickets.pick.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.DayBean
import com.dorlalio.takeaways.bean.tickets.DayOfWeekCompat
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.bean.tickets.MonthBean
import com.dorlalio.takeaways.bean.tickets.YearMonthCompat
import com.dorlalio.takeaways.databinding.ViewTicketsCalendarBinding
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.utils.addCurrencySymbol
import com.dorlalio.takeaways.utils.dp

/**
 * 日期日历视图
 */
class TicketsCalendarView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * When true, taps build a start/end range; when false, a tap only moves startDate.
     */
    private var multiSelect = false
    private var monthSelectListener: ((YearMonthCompat) -> Unit)? = null
    private var dateSelectListener: ((LocalDateCompat?, LocalDateCompat?) -> Unit)? =
        null

    /**
     * First and last month given to initData; setSelectDate measures its scroll distance from
     * startMonth.
     */
    private var startMonth: YearMonthCompat? = null
    private var endMonth: YearMonthCompat? = null
    /**
     * Current selection, written by onSelectDate and setSelectDate and copied into the adapters
     * after each change.
     */
    private var startDate: LocalDateCompat? = null
    private var endDate: LocalDateCompat? = null
    private lateinit var listAdapter: ListAdapter
    private lateinit var viewBinding: ViewTicketsCalendarBinding

    private val MAX_DAY_NUM = 90

    fun multiSelect(value: Boolean) {
        multiSelect = value
    }

    fun setOnMonthSelectListener(l: ((YearMonthCompat) -> Unit)?) {
        monthSelectListener = l
    }

    fun setOnDateSelectListener(l: ((LocalDateCompat?, LocalDateCompat?) -> Unit)?) {
        dateSelectListener = l
    }

    init {
        // The adapter's callback is routed to onSelectDate, so every day tap from any month ends
        // up in that one method.
        listAdapter = ListAdapter(this.context)
        listAdapter.setOnSelectedListener {
            onSelectDate(it)
        }
        viewBinding = ViewTicketsCalendarBinding.bind(inflate(context, R.layout.view_tickets_calendar, this))
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            // Called on every scroll step, so monthSelectListener can receive the same month many
            // times in a row.
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        var index = layoutManager.findFirstVisibleItemPosition()
                        val vFirst = layoutManager.findViewByPosition(index)
                        // If less than 12 dp of the first visible month's bottom is still on
                        // screen, that month is treated as scrolled away and the next one is
                        // reported instead.
                        if ((vFirst?.bottom ?: 0) < dp(12f)) {
                            index++
                        }
                        monthSelectListener?.invoke(listAdapter.getItem(index).yearMonth)
                    }
                }
            })
        }
    }

    /**
     * 默认从当前月开始共12个月
     */
    fun initData(priceMap: HashMap<String, Double>?) {
        // Twelve months inclusive: a start in March ends with February of the next year.
        val nowMonth = YearMonthCompat.now()
        initData(nowMonth, nowMonth.plusMonths(11), priceMap)
    }

    /**
     * 指定开始月和结束月
     *
     * @param startMonth
     * @param endMonth
     */
    fun initData(
        startMonth: YearMonthCompat, endMonth: YearMonthCompat, priceMap: HashMap<String, Double>?
    ) {
        // Walks month by month from startMonth, building one MonthBean per month with blank
        // leading cells followed by its real days.
        var tempDate = startMonth
        this.startMonth = startMonth
        this.endMonth = endMonth
        val allList = mutableListOf<MonthBean>()
        while (tempDate <= endMonth) {
            val year = tempDate.year
            val month = tempDate.month
            val childList = mutableListOf<DayBean>()

            // 在从周日开始的日历中 周一是2
            val firstWeek = tempDate.atDay(1).dayOfWeek.value
            // add prev invalid day
            if (firstWeek > 1) {
                for (i in 1..firstWeek - 1) {
                    childList.add(DayBean(null, true))
                }
            }

            // add valid day
            val dayList = mutableListOf<DayBean>()
            for (day in 1..tempDate.lengthOfMonth()) {
                val date = LocalDateCompat.of(year, month, day)
                // Prices are looked up by the date's string form; a missing map or key gives 0.0,
                // which hides the price text when bound.
                val price = priceMap?.get(date.toString()) ?: 0.0
                val bean = DayBean(date, true, price)
                bean.isPastDay()
                dayList.add(bean)
            }
            if (dayList.isNotEmpty()) {
                childList.addAll(dayList)
            } else {
                childList.clear()
            }

            if (childList.isNotEmpty()) {
                allList.add(MonthBean(tempDate, childList))
            }
            // Stops right after the end month is added, so together with the loop condition the
            // range is inclusive.
            if (tempDate == endMonth) {
                break
            }
            tempDate = tempDate.plusMonths(1)
        }
        // Every month in range gets an entry, so a list position equals the month's offset from
        // startMonth, which the scroll in setSelectDate depends on.
        listAdapter.setDataList(allList)
        // Reports the first month at once, since no scroll event has fired yet to report it.
        monthSelectListener?.invoke(listAdapter.getItem(0).yearMonth)
    }

    /**
     * Sets the selection from outside. In single-select mode the end is dropped, and in
     * multi-select mode an end that is not strictly after start is dropped, e.g. start 10 and end
     * 10 keeps only the start.
     */
    fun setSelectDate(start: LocalDateCompat?, end: LocalDateCompat?) {
        this.startDate = start
        this.endDate = end
        if (!multiSelect) {
            this.endDate = null
        } else if (start != null && end != null
            && !end.isAfter(this.startDate!!)
        ) {
            this.endDate = null
        }
        listAdapter.setSelectedDate(startDate, this.endDate)
        // 将开始日期滑动到顶部
        if (startDate != null && startMonth != null) {
            // Scrolls 400 ms later on the view's message queue and re-reads startMonth and
            // startDate at that time.
            postDelayed({
                val sm = startMonth!!
                val sd = startDate!!
                // 跨年时按12个月循环计算
                val distance = if (sd.month < sm.month) {
                    12 - sm.month + sd.month
                } else {
                    sd.month - sm.month
                }
                // At distance 0 the month is already first, so nothing scrolls. Otherwise the −10
                // px offset puts the month's top 10 px above the list's top edge.
                if (distance != 0) {
                    (viewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        distance, -10
                    )
                }
            }, 400)
        }
    }

    /**
     * In multi-select mode: with no start or a finished range, the tap starts a new range. A tap
     * on or after start sets the end, and a tap before start restarts. E.g. start 5, tap 3 sets
     * start 3; tap 8 sets end 8; tap 10 sets start 10 and clears the end.
     */
    private fun onSelectDate(date: LocalDateCompat) {
        if (multiSelect) {
            if (startDate == null || endDate != null) {
                startDate = date
                endDate = null
            } else if (date.isAfter(startDate!!) || date == startDate) {
                endDate = date
            } else {
                startDate = date
                endDate = null
            }
        } else {
            startDate = date
        }
        // Redraws the highlight before reporting, so the listener sees the same state that is
        // shown.
        listAdapter.setSelectedDate(startDate, endDate)
        // 选中日前回调
        dateSelectListener?.invoke(startDate, endDate)
    }


    /**
     * Outer list adapter with one row per month; each row holds its own DayListAdapter and
     * forwards that adapter's taps to selectedListener.
     */
    inner class ListAdapter(val context: Context) :
        RecyclerView.Adapter<ListAdapter.ItemViewHolder>() {

        private var dataList: List<MonthBean>? = null
        private var selectedListener: ((dateTime: LocalDateCompat) -> Unit)? = null
        /**
         * Copies of the view's selection, handed on to every day grid when a month is bound.
         */
        private var startDate: LocalDateCompat? = null
        private var endDate: LocalDateCompat? = null

        fun setDataList(list: List<MonthBean>?) {
            this.dataList = list
            notifyDataSetChanged()
        }

        fun setOnSelectedListener(l: ((dateTime: LocalDateCompat) -> Unit)?) {
            this.selectedListener = l
        }

        fun setSelectedDate(
            start: LocalDateCompat?,
            end: LocalDateCompat?,
        ) {
            this.startDate = start
            this.endDate = end
            // With no data there is nothing to redraw; the values are still stored for the next
            // bind.
            if (dataList.isNullOrEmpty()) {
                return
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ItemViewHolder {
            return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_month_list, parent, false))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.tvMonth.text = getMonthTitle(position)
            // The grid and its adapter are created once per holder; a recycled holder reuses them
            // and only gets new days and selection.
            if (holder.recyclerView.adapter == null) {
                holder.recyclerView.layoutManager = GridLayoutManager(context, 7)
                holder.recyclerView.adapter = DayListAdapter(context)
            }
            val mAdapter = holder.recyclerView.adapter as DayListAdapter
            mAdapter.setDataList(getItem(position).dayList)
            // The listener is set again on each bind because the inner adapter may come from a
            // recycled holder.
            mAdapter.setOnSelectedListener {
                selectedListener?.invoke(it)
            }
            mAdapter.setSelectedDate(startDate, endDate)
        }

        override fun getItemCount(): Int {
            // Returns 0 until setDataList has given a list.
            return if (dataList == null) 0 else dataList?.size ?: 0
        }

        fun getMonthTitle(position: Int): String {
            return TicketsHelper.getYearMonth(
                getItem(position).yearMonth.year,
                getItem(position).yearMonth.month
            )
        }

        /**
         * Assumes setDataList has run and position is in range; otherwise it throws.
         */
        fun getItem(position: Int): MonthBean {
            return dataList!![position]
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            lateinit var tvMonth: TextView
            lateinit var recyclerView: RecyclerView

            init {
                tvMonth = itemView.findViewById(R.id.tvMonth)
                recyclerView = itemView.findViewById(R.id.recyclerView)
            }
        }

        /**
         * Day grid for one month. It draws blanks, past days, prices and range highlights from its
         * copies of startDate and endDate.
         */
        inner class DayListAdapter(val context: Context) :
            RecyclerView.Adapter<DayListAdapter.ItemViewHolder>() {

            private var dataList: List<DayBean>? = null
            private var selectedListener: ((dateTime: LocalDateCompat) -> Unit)? = null
            private var startDate: LocalDateCompat? = null
            private var endDate: LocalDateCompat? = null

            fun setDataList(list: List<DayBean>?) {
                this.dataList = list
                notifyDataSetChanged()
            }

            fun setOnSelectedListener(l: ((dateTime: LocalDateCompat) -> Unit)?) {
                this.selectedListener = l
            }

            fun setSelectedDate(
                start: LocalDateCompat?,
                end: LocalDateCompat?,
            ) {
                this.startDate = start
                this.endDate = end
                if (dataList.isNullOrEmpty()) {
                    return
                }
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): ItemViewHolder {
                return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_day_list, parent, false))
            }

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                val itemData = getItem(position)
                val date = itemData.date
                // Blank leading cells are disabled and all state is cleared, because a recycled
                // holder may still show a previous day.
                if (date == null) {
                    // invalid data
                    holder.viewRoot.isEnabled = false
                    holder.tvDay.visibility = View.GONE
                    holder.tvExtra.visibility = View.GONE
                    holder.tvExtra2.visibility = View.GONE
                    holder.viewRoot.isSelected = false
                    holder.viewRoot.background = null
                    holder.viewContainer.isSelected = false
                } else {
                    holder.tvDay.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the price row's space, so cells with and
                    // without a price stay the same height.
                    holder.tvExtra2.visibility = if (itemData.price > 0) View.VISIBLE else View.INVISIBLE
                    holder.tvExtra2.text = addCurrencySymbol(itemData.price, "USD", false)
                    holder.tvDay.text = date.dayOfMonth.toString()
                    // Past days are disabled and lose any highlight even if they fall inside the
                    // selected range.
                    if (getItem(position).isPastDay()) {
                        holder.viewRoot.isEnabled = false
                        holder.tvDay.isEnabled = false
                        holder.tvExtra.isEnabled = false
                        holder.tvExtra2.isEnabled = false
                        holder.viewRoot.isSelected = false
                        holder.viewRoot.background = null
                        holder.viewContainer.isSelected = false
                    } else {
                        holder.viewRoot.isEnabled = true
                        holder.tvDay.isEnabled = true
                        holder.tvExtra.isEnabled = true
                        holder.tvExtra2.isEnabled = true
                        holder.viewRoot.setOnClickListener {
                            // Checked again when tapped instead of relying only on the state from
                            // binding.
                            if (getItem(position).isPastDay()) {
                                // 过去的日期不可选
                                return@setOnClickListener
                            }
                            selectedListener?.invoke(date)
                        }
                        // A full range exists, so each cell draws as start, end, middle, same-day
                        // or outside.
                        if (endDate != null) {
                            when (judgeSelectDate(date)) {
                                0 -> {
                                    holder.viewContainer.isSelected = true
                                    // The start cell gets a band toward the right unless it
                                    // already sits at the end of a row (Saturday) or is the last
                                    // day of the month.
                                    if (date.dayOfWeek != DayOfWeekCompat.SATURDAY && date.dayOfMonth != date.lengthOfMonth()) {
                                        holder.viewRoot.setBackgroundResource(R.drawable.bg_select_left)
                                    } else {
                                        holder.viewRoot.background = null
                                    }
                                }
                                1 -> {
                                    holder.viewContainer.isSelected = true
                                    // The end cell gets a band from the left unless it begins a
                                    // row (Sunday) or is the first day of the month.
                                    if (date.dayOfWeek != DayOfWeekCompat.SUNDAY && date.dayOfMonth != 1) {
                                        holder.viewRoot.setBackgroundResource(R.drawable.bg_select_right)
                                    } else {
                                        holder.viewRoot.background = null
                                    }
                                }
                                2 -> {
                                    // 夹在中间的
                                    holder.viewContainer.isSelected = false
                                    // The middle band's shape depends on row edges: middle2 when
                                    // the cell both starts and ends a row, left at a row start or
                                    // day 1, right at a row end or the last day, plain middle
                                    // otherwise.
                                    if (date.dayOfWeek == DayOfWeekCompat.SUNDAY && date.dayOfMonth == date.lengthOfMonth() || date.dayOfWeek == DayOfWeekCompat.SATURDAY && date.dayOfMonth == 1) {
                                        holder.viewRoot.setBackgroundResource(R.drawable.bg_select_middle2)
                                    } else if (date.dayOfWeek == DayOfWeekCompat.SUNDAY || date.dayOfMonth == 1) {
                                        holder.viewRoot.setBackgroundResource(R.drawable.bg_select_left)
                                    } else if (date.dayOfWeek == DayOfWeekCompat.SATURDAY || date.dayOfMonth == date.lengthOfMonth()) {
                                        holder.viewRoot.setBackgroundResource(R.drawable.bg_select_right)
                                    } else {
                                        holder.viewRoot.setBackgroundResource(R.drawable.bg_select_middle)
                                    }
                                }
                                // Start and end are the same day, so the cell is marked but no
                                // band is drawn.
                                3 -> {
                                    holder.viewContainer.isSelected = true
                                    holder.viewRoot.background = null
                                }
                                else -> {
                                    holder.viewContainer.isSelected = false
                                    holder.viewRoot.background = null
                                }
                            }
                        } else {
                            // Without an end only the start cell is marked, and no band is drawn.
                            holder.viewContainer.isSelected = judgeSelectDate(date) == 0
                            holder.viewRoot.background = null
                        }
                    }
                }
            }

            override fun getItemCount(): Int {
                return if (dataList == null) 0 else dataList?.size ?: 0
            }

            private fun getItem(position: Int): DayBean {
                return dataList!![position]
            }

            /**
             * 0开始 1结束  2中间  3重合  -1不在范围内
             */
            private fun judgeSelectDate(sData: LocalDateCompat): Int {
                // The same-day case is tested first; otherwise a date equal to both start and end
                // would return 0.
                if (sData.isEqual(this.startDate) && sData.isEqual(this.endDate)) {
                    return 3
                } else if (this.startDate != null && sData.isEqual(this.startDate)) {
                    return 0
                } else if (this.endDate != null && sData.isEqual(this.endDate)) {
                    return 1
                } else if (this.startDate != null && sData.isAfter(this.startDate!!)
                    && this.endDate != null && sData.isBefore(this.endDate!!)
                ) {
                    return 2
                }
                return -1
            }

            inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                lateinit var viewRoot: ViewGroup
                lateinit var viewContainer: View
                lateinit var tvDay: TextView
                lateinit var tvExtra: TextView
                lateinit var tvExtra2: TextView

                init {
                    viewRoot = itemView.findViewById(R.id.viewRoot)
                    viewContainer = itemView.findViewById(R.id.viewContainer)
                    tvDay = itemView.findViewById(R.id.tvDay)
                    tvExtra = itemView.findViewById(R.id.tvExtra)
                    tvExtra2 = itemView.findViewById(R.id.tvExtra2)
                }
            }
        }
    }
}
