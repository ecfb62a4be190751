/*
 * Shows a bottom picker for a delivery time as two lists: dates on the left and the slot titles of
 * the selected date on the right. The caller builds it, registers a callback with initMethod,
 * fills it with initData and then shows it. Taps only store an index in selectDatePos or
 * selectTimePos; the confirm button runs complete(), which dismisses the picker and maps those
 * indices back to the objects handed to the callback. Both lists count only entries with a
 * non-null title, so the indices line up with the filtered data.
 */
package com.dorlalio.takeaways.module.submit_order.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.BasePickerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.submit_order.DeliveryTime
import com.dorlalio.takeaways.module.submit_order.adapter.LeftDataAdapter
import com.dorlalio.takeaways.module.submit_order.adapter.RightTimeAdapter
import com.dorlalio.takeaways.utils.getDecorView
import com.dorlalio.takeaways.utils.toResString
import com.dorlalio.takeaways.widget.LinearItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * 选择配送时间组件
 */
class DeliveryTimeDialog: BasePickerView {

    /** 可获得此页面根view， 在需要为此页添加内容时使用 **/
    var rootView : View? = null

    private var type: Int = 1

    /**
     * Field initializers run before the constructor body, while type is still 1, so this always
     * yields the non-express title; the constructor assigns it again after setting type.
     */
    private var title: String = if (type == TYPE_EXPRESS) R.string.select_take_delivery_time.toResString() else R.string.please_choose_delivery_time.toResString()    // title的值

    private val leftAdapter: LeftDataAdapter by lazy { LeftDataAdapter() }

    private val rightAdapter: RightTimeAdapter by lazy { RightTimeAdapter() }

    private var selectDatePos = 0   // 选中的日期的角标（外）
    private var selectTimePos = 0   // 选中的时间的角标（内，相对于当前时间）

    private val allDataList = ArrayList<DeliveryTime>()
    private var tvTitle: TextView? = null

    private lateinit var rightLayoutManager: LinearLayoutManager

    /**
     * Set by initMethod; complete() throws UninitializedPropertyAccessException if confirm is
     * tapped before that call.
     */
    private lateinit var method: (DeliveryTime?, DeliveryTime.DeliveryTimeItem?) -> Unit

    companion object {
        const val TYPE_EXPRESS = 2          // express 急送
    }

