/*
 * Works on service-time ranges held as seconds from midnight in open_time_second and
 * close_time_second, which may run past 86400 into the next day. dealServiceTime picks and
 * combines ranges by delivery method using sort-and-merge, intersection and subtraction,
 * changeUseTimeToList expands the result into selectable slots per day, and
 * buildLastServiceTimeDate turns a picked slot back into epoch seconds. Every range these helpers
 * return is a new object from buildService, but init() is run on the caller's own entries before
 * their seconds are read. The rest gates submission behind confirm dialogs, builds cart parameters
 * and shows tip popups.
 */
package com.dorlalio.takeaways.module.submit_order

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.StringRes
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.submit_order.DeliveryTime
import com.dorlalio.takeaways.bean.submit_order.DeliveryTimeService
import com.dorlalio.takeaways.bean.submit_order.SubmitCart
import com.dorlalio.takeaways.bean.submit_order.SubmitCartAppendages
import com.dorlalio.takeaways.databinding.LayoutSubmitOrderDeliveryFeeBinding
import com.dorlalio.takeaways.databinding.LayoutSubmitOrderTipsBinding
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.utils.DorlaLioDateUtils
import com.dorlalio.takeaways.utils.toResString
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * 提交订单辅助：服务时间段的合并/交集/差集、可选配送时间列表、预定时间、下单前的金额提示、
 * 草稿商品参数、提示气泡
 */
object SubmitOrderHelper {

    /**
     * 86400; used to wrap times past midnight back into a clock time and to spot a close at
     * exactly end of day.
     */
    private const val DAY_SECONDS = 24 * 3600

    /** 配送费达到此值时提示配送费过高 */
    const val HIGH_DELIVERY_FEE = 5.0

    /** 实付金额或商品件数达到此值时提示大额订单 */
    const val LARGE_ORDER_PRICE = 100.0
    const val LARGE_ORDER_PRODUCTS = 20

    /**
     * 时间段排序并合并
     * mergeType 1（配送时间）：重叠或首尾相接的时间段合并为一段
     * mergeType 2（营业时间）：只合并重叠的时间段，首尾相接的仍按商家设置分开显示
     */
    fun sortAndMergeServiceTimeList(list: MutableList<DeliveryTimeService>?, mergeType: Int = 1): List<DeliveryTimeService> {
        // Null or empty input gives a new empty list, never null.
        if (list.isNullOrEmpty()) return ArrayList()
        // Must run before sorting, since the sort and merge read the second fields; it acts on the
        // caller's entries, not copies.
        list.forEach { it.init() }
        val sorted = list.sortedBy { it.open_time_second }
        val result = ArrayList<DeliveryTimeService>()
        for (item in sorted) {
            val last = result.lastOrNull()
            // Example with 8:00-10:00 (28800-36000) and 10:00-12:00 (36000-43200): type 1 joins
            // them into 28800-43200, type 2 keeps two ranges because the open only equals the last
            // close.
            val join = last != null && (item.open_time_second < last.close_time_second
                    || (mergeType != 2 && item.open_time_second == last.close_time_second))
            if (join) {
                // A range that ends inside the last merged one is absorbed without changing it.
                if (item.close_time_second > last!!.close_time_second) {
                    result[result.size - 1] = buildService(last.open_time_second, item.close_time_second)
                }
            } else {
                result.add(buildService(item.open_time_second, item.close_time_second))
            }
        }
        return result
    }

    /**
     * 两组时间段的交集（例如配送站时间限定在营业时间内）
     */
    fun mixServiceTimeList(first: List<DeliveryTimeService>?, second: List<DeliveryTimeService>?): List<DeliveryTimeService>? {
        // A null on either side yields null rather than an empty list, which dealServiceTime
        // passes on unchanged.
        if (first == null || second == null) return null
        val result = ArrayList<DeliveryTimeService>()
        for (a in first) {
            for (b in second) {
                val open = max(a.open_time_second, b.open_time_second)
                val close = min(a.close_time_second, b.close_time_second)
                // Each pair is clipped, e.g. 9:00-12:00 with 11:00-14:00 gives 11:00-12:00; ranges
                // that only touch give open == close and are dropped.
                if (open < close) result.add(buildService(open, close))
            }
        }
        // Clipped pieces from overlapping inputs can overlap each other, so they are merged again.
        return sortAndMergeServiceTimeList(result)
    }

