/*
 * Lists the flights for one leg of the trip held in the shared TicketsHelper.ticketsParams, with
 * the leg taken from the segment extra. Picking a day in the date strip writes that leg's date
 * into the params, and requestFlight queries the presenter again, taking the outbound or return
 * list from the answer. Picking a flight stores it in the params together with its cheapest fare.
 * On a round trip the outbound pick starts this screen again for the return, and the last pick
 * opens CheckFlightActivity. The lowest fares for the strip are requested once, at start.
 */
package com.dorlalio.takeaways.module.tickets.pick

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.tickets.FlightInfoBean
import com.dorlalio.takeaways.bean.tickets.LocalDateCompat
import com.dorlalio.takeaways.databinding.ActivityPickFlightBinding
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.module.tickets.TicketsPresenter
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.visible

/**
 * 选择航班：按 TicketsHelper.ticketsParams 的行程查询某天的航班（顶部日期条可换日期）。
 * segment 为 FLIGHT_DEPART（去程）或 FLIGHT_RETURN（返程）；往返时选完去程再选返程，选完后核对航班。
 */
class PickFlightActivity : DorlaLioActivity<TicketsContract.Presenter, ActivityPickFlightBinding>(), TicketsContract.View {

    companion object {
        fun start(context: Context, segment: Int) {
            val intent = Intent(context, PickFlightActivity::class.java)
            intent.putExtra("segment", segment)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to the outbound leg when the extra is missing.
     */
    private val segment: Int by lazy { intent.getIntExtra("segment", TicketsHelper.FLIGHT_DEPART) }
    private val isReturn: Boolean get() = segment == TicketsHelper.FLIGHT_RETURN

    private val flightAdapter = object : DorlaLioBaseListAdapter<FlightInfoBean>(R.layout.item_recycler_primary_passenger) {
        override fun convert(holder: BaseViewHolder, item: FlightInfoBean) {
            val params = TicketsHelper.ticketsParams
            holder.setText(R.id.tvGoOffTime, item.formatFromTime())
            holder.setText(R.id.tvArrivalTime, item.formatToTime())
            // The return leg swaps the airports, so it departs from the search's arrival airport.
            holder.setText(R.id.tvGoOffAirport, (if (isReturn) params?.ReturnAirportName else params?.DepartAirportName)?.currentText)
            holder.setText(R.id.tvArrivalAirport, (if (isReturn) params?.DepartAirportName else params?.ReturnAirportName)?.currentText)
            holder.setText(R.id.tvDuration, item.getDuration())
            holder.setText(R.id.tvAirPortName, item.getAirInfo())
            // Every row shows the date being searched, not a date of its own.
            holder.setText(R.id.tvDate, TicketsHelper.getDateWeekStr(currentDate()))
            holder.getView<TextView>(R.id.tvMoreDay).visible(item.isAcrossDay)
            holder.getView<TextView>(R.id.tvSoldOut).visible(item.soldOut())
            holder.getView<TextView>(R.id.tvPrice).visible(!item.soldOut())
            holder.setText(R.id.tvPrice, item.getBasePrice())
            holder.setText(R.id.tvPriceInfo, item.FlightTypeName)
            // The round-trip mark depends only on the trip type, so both legs of a round trip show
            // it.
            holder.getView<ImageView>(R.id.ivTripRound).visible(params?.tripType == TicketsHelper.TRIP_ROUND)
        }
    }

    override fun createPresenter(): TicketsContract.Presenter = TicketsPresenter(this)

    override fun createViewBinding() = ActivityPickFlightBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        val params = TicketsHelper.ticketsParams ?: run {
            finish()
            return
        }
        get().apply {
            ivBack.setOnClickListener { back() }
            tvTripType.setText(if (isReturn) R.string.tickets_trip_back else R.string.tickets_trip_go)
            val from = if (isReturn) params.ReturnCityName else params.DepartCityName
            val to = if (isReturn) params.DepartCityName else params.ReturnCityName
            tvTitle1.text = "${from?.currentText ?: ""} - ${to?.currentText ?: ""}"
            recyclerView.layoutManager = LinearLayoutManager(this@PickFlightActivity)
            recyclerView.adapter = flightAdapter
            flightAdapter.setOnItemClickListener { _, _, position -> onFlightSelected(flightAdapter.data[position]) }
            // The return leg cannot leave before the outbound day.
            calendarView.setup(currentDate(), if (isReturn) params.DepartDate ?: LocalDateCompat.now() else LocalDateCompat.now())
            calendarView.setOnDateSelectListener {
                // The picked date is written into the shared params before the request, because
                // the request builds its query from them.
                if (isReturn) params.ReturnDate = it else params.DepartDate = it
                requestFlight()
            }
        }
        // Runs only once; changing the date does not request the lowest fares again.
        getPresenter().getLowestFare(params.toParams()) { get().calendarView.setLowestFare(it) }
    }

    override fun initData() {
        super.initData()
        requestFlight()
    }

    private fun currentDate(): LocalDateCompat? =
        if (isReturn) TicketsHelper.ticketsParams?.ReturnDate else TicketsHelper.ticketsParams?.DepartDate

    private fun requestFlight() {
        val params = TicketsHelper.ticketsParams ?: return
        get().tvDate.text = TicketsHelper.getDateWeekStr(currentDate())
        getPresenter().listFlight(true, params.toParams()) { list ->
            // One entry per way: the outbound flights first, the return flights second.
            val flights = list.getOrNull(if (isReturn) 1 else 0)?.FlightInfo ?: emptyList()
            flightAdapter.setList(flights)
            get().multipleStatusView1.visible(flights.isEmpty())
            // With no flights, the status view is shown in its empty state; otherwise it is
            // hidden.
            if (flights.isEmpty()) get().multipleStatusView1.showEmpty() else get().multipleStatusView1.showContent()
        }
    }

    private fun onFlightSelected(flight: FlightInfoBean) {
        val params = TicketsHelper.ticketsParams ?: return
        if (flight.soldOut()) {
            showToast(R.string.tickets_sold_out)
            return
        }
        // The cheapest fare is taken until the passenger picks another cabin.
        flight.checkedTicketInfo = flight.PriceInfo?.filter { it.Price > 0 }?.minByOrNull { it.Price } ?: flight.PriceInfo?.get(0)
        if (isReturn) {
            params.returnFlightInfo = flight
        } else {
            params.departFlightInfo = flight
            if (params.tripType == TicketsHelper.TRIP_ROUND) {
                // Starts a new instance for the return leg. This screen is not finished, so
                // pressing back returns to the outbound list.
                start(this, TicketsHelper.FLIGHT_RETURN)
                return
            }
        }
        // Every leg chosen: check the flights and pick a fare.
        CheckFlightActivity.start(this)
    }
}
