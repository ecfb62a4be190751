/*
 * Runs the order form for the flights chosen in the shared TicketsHelper.ticketsParams, and
 * finishes at once if there is no outbound flight. initLogic fills the leg views, one empty seat
 * per counted passenger and the bottom bar. initData loads saved passengers and checks the price;
 * the answer fills expenseList and enables booking. Booking runs submit, which checks passengers
 * and contact, then a confirm dialog, then reserve, which posts an order event and opens payment
 * with the bar's total. The price check, the confirm text and the reservation all build their leg
 * list through flights.
 */
package com.dorlalio.takeaways.module.tickets.submit

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorlalio.library.base.utils.CommonUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.bean.tickets.BookingInfoBean
import com.dorlalio.takeaways.bean.tickets.FlightInfoBean
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.bean.tickets.PassengerInfoBean
import com.dorlalio.takeaways.bean.tickets.PaxExpenseInfo
import com.dorlalio.takeaways.bean.tickets.SubmitFlightInfoBean
import com.dorlalio.takeaways.bean.tickets.TicketsParams
import com.dorlalio.takeaways.bean.tickets.order.OrderTicketsEvent
import com.dorlalio.takeaways.databinding.ActivitySubmitTicketsOrderBinding
import com.dorlalio.takeaways.module.pay.ui.SubmitOrderPayActivity
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.module.tickets.address.TicketsAddressEditActivity
import com.dorlalio.takeaways.module.tickets.submit.dialog.SubmitConfirmDialog
import com.dorlalio.takeaways.module.tickets.submit.dialog.SubmitExpenseDetailsDialog
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus

/**
 * 填写机票订单：所选航段与舱位、行李额、乘机人（按成人/儿童/婴儿人数留空位，从常用乘机人选入）、
 * 联系人与地址；价格检查后显示总价，预订成功后去支付。
 */
