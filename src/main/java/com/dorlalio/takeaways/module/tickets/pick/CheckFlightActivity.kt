/*
 * Reads the chosen flights from the shared TicketsHelper.ticketsParams and finishes at once if no
 * outbound flight is set. It shows the outbound leg, and also the return leg for a round trip with
 * a chosen return flight. It then lists the outbound flight's fares that have a positive price.
 * Tapping book on a fare with seats stores that fare as the outbound flight's checkedTicketInfo
 * and opens the order form, which reads the same shared params.
 */
package com.dorlalio.takeaways.module.tickets.pick

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.FlightTicketInfoBean
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.databinding.ActivityCheckFlightBinding
import com.dorlalio.takeaways.module.tickets.TicketsContract
import com.dorlalio.takeaways.module.tickets.TicketsHelper
import com.dorlalio.takeaways.module.tickets.TicketsPresenter
import com.dorlalio.takeaways.module.tickets.submit.SubmitTicketsOrderActivity
import com.dorlalio.takeaways.utils.formatPrice
import com.dorlalio.takeaways.utils.visible

/**
 * 核对航班：选中的去程（往返时还有返程）与去程的各舱位票价，点"预订"带所选舱位去填写订单。
 */
class CheckFlightActivity : DorlaLioActivity<TicketsContract.Presenter, ActivityCheckFlightBinding>(), TicketsContract.View {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckFlightActivity::class.java))
        }
    }

    private val fareAdapter = object : DorlaLioBaseListAdapter<FlightTicketInfoBean>(R.layout.item_recycler_flight_ticket) {
        override fun convert(holder: BaseViewHolder, item: FlightTicketInfoBean) {
            holder.setText(R.id.tvClass, item.Class)
            // The info line comes from the outbound flight in the shared params, so every fare row
            // shows the same text.
            holder.setText(R.id.tvInfo, TicketsHelper.ticketsParams?.departFlightInfo?.FlightTypeName)
            holder.setText(R.id.tvPrice, "$" + item.Price.formatPrice())
            // Few seats left are told; none left can't be booked.
            holder.setText(R.id.tvRestTip, context.getString(R.string.tickets_seat_rest, item.Seat))
            // The tip shows only for 1 to 9 seats: 5 shows it, while 0 or 12 hide it.
            holder.getView<TextView>(R.id.tvRestTip).visible(item.Seat in 1..9)
            holder.getView<TextView>(R.id.tvRefundable).visible(false)
            // At 0 or fewer seats the button is disabled and labelled as sold out.
            holder.getView<TextView>(R.id.tvBook).isEnabled = item.Seat > 0
            holder.setText(R.id.tvBook, if (item.Seat > 0) R.string.tickets_book else R.string.tickets_sold_out)
        }
    }

    override fun createPresenter(): TicketsContract.Presenter = TicketsPresenter(this)

    override fun createViewBinding() = ActivityCheckFlightBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        val params = TicketsHelper.ticketsParams
        val depart = params?.departFlightInfo ?: run {
            finish()
            return
        }
        get().apply {
            ivBack.setOnClickListener { back() }
            // A missing city name becomes an empty string, so the title never shows null.
            tvTitle1.text = "${params.DepartCityName?.currentText ?: ""} - ${params.ReturnCityName?.currentText ?: ""}"
            viewTripGo.setData(TicketsHelper.FLIGHT_DEPART, params, depart)
            // Shown only for a round trip with a chosen return flight; setData below still runs
            // even when that flight is null.
            viewTripBack.visible(params.tripType == TicketsHelper.TRIP_ROUND && params.returnFlightInfo != null)
            viewTripBack.setData(TicketsHelper.FLIGHT_RETURN, params, params.returnFlightInfo)
            recyclerView.layoutManager = LinearLayoutManager(this@CheckFlightActivity)
            recyclerView.adapter = fareAdapter
        }
        fareAdapter.addChildClickViewIds(R.id.tvBook)
        fareAdapter.setOnItemChildClickListener { _, _, position ->
            val fare = fareAdapter.data[position]
            // Repeats the seat check from binding, so a fare without seats is never stored.
            if (fare.Seat <= 0) return@setOnItemChildClickListener
            depart.checkedTicketInfo = fare
            SubmitTicketsOrderActivity.start(this)
        }
        // Fares priced at 0 or less are dropped; a null PriceInfo passes null to setList.
        fareAdapter.setList(depart.PriceInfo?.filter { it.Price > 0 })
    }
}