    /**
     * 商家配送时间中去掉配送站配送的时间段
     */
    fun getStoreServiceTimeExceptStationServiceTime(
        station: List<DeliveryTimeService>?,
        storeServices: MutableList<DeliveryTimeService>?
    ): MutableList<DeliveryTimeService>? {
        // A null station list leaves the store ranges as they are, returned as a new list.
        if (storeServices == null) return null
        var rest: List<DeliveryTimeService> = storeServices
        // Each station range is cut out of every piece left by the previous station range, so the
        // result shrinks step by step.
        station?.forEach { st ->
            val next = ArrayList<DeliveryTimeService>()
            rest.forEach { s ->
                if (st.close_time_second <= s.open_time_second || st.open_time_second >= s.close_time_second) {
                    next.add(s)
                } else {
                    // Example: store 8:00-20:00 minus station 11:00-14:00 leaves 8:00-11:00 and
                    // 14:00-20:00; a station range covering a whole piece leaves nothing of it.
                    if (st.open_time_second > s.open_time_second) next.add(buildService(s.open_time_second, st.open_time_second))
                    if (st.close_time_second < s.close_time_second) next.add(buildService(st.close_time_second, s.close_time_second))
                }
            }
            rest = next
        }
        return rest.toMutableList()
    }

    /**
     * 按配送方式得出可配送的时间段
     * 1 商家自送：营业时间；2 平台专送：配送站时间∩营业时间；4 商家配送：商家配送时间∩营业时间；
     * 其它（平台+商家）：两者之和
     */
    fun dealServiceTime(
        deliveryMethod: Int,
        storeOpenTime: List<DeliveryTimeService>?,
        stationTime: List<DeliveryTimeService>?,
        storeDeliveryTime: List<DeliveryTimeService>?
    ): List<DeliveryTimeService>? {
        // Opening hours use type 2 so back-to-back shifts stay separate, while station hours use
        // type 1 and join.
        val openTime = sortAndMergeServiceTimeList(storeOpenTime?.toMutableList(), 2)
        val station = sortAndMergeServiceTimeList(stationTime?.toMutableList())
        // Store delivery ranges are only initialised here, not merged; the intersection re-merges
        // its output anyway.
        storeDeliveryTime?.forEach { it.init() }
        return when (deliveryMethod) {
            1 -> openTime
            2 -> mixServiceTimeList(station, openTime)
            // With a null storeDeliveryTime this branch returns null.
            4 -> mixServiceTimeList(storeDeliveryTime, openTime)
            else -> {
                val all = ArrayList<DeliveryTimeService>()
                mixServiceTimeList(station, openTime)?.let { all.addAll(it) }
                mixServiceTimeList(storeDeliveryTime, openTime)?.let { all.addAll(it) }
                // The two intersections can overlap, so their union is merged into one sorted
                // list.
                sortAndMergeServiceTimeList(all)
            }
        }
    }