class SubmitTicketsOrderActivity : DorlaLioActivity<SubmitTicketsOrderContract.Presenter, ActivitySubmitTicketsOrderBinding>(),
    SubmitTicketsOrderContract.View {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubmitTicketsOrderActivity::class.java))
        }
    }

    /**
     * Null until the price check answers; the expense dialog shows whatever is held when it opens.
     */
    private var expenseList: ArrayList<PaxExpenseInfo>? = null

    /**
     * Built on first open. The dialog's own submit button closes it and runs the same checks as
     * the bar's button.
     */
    private val expenseDialog by lazy {
        SubmitExpenseDetailsDialog(this).apply {
            setSubmitOnClick {
                dismssDialg()
                submit()
            }
        }
    }

    override fun createPresenter(): SubmitTicketsOrderContract.Presenter = SubmitTicketsOrderPresenter(this)

    override fun createViewBinding() = ActivitySubmitTicketsOrderBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        val params = TicketsHelper.ticketsParams
        val depart = params?.departFlightInfo ?: run {
            finish()
            return
        }
        get().apply {
            toolbar.setNavigationIcon(R.mipmap.toolbar_back_black)
            toolbar.setNavigationOnClickListener { back() }
            submitFromView.setFlight(params, depart, false)
            val back = params.returnFlightInfo
            // The return leg is shown only for a round trip with a chosen return flight.
            submitToView.visible(params.tripType == TicketsHelper.TRIP_ROUND && back != null)
            back?.let { submitToView.setFlight(params, it, true) }
            submitPassengersView.setPresenter(presenter as? SubmitTicketsOrderPresenter)
            // The number of seats equals ADT plus CHD plus INF; the departure date and the
            // international flag are passed along with them.
            submitPassengersView.setData(seats(params), params.DepartDate?.formatDdMmY(), params.haveInternational())
            submitBottomView.setPriceLayoutVisible(true)
            // No total yet: booking waits for the price check.
            submitBottomView.setSubmitEnable(false)
            submitBottomView.setExpenseOnClick {
                expenseDialog.setExpenseData(expenseList)
                expenseDialog.show()
            }
            submitBottomView.setSubmitOnClick { submit() }
        }
    }

    override fun initData() {
        super.initData()
        val params = TicketsHelper.ticketsParams ?: return
        requestTopPassengers()
        presenter.checkPrice(hashMapOf("FlightInfo" to flights(params), "ADT" to params.ADT, "CHD" to params.CHD, "INF" to params.INF)) { list ->
            // The answer is a unit amount per passenger type; the count is the seats of that type.
            list.forEach {
                it.number = when (it.type) {
                    2 -> params.CHD
                    3 -> params.INF
                    else -> params.ADT
                }
            }
            expenseList = list
            get().submitBottomView.setAllDataPrice(list)
            get().submitBottomView.setSubmitEnable(list.isNotEmpty())
        }
    }

    /** An empty seat per passenger to book, adults first. */
    private fun seats(params: TicketsParams): ArrayList<PassengerInfoBean> {
        val list = arrayListOf<PassengerInfoBean>()
        // The paxType values 2 and 3 are the same child and infant codes that the price answer is
        // counted by.
        repeat(params.ADT) { list.add(PassengerInfoBean().apply { paxType = 1 }) }
        repeat(params.CHD) { list.add(PassengerInfoBean().apply { paxType = 2 }) }
        repeat(params.INF) { list.add(PassengerInfoBean().apply { paxType = 3 }) }
        return list
    }

    /** The legs as the server takes them: the outbound (Type 1), then the return (Type 2). */
    private fun flights(params: TicketsParams): ArrayList<SubmitFlightInfoBean> {
        val list = arrayListOf<SubmitFlightInfoBean>()
        params.departFlightInfo?.let { list.add(leg(it, 1)) }
        // The return leg is added only for a round trip, even if a return flight is set.
        if (params.tripType == TicketsHelper.TRIP_ROUND) params.returnFlightInfo?.let { list.add(leg(it, 2)) }
        return list
    }

    private fun leg(info: FlightInfoBean, type: Int) = SubmitFlightInfoBean().apply {
        Origin = info.From
        Dest = info.To
        // The date is rebuilt from the flight's year, month and day fields and sent in the
        // formatDdMmY form.
        DepartDate = LocalDateCompat.of(info.Year, info.MonthFrom, info.DayFrom).formatDdMmY()
        FlightNumber = info.FlightCode
        StartTime = info.TimeFrom
        EndTime = info.TimeTo
        FlightType = info.FlightType
        AirLines = info.Airlines
        // The cabin is the fare checked on the flight, or null if none was picked.
        Class = info.checkedTicketInfo?.Class
        Type = type
    }

    private fun requestTopPassengers() {
        presenter.listPassenger { get().submitPassengersView.requestTopData(it) }
    }

    private fun submit() {
        val params = TicketsHelper.ticketsParams ?: return
        val passengers = get().submitPassengersView.listData
        // Every seat needs both a first and a last name; a single empty seat blocks the whole
        // booking.
        if (passengers.isNullOrEmpty() || passengers.any { it.firstName.isNullOrEmpty() || it.lastName.isNullOrEmpty() }) {
            showToast(R.string.tickets_submit_passenger_unfilled)
            return
        }
        val booking = get().submitContactView.getBookingInfo()
        if (booking.CustomerName.isNullOrEmpty()) {
            showToast(R.string.toast_tickets_name)
            return
        }
        // A null area code is passed to the phone check as an empty string.
        if (!CommonUtils.isMobileNo(booking.CustomerAreaCode ?: "", booking.CustomerPhone)) {
            showToast(R.string.tips_check_mobile)
            return
        }
        val names = passengers.joinToString(", ") { "${it.firstName} ${it.lastName}" }
        // A leg without a flight code adds an empty entry to the confirm text.
        val codes = flights(params).joinToString(", ") { it.FlightNumber ?: "" }
        // Nothing is sent until the dialog's right button is pressed.
        SubmitConfirmDialog(this)
            .setTitleTips(R.string.warm_prompt)
            .setMsg(getString(R.string.tickets_submit_confirm, codes, names))
            .setRightClickListener { reserve(params, passengers, booking) }
            .show()
    }

    private fun reserve(params: TicketsParams, passengers: ArrayList<PassengerInfoBean>, booking: BookingInfoBean) {
        val body = hashMapOf<String, Any>("FlightInfo" to flights(params), "PaxInfo" to passengers, "BookingInfo" to booking)
        // A result without an order number stops here: no event is posted and no payment screen
        // opens.
        presenter.reservation(body) { result ->
            val orderNo = result.order_no ?: return@reservation
            // The new order joins the ticket order lists, which reload on this event.
            EventBus.getDefault().post(OrderTicketsEvent())
            // The amount is the bottom bar's total, which the price check filled.
            val payInfo = PayInfo.build(orderNo, get().submitBottomView.getAllPrice()).apply {
                businessType = 5
                from = PayInfo.FROM_TICKETS_ORDER
            }
            SubmitOrderPayActivity.start(this, payInfo)
            // The form is finished after payment starts, so it does not stay on the stack.
            finish()
        }
    }

    /** A saved passenger added or changed from the list above the seats: read the list again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results that are not OK are ignored.
        if (requestCode != TicketsAddressEditActivity.requestCode || resultCode != Activity.RESULT_OK) return
        val list = data?.getParcelableArrayListExtra<PassengerInfoBean>("data")
        // A returned list replaces the saved passengers directly; without one, the list is
        // requested again.
        if (list != null) get().submitPassengersView.updateData(list) else requestTopPassengers()
    }
}