    constructor(context: Context, type: Int = 1) : super(context) {
        this.type = type
        title = if (type == TYPE_EXPRESS) R.string.select_take_delivery_time.toResString() else R.string.please_choose_delivery_time.toResString()
        mPickerOptions = PickerOptions(1)
        initView(context)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        initViews()
        initAnim()
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_delivery_time, contentContainer)
        mPickerOptions.decorView = rootView?.getDecorView(if (context is Activity) context else null)
        tvTitle = rootView?.findViewById(R.id.submitOrderSelectTime) // 头部title区域
        rootView?.findViewById<View>(R.id.confirmOrderSelectTimeComplete)?.setOnClickListener {    // 确定按钮
            complete()
        }
        updateTitleStr()
        initRecycler(rootView!!)
        setOutSideCancelable(true)
    }

    /** 初始化监听 **/
    fun initMethod(method: (DeliveryTime?, DeliveryTime.DeliveryTimeItem?) -> Unit) {
        this.method = method
    }

    /**
     * Rebuilds both columns on each call and reselects the passed date and slot by matching their
     * titles; if nothing matches, both positions stay 0.
     */
    fun initData(dateList: List<DeliveryTime>?, title: String, deliveryTime: DeliveryTime?, deliveryTimeItem: DeliveryTime.DeliveryTimeItem?) {
        this.allDataList.clear()
        dateList?.let { this.allDataList.addAll(it) }
        selectDatePos = 0
        selectTimePos = 0
        this.title = title
        //创建week标题
        val leftWeeksList = arrayListOf<String>() // 左边的 日期
        val rightHoursList = arrayListOf<List<String>>() // 右边的 时间

        allDataList.forEachIndexed { index, dayTime ->
            val time = dayTime.dateStr
            if (time != null) {
                var isSelect = true
                leftWeeksList.add(time)
                isSelect = if (time == deliveryTime?.dateStr) {    // 需要选中的日期值
                    selectDatePos = leftWeeksList.size - 1          // 记录选中的日期的角标
                    true
                } else {
                    false
                }
                val itemList = arrayListOf<String>() // 可选的时间
                // When the first entry has no slots, one built slot is appended to that same
                // DeliveryTime object so the right column is not empty.
                if (dayTime.deliveryTimeItemList.size == 0 && index == 0) {
                    val todayDeliveryTimeItem = DeliveryTime.buildToadyFirstDeliveryTimeItem()
                    dayTime.deliveryTimeItemList.add(todayDeliveryTimeItem)
                }
                dayTime.deliveryTimeItemList.forEachIndexed { itemIndex, timeItem ->
                    val itemTimeStr = timeItem?.titleValue // 时间Str
                    if (itemTimeStr != null) {
                        itemList.add(itemTimeStr)
                        // The time position is taken only inside the matching date. It counts only
                        // the shown slots, and complete() maps it back the same way.
                        if (isSelect && deliveryTimeItem?.titleValue == itemTimeStr) {
                            // If several slots share the title, the last one wins.
                            selectTimePos = itemList.size - 1      // 选中的时间的角标
                        }
                    }
                }
                rightHoursList.add(itemList)
            }
        }
        // 有日期数据时才刷新左侧列表
        if (leftWeeksList.isNotEmpty() && rightHoursList.isNotEmpty()) {
            leftAdapter.setList(leftWeeksList)
            updateBottom(leftWeeksList.size > 1)
        }
        //默认选中position
        leftAdapter.setSelect(selectDatePos)    // lpv区域
        rightHoursList.getOrNull(selectDatePos)?.let { updateRight(it) }  // rpv区域

        // Listeners are set again on each call, replacing earlier ones, and capture this call's
        // rightHoursList.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            selectDatePos = position
            updateBottom(position != adapter.data.size - 1)
            leftAdapter.setSelect(position)
            // 要选日期时，把之前选中的时间清空（选中的时间角标清空）
            selectTimePos = 0
            // selectDatePos is read when the delayed task runs, so after two quick taps the right
            // column shows the later date, then scrolls back to its first slot.
            view.postDelayed({
                // rightHoursList has one entry per shown date in left-list order, so the tapped
                // position indexes it directly.
                updateRight(rightHoursList[selectDatePos])  // rpv区域
                rightLayoutManager.scrollToPositionWithOffset(0, 0)
            }, 500L)
        }

        rightAdapter.setOnItemClickListener { _, _, position ->
            selectTimePos = position
            rightAdapter.setSelect(position)
        }
    }

    private fun updateRight(itemTimeList: List<String>) {
        rightAdapter.setList(itemTimeList)
        // Marking after setList applies the highlight to the new rows; the index comes from
        // initData, or is 0 after a date tap.
        rightAdapter.setSelect(selectTimePos)
    }

    private fun initRecycler(position: View) {
        val dateRecycler = position.findViewById<RecyclerView>(R.id.dateRecycler)!!
        val timeRecycler = position.findViewById<RecyclerView>(R.id.timeRecycler)!!
        dateRecycler.layoutManager = LinearLayoutManager(position.context)
        dateRecycler.adapter = leftAdapter
        rightLayoutManager = LinearLayoutManager(timeRecycler.context)
        timeRecycler.layoutManager = rightLayoutManager
        timeRecycler.adapter = rightAdapter
        // initRecycler runs once, from the constructor, so the divider is added only once.
        timeRecycler.addItemDecoration(LinearItemDecoration(timeRecycler.context))
    }

    /**
     * With isNotLast false the view below the list gets the bg_list_up shape, the one
     * LeftDataAdapter draws under a selected row; otherwise it gets the plain page background.
     */
    private fun updateBottom(isNotLast: Boolean) {
        val resId = if (isNotLast) R.color.common_activity_bg else R.drawable.bg_list_up
        rootView?.findViewById<View>(R.id.bottomView)?.setBackgroundResource(resId)
    }

    /** 更新title区域 **/
    private fun updateTitleStr() {
        tvTitle?.text = this.title
    }

    private fun complete() {
        dismiss()
        // Filters with the same null checks as initData so saved indices reach the same objects;
        // e.g. days [A with null dateStr, B, C] with selectDatePos 1 give C. An out-of-range index
        // yields null instead of throwing.
        val shownDayList = allDataList.filter { it.dateStr != null }
        val selectDeliveryTime = if (selectDatePos in shownDayList.indices) shownDayList[selectDatePos] else null
        val shownItemList = selectDeliveryTime?.deliveryTimeItemList?.filter { it?.titleValue != null }.orEmpty()
        val selectDeliveryTimeItem = if (selectDeliveryTime != null && selectTimePos in shownItemList.indices) shownItemList[selectTimePos] else null
        method.invoke(selectDeliveryTime, selectDeliveryTimeItem)
    }

}