    /**
     * 时间段转成可选择的日期+时间列表
     * bookingDay 可提前预定的天数（今天之后），openDay 营业的星期（1周一..7周日，空为每天），
     * timeInterval 间隔分钟，offsetByStart 相对开始时间的偏移秒数，orderWhenClose 店铺已停止接单（只能预定）
     */
    fun changeUseTimeToList(
        serviceList: List<DeliveryTimeService>?,
        bookingDay: Int,
        openDay: IntArray?,
        timeInterval: Int,
        offsetByStart: Int,
        orderWhenClose: Boolean
    ): List<DeliveryTime>? {
        // Null or empty input gives null, while days that all end up without slots give an empty
        // list.
        if (serviceList.isNullOrEmpty()) return null
        val services = sortAndMergeServiceTimeList(serviceList.toMutableList(), 2)
        val result = ArrayList<DeliveryTime>()
        val calendar = Calendar.getInstance()
        val todayZero = DorlaLioDateUtils.getTodayZero(calendar.time)
        // Day 0 is today; bookingDay 2 covers today plus two days, and a negative value still
        // covers today.
        for (day in 0..max(bookingDay, 0)) {
            val dayCalendar = Calendar.getInstance().apply {
                time = todayZero
                add(Calendar.DAY_OF_YEAR, day)
            }
            // Calendar: 1 周日 .. 7 周六 -> 1 周一 .. 7 周日
            val weekDay = (dayCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
            // A null or empty openDay means every day is open.
            if (openDay != null && openDay.isNotEmpty() && !openDay.contains(weekDay)) continue
            val deliveryTime = DeliveryTime()
            deliveryTime.date = dayCalendar.time
            deliveryTime.dateStr = when (day) {
                0 -> R.string.today.toResString()
                1 -> R.string.tomorrow.toResString()
                else -> DorlaLioDateUtils.formatDate(dayCalendar.time, "MM-dd") + " " +
                        DorlaLioDateUtils.getWeek(dayCalendar.timeInMillis, false)
            }
            // The same merged service objects serve every day, so createTimeList runs again per
            // day with day == 0, index == 0 and 0 for today or 1 otherwise, and dataList is copied
            // straight after each call.
            services.forEachIndexed { index, service ->
                service.createTimeList(day == 0, index == 0, if (day == 0) 0 else 1, timeInterval, offsetByStart, orderWhenClose)
                deliveryTime.deliveryTimeItemList.addAll(service.dataList)
            }
            // Days with no slots are left out, so the list can skip dates.
            if (deliveryTime.deliveryTimeItemList.isNotEmpty()) result.add(deliveryTime)
        }
        return result
    }

    /**
     * 所选日期和时段的预定时间（秒），尽快送达/未选择为 0
     */
    fun buildLastServiceTimeDate(deliveryTime: DeliveryTime?, item: DeliveryTime.DeliveryTimeItem?): Long {
        // Any missing date or item, or a timeStr that is not two numeric parts split by a colon,
        // returns 0, the same value as no chosen time.
        val date = deliveryTime?.date ?: return 0L
        val timeStr = item?.timeStr ?: return 0L
        val parts = timeStr.split(":")
        if (parts.size != 2) return 0L
        val hour = parts[0].toIntOrNull() ?: return 0L
        val minute = parts[1].toIntOrNull() ?: return 0L
        val calendar = Calendar.getInstance()
        calendar.time = DorlaLioDateUtils.getTodayZero(date)
        // Slots marked as next day count from the following midnight, e.g. "01:30" on day D
        // becomes D+1 00:00 plus 5400 seconds.
        if (item?.isNextDay() == true) calendar.add(Calendar.DAY_OF_YEAR, 1)
        calendar.add(Calendar.SECOND, hour * 3600 + minute * 60)
        // Epoch seconds, not milliseconds.
        return calendar.timeInMillis / 1000
    }

    /**
     * 配送费过高提示
     * callback: 0 未超过（直接继续），1 确认继续，-1 取消
     */
    fun showTipsByDeliveryFee(activity: Activity, deliveryFee: Double, callback: (Int) -> Unit) {
        // Exactly 5.0 already shows the dialog; only lower fees skip it and report 0.
        if (deliveryFee < HIGH_DELIVERY_FEE) {
            callback(0)
            return
        }
        CommonConfirmDialog(activity)
            .setMsg(R.string.submit_order_high_delivery_fee_tips)
            .setLeftButton(R.string.submit_order_tips_cancel) { callback(-1) }
            .setRightButton(R.string.submit_order_tips_continue) { callback(1) }
            .show()
    }

    /**
     * 大额订单确认，确认后（或不是大额订单）执行 method
     */
    fun isLargeOrder(activity: Activity, payPrice: Double, productsNum: Int, method: () -> Unit) {
        // Both limits must be under to skip the dialog, e.g. 99.0 with 20 products still asks.
        if (payPrice < LARGE_ORDER_PRICE && productsNum < LARGE_ORDER_PRODUCTS) {
            method()
            return
        }
        CommonConfirmDialog(activity)
            .setMsg(R.string.submit_order_large_order_tips)
            .setLeftButton(R.string.submit_order_tips_cancel)
            .setRightButton(R.string.submit_order_tips_continue) { method() }
            .show()
    }

    /**
     * 订单草稿的商品参数：每个口袋一个商品列表
     */
    fun createSubmitData(bagList: List<CartBagBean>?): List<List<SubmitCart>> {
        // Null bag list gives an empty list; every bag keeps its own entry even when it has no
        // products left.
        return bagList?.map { bag -> buildSubmitCarts(bag, null) } ?: ArrayList()
    }

    /**
     * 拼单草稿的商品参数：商品带上所属口袋（参与人）的 uuid
     */
    fun createTogetherSubmitData(bagList: List<CartBagBean>?): List<List<SubmitCart>> {
        return bagList?.map { bag -> buildSubmitCarts(bag, bag.uuid) } ?: ArrayList()
    }

    private fun buildSubmitCarts(bag: CartBagBean, bagUuid: String?): List<SubmitCart> {
        // Products with quantity 0 or below are not sent.
        return bag.products.orEmpty().filter { it.quantity > 0 }.map { product ->
            SubmitCart().apply {
                // In a shared order every product carries its bag's uuid; otherwise the product's
                // own uuid is used.
                uuid = bagUuid ?: product.uuid
                product_id = product.id
                variant_id = product.variant_id
                quantity = product.quantity
                appendages = product.appendagesValueListCart.mapTo(ArrayList()) {
                    SubmitCartAppendages().apply {
                        id = it.id
                        quantity = it.quantity
                    }
                }
                // A null collection_ids stays null instead of becoming an empty list.
                collection_ids = product.collection_ids?.toCollection(ArrayList())
            }
        }
    }

    /**
     * 点击提示图标的说明气泡
     */
    fun showPopTipsWindow(anchor: View, @StringRes strResId: Int) {
        val binding = LayoutSubmitOrderTipsBinding.inflate(LayoutInflater.from(anchor.context))
        binding.submitOrderTipsText.setText(strResId)
        showPop(anchor, binding.root)
    }

    /**
     * 配送费说明气泡
     */
    fun showDeliveryFeePopTipsWindow(anchor: View, @StringRes strResId: Int) {
        val binding = LayoutSubmitOrderDeliveryFeeBinding.inflate(LayoutInflater.from(anchor.context))
        binding.submitOrderTipsText.setText(strResId)
        showPop(anchor, binding.root)
    }

    private fun showPop(anchor: View, content: View) {
        // Focusable and outside-touchable together let a tap outside close the popup.
        PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            // A transparent background is set because without one, older platform versions do not
            // dismiss on outside touches.
            setBackgroundDrawable(ColorDrawable(0))
            showAsDropDown(anchor)
        }
    }

    private fun buildService(open: Int, close: Int): DeliveryTimeService {
        return DeliveryTimeService().apply {
            open_time_second = open
            close_time_second = close
            // The modulo wraps times past midnight, e.g. 90000 is formatted from 3600, and close
            // times wrap the same way unless exactly 86400.
            open_time = DorlaLioDateUtils.secondToDateSte(open % DAY_SECONDS)
            // 24:00 结束显示为 24:00，而不是 00:00
            close_time = if (close == DAY_SECONDS) "24:00" else DorlaLioDateUtils.secondToDateSte(close % DAY_SECONDS)
        }
    }
}
