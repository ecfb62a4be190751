/*
 * Shows the passenger slots of a ticket order as one row per entry of listData, and lets the user
 * fill or empty those slots by tapping entries in the frequent-passenger list of topPassengerView.
 * setData must run first: it stores the slot list, the departure time and the international flag,
 * builds the rows, and counts the slots of each passenger type into adultList, chdList and
 * infList. Tapping a frequent passenger who already has a slot swaps that slot back to an empty
 * bean of the same type. Tapping one who has no slot fetches their details through presenter and
 * places them in the first empty slot of a matching type, through judgePassengerInsert. After each
 * change, updateData redraws the rows, and onPassengerClick receives true once all three type
 * lists are empty.
 */
package com.dorlalio.takeaways.module.tickets.submit.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.databinding.ViewSubmitPassengersBinding
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.module.tickets.address.adapter.SubmitTopPassengerAdapter
import com.dorlalio.takeaways.module.tickets.submit.SubmitTicketsOrderContract
import com.dorlalio.takeaways.module.tickets.submit.SubmitTicketsOrderPresenter
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.getActivity
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

class SubmitPassengersView : LinearLayout {

    /**
     * Passed to every row's setEditMode when the row is drawn, so a change only affects rows drawn
     * afterwards.
     */
    var haveEdit = true
    /**
     * Holds the same list object that setData receives, so in-place edits here also change the
     * caller's list; judgePassengerInsert treats entries with id 0 as free slots, and each index
     * matches the row at that index in listView.
     */
    var listData: ArrayList<PassengerInfoBean>? = null
    /**
     * Rows built by setData, in the same order as listData; updateData redraws them by index.
     */
    var listView = mutableListOf<PassengersItemView>()
    /**
     * These three lists work as counters of open slots per type: setData adds one bean for each
     * slot, each insert removes one entry, and each removal adds the released bean back. An empty
     * list therefore means no open slot of that type is left.
     */
    var adultList = arrayListOf<PassengerInfoBean>()
    var chdList = arrayListOf<PassengerInfoBean>()
    var infList = arrayListOf<PassengerInfoBean>()

    /**
     * Receives true when adultList, chdList and infList are all empty after a change, and false
     * otherwise.
     */
    var onPassengerClick: ((Boolean) -> Unit)? = null
    var presenter: SubmitTicketsOrderContract.Presenter? = null
    /**
     * Departure time passed on to the edit screen and to topPassengerView.
     */
    var startTime: String? = null

    //是否国际
    var haveInternational = false

    /**
     * Assigned in both constructors before any listener or method reads it.
     */
    lateinit var bind: ViewSubmitPassengersBinding

    constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.view_submit_passengers, this)
        bind = ViewSubmitPassengersBinding.bind(rootView)

        // Opens the edit screen with the whole slot list; nothing happens if listData is null or
        // no Activity is found for the context.
        bind.editPassengers?.setOnClickListener { v ->
            LogUtils.d(haveInternational)
            listData?.run {
                TicketsAddressEditActivity.start(
                    this@SubmitPassengersView.context.getActivity() ?: return@setOnClickListener,
                    startTime,
                    haveInternational,
                    this
                )
            }
        }

        // Handles taps inside frequent-passenger items, on either the edit icon or the item body;
        // bean is null if the adapter item is not a PassengerInfoBean.
        bind.topPassengerView.getPassengerAdapter().setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as? PassengerInfoBean
            when (view.id) {
                R.id.ivPassengerEdit -> {
                    // Only unselected passengers can be edited from here; a one-entry list is
                    // passed together with the extra argument 2.
                    if (bean != null && !bean.isSelect) {
                        val list = ArrayList<PassengerInfoBean>()
                        list.add(bean)
                        LogUtils.d(haveInternational)
                        TicketsAddressEditActivity.start(
                            context as Activity,
                            startTime,
                            haveInternational,
                            list,
                            2
                        )
                    }
                }
                R.id.passengerLayout -> {
                    bean?.also {
                        // Removal path: this passenger already occupies a slot.
                        if (hasInListById(it.id)) { //移除
                            var pos = 0
                            // The loop has no early exit, so pos ends at the last slot with this
                            // id; hasInListById has just confirmed that one exists.
                            listData?.forEachIndexed { index, sani -> if (sani.id == it.id) pos = index }
                            listData?.removeAt(pos)
                            // The slot is replaced by an empty bean of the same type rather than
                            // dropped, so listData indexes stay aligned with the rows in listView.
                            val emptyInfoBean = PassengerInfoBean()
                            emptyInfoBean.paxType = it.paxType
                            listData?.add(pos, emptyInfoBean)
                            it.isSelect = !it.isSelect
                            adapter.notifyDataSetChanged()
                            // The freed slot goes back to its type counter; for example, removing
                            // a child (paxType 2) makes chdList non-empty, so onPassengerClick
                            // then receives false.
                            when (it.paxType) {
                                2 -> chdList.add(it)
                                3 -> infList.add(it)
                                else -> adultList.add(it)
                            }
                            updateData(listData)
                            onPassengerClick?.invoke(
                                adultList.isEmpty()
                                        && chdList.isEmpty()
                                        && infList.isEmpty()
                            )
                        } else { // 添加
                            // Insert path: the details arrive in a callback, and the slot is only
                            // filled inside it.
                            presenter?.getPassengerDetails(it.id) { insert ->
                                if (haveInternational) {
                                    // On international orders, a tapped entry without a
                                    // certificate number is refused with a toast and nothing
                                    // changes.
                                    if (it.certificateNumber.isNullOrEmpty()) {
                                        showToast(R.string.tickets_submit_passenger_supple)
                                        return@getPassengerDetails
                                    }
                                }
                                judgePassengerInsert(
                                    it,
                                    insert,
                                    bind.topPassengerView.getPassengerAdapter()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same wiring as the one-argument constructor; this one is used when the view is inflated from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(this.context, R.layout.view_submit_passengers, this)
        bind = ViewSubmitPassengersBinding.bind(rootView)
        bind.editPassengers?.setOnClickListener { v ->
            LogUtils.d(haveInternational)
            listData?.run {
                TicketsAddressEditActivity.start(
                    this@SubmitPassengersView.context.getActivity() ?: return@setOnClickListener,
                    startTime,
                    haveInternational,
                    this
                )
            }
        }

        bind.topPassengerView.getPassengerAdapter()
            .setOnItemChildClickListener { adapter, view, position ->
                val bean = adapter.data[position] as? PassengerInfoBean
                when (view.id) {
                    R.id.ivPassengerEdit -> {
                        if (bean != null && !bean.isSelect) {
                            val list = ArrayList<PassengerInfoBean>()
                            list.add(bean)
                            LogUtils.d(haveInternational)
                            TicketsAddressEditActivity.start(
                                context as Activity,
                                startTime,
                                haveInternational,
                                list,
                                2
                            )
                        }
                    }
                    R.id.passengerLayout -> {
                        bean?.also {
                            if (hasInListById(it.id)) { //移除
                                var pos = 0
                                listData?.forEachIndexed { index, sani -> if (sani.id == it.id) pos = index }
                                listData?.removeAt(pos)
                                val emptyInfoBean = PassengerInfoBean()
                                emptyInfoBean.paxType = it.paxType
                                listData?.add(pos, emptyInfoBean)
                                it.isSelect = !it.isSelect
                                adapter.notifyDataSetChanged()
                                when (it.paxType) {
                                    2 -> chdList.add(it)
                                    3 -> infList.add(it)
                                    else -> adultList.add(it)
                                }
                                updateData(listData)

                                onPassengerClick?.invoke(
                                    adultList.isEmpty()
                                            && chdList.isEmpty()
                                            && infList.isEmpty()
                                )
                            } else { // 添加
                                presenter?.getPassengerDetails(it.id) { insert ->
                                    if (haveInternational) {
                                        if (it.certificateNumber.isNullOrEmpty()) {
                                            showToast(R.string.tickets_submit_passenger_supple)
                                            return@getPassengerDetails
                                        }
                                    }
                                    judgePassengerInsert(
                                        it,
                                        insert,
                                        bind.topPassengerView.getPassengerAdapter()
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * 根据乘机人列表创建乘机人节点
     */
    fun setData(
        list: ArrayList<PassengerInfoBean>?,
        time: String?,
        international: Boolean = false
    ) {
        // Stored before the rows are built, so the listeners and topPassengerView read the same
        // values.
        haveInternational = international
        startTime = time
        listData = list
        LogUtils.d(international, startTime)

        // The counters are rebuilt from the new list, and every entry counts as one slot of its
        // type whether or not it already has an id.
        infList.clear()
        chdList.clear()
        adultList.clear()
        list?.forEachIndexed { index, bean ->
            val view = PassengersItemView(context)
            updatePassengers(view, bean)
            // Draws a divider under every row except the last one.
            view.haveLine(index != list.size - 1)
            listView.add(view)
            bind.contentLayout.addView(view)

            when (bean.paxType) {
                2 -> chdList.add(bean)
                3 -> infList.add(bean)
                else -> adultList.add(bean)
            }
        }
        //editPassengers 隐藏
        bind.editPassengers?.visible(false)
        // topPassengerView keeps its own copy of the time and the flag.
        bind.topPassengerView.run {
            this.startTime = time
            this.haveInternational = international
        }
    }

    /**
     * Fills one row from a bean; the type label comes from pax_type, with index 1 for type 2,
     * index 2 for type 3 and index 0 for any other value.
     */
    private fun updatePassengers(view: PassengersItemView, bean: PassengerInfoBean) {
        val stringArray = resources.getStringArray(R.array.pax_type)
        view.setLeftText(
            when (bean.paxType) {
                2 -> stringArray[1] //儿童
                3 -> stringArray[2]//婴儿
                else -> stringArray[0] //成人
            }
        )
        // The name is shown only when both parts are non-empty; for example, first "A" and last
        // "B" show "A B".
        if (!bean.firstName.isNullOrEmpty() && !bean.lastName.isNullOrEmpty()) view.setFirstText("${bean.firstName} ${bean.lastName}")
        else view.setFirstText(null)
        // A null sex leaves the gender blank; 1 maps to gender_selection index 0, and any other
        // value maps to index 1.
        if (bean.sex == null) view.setRightText(null)
        else view.setRightText(
            when (bean.sex) {
                1 -> resources.getStringArray(R.array.gender_selection)[0]
                else -> resources.getStringArray(R.array.gender_selection)[1]
            }
        )
        view.setEditMode(haveEdit)
    }

    /**
     * 更新乘机人数据
     */
    fun updateData(list: ArrayList<PassengerInfoBean>?) {
        // A null list leaves the current data and rows untouched.
        list ?: return
        listData = list
        // Redraws each existing row from the entry at its index, so the list must hold at least as
        // many entries as there are rows.
        listView.forEachIndexed { index, view -> updatePassengers(view, listData!![index]) }
    }

    /**
     * 判断乘机人类型是否一致，一致则插入选择乘机人信息，不一致弹吐司提示
     */
    private fun judgePassengerInsert(
        listBean: PassengerInfoBean,
        insert: PassengerInfoBean,
        adapter: SubmitTopPassengerAdapter
    ) {
        // Refuses a passenger whose type matches no slot at all, before any counter changes.
        if (!hasAccordOrderPax(insert)) {//查看乘机人类型是否与待预定类型一致
            showToast(R.string.tickets_submit_passenger_select_type)
            return
        }
        // paxType 1 uses adultList and 3 uses infList; any other value, including 2, uses chdList.
        val updateList = when (insert.paxType) {
            1 -> adultList
            3 -> infList
            else -> chdList
        }
        // No open slot of this type is left, so the insert is refused with a toast.
        if (updateList.isEmpty()) {
            showToast(R.string.tickets_submit_passenger_empty)
            return
        }
        // Uses up one open slot; only the list sizes are read in this class, so it does not matter
        // which bean is removed.
        updateList.removeLast()
        var pos = 0
        // 取第一个同类型的空位
        listData?.run {
            // return@run leaves the whole run block, so pos is the first empty slot (id 0) of the
            // same type; for example, slots [adult id 5, adult id 0, adult id 0] give pos 1.
            forEachIndexed { index, bean ->
                if (insert.paxType == bean.paxType && bean.id == 0) {
                    pos = index
                    return@run
                }
            }
        }
        // The fetched bean replaces the slot at pos, and the tapped frequent entry has its
        // selection flipped.
        listData?.removeAt(pos)
        listData?.add(pos, insert)
        listBean.isSelect = !listBean.isSelect
        adapter.notifyDataSetChanged()
        updateData(listData)
        onPassengerClick?.invoke(
            adultList.isEmpty()
                    && chdList.isEmpty()
                    && infList.isEmpty()
        )
    }

    /**
     * 乘机人和购票人对比 类型是否一致
     */
    private fun hasAccordOrderPax(insert: PassengerInfoBean): Boolean {
        //查看乘机人类型是否与待预定类型一致
        listData?.forEach {
            // Returns true as soon as any slot, filled or empty, has the same paxType; returns
            // false when listData is null.
            if (insert.paxType == it.paxType) return true
        }
        return false
    }

    /**
     * 根据id判断是否已选择
     */
    private fun hasInListById(id: Int): Boolean {
        // Compares the id against every slot; returns false when listData is null.
        listData?.forEach {
            if (it.id == id) return true
        }
        return false
    }

    /**
     * 更新常用乘机人列表，并标记已选中的乘机人
     */
    fun requestTopData(requestList: MutableList<PassengerInfoBean>?) {
        // Marks frequent entries whose id appears in any slot as selected; entries are never
        // unmarked here.
        requestList?.run {
            forEach { right ->
                listData?.forEach { left ->
                    if (right.id == left.id) right.isSelect = true
                }
            }
        }

        // Uses a 5dp bottom margin when the frequent list has entries and 16dp otherwise; the top
        // margin is always 16dp.
        val botMargin = if (!requestList.isNullOrEmpty()) 5f.dp() else 16f.dp()
        bind.topPassengerView?.run {
            // Passes the time and flag stored by setData, so setData should run before this.
            updateUI(startTime, haveInternational, requestList)
            this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 16f.dp()
                bottomMargin = botMargin
            }
        }
    }

    /**
     * Stores the concrete presenter as the contract type that the tap handler calls.
     */
    fun setPresenter(p: SubmitTicketsOrderPresenter?) {
        presenter = p
    }

    /**
     * Has the same effect as assigning onPassengerClick directly.
     */
    fun setonPassengerClick(l: (Boolean) -> Unit) {
        onPassengerClick = l
    }
}
