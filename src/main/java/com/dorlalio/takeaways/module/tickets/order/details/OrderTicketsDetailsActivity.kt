/*
 * Loads one ticket order by its number through OrderCommonPresenter and spreads the returned
 * TicketsOrderBean over the status, ticket number, flight, expense and info views. Every load goes
 * through requestDetail: the first open, a pull to refresh and a refresh event from the EventBus.
 * Its callback stops the refresh header and keeps a non-null bean in orderBean. The pay button
 * works from that kept bean, while cancelling needs only the order number.
 */
package com.dorlalio.takeaways.module.tickets.order.details

import android.content.Context
import android.content.Intent
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.tickets.order.OrderTicketsEvent
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.databinding.ActivityOrderTicketsDetailsBinding
import com.dorlalio.takeaways.module.tickets.order.OrderCommonContract
import com.dorlalio.takeaways.module.tickets.order.OrderCommonPresenter
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 机票订单详情：状态、票号、去程/返程航班、费用、订单信息；待支付时可取消或去支付。
 */
class OrderTicketsDetailsActivity : DorlaLioActivity<OrderCommonContract.Presenter, ActivityOrderTicketsDetailsBinding>(),
    OrderCommonContract.View {

    companion object {
        /**
         * The number goes under "order_no", the key orderNo reads first; a null number leaves the
         * extra out, so the app link query is tried instead.
         */
        fun start(context: Context, orderNo: String?) {
            val intent = Intent(context, OrderTicketsDetailsActivity::class.java)
            intent.putExtra("order_no", orderNo)
            context.startActivity(intent)
        }
    }

    /** The extra, else the "orderno" query of an app link (redirect/airticket/orderdetail). */
    private val orderNo: String by lazy {
        // An empty extra counts as missing; with neither source the number is "", which makes
        // requestDetail return at once.
        intent.getStringExtra("order_no")?.takeIf { it.isNotEmpty() }
            ?: DorlaLioAppLinkUtils.getQueryParameterByIntent(intent, "orderno") ?: ""
    }

    /**
     * Null until a load returns a bean, so a pay tap before that does nothing.
     */
    private var orderBean: TicketsOrderBean? = null

    override fun createPresenter(): OrderCommonContract.Presenter = OrderCommonPresenter(this)

    override val orderBasePresenter: OrderCommonContract.Presenter?
        get() = presenter

    override fun createViewBinding() = ActivityOrderTicketsDetailsBinding.inflate(layoutInflater)

    override fun needEventBus() = true

    override fun initLogic() {
        super.initLogic()
        get().apply {
            toolbar.setNavigationOnClickListener { back() }
            tvTitle.setText(R.string.order_detail)
            // A refresh shows no loading dialog, as the refresh header already shows progress.
            refreshLayout.setOnRefreshListener { requestDetail(false) }
            tvCancle.setOnClickListener {
                // Goes by orderNo alone, so cancelling works even when no detail has loaded yet.
                presenter.orderCancel(orderNo, true, true, true)
            }
            tvToPay.setOnClickListener {
                orderBean?.let { presenter.orderPay(it) }
            }
        }
    }

    override fun initData() {
        super.initData()
        requestDetail(true)
    }

    private fun requestDetail(showLoading: Boolean) {
        if (orderNo.isEmpty()) return
        // The callback stops the refresh header before the null check, so it stops whether or not
        // a bean came back.
        presenter.requestOrderDetail(orderNo, showLoading) { bean ->
            get().refreshLayout.finishRefresh()
            bean?.let { showOrder(it) }
        }
    }

    private fun showOrder(bean: TicketsOrderBean) {
        orderBean = bean
        get().apply {
            orderStatusView.setData(bean)
            orderTicketsNo.setData(bean)
            val flights = bean.flight
            // One flight shows only the first view and two flights show both, the second view
            // being passed true; flights after the second are not shown.
            ticketsFirstView.visible(!flights.isNullOrEmpty())
            ticketsSecondView.visible((flights?.size ?: 0) > 1)
            flights?.getOrNull(0)?.let { ticketsFirstView.setOrderFlight(it, false) }
            flights?.getOrNull(1)?.let { ticketsSecondView.setOrderFlight(it, true) }
            orderExpenseView.setOrder(bean)
            orderInfoView.setData(bean)
            // Both pay views are set again on every load, shown only while the bean reports it
            // waits for payment.
            payLayout.visible(bean.isWaitPay)
            viewPay.visible(bean.isWaitPay)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderTicketsEvent(event: OrderTicketsEvent) {
        // Other operations are ignored; the reload keeps the page and shows no loading dialog.
        if (event.operation == OrderTicketsEvent.refresh) requestDetail(false)
    }
}
