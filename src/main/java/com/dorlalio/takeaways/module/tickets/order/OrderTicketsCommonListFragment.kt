/*
 * Shows one paged list of ticket orders, filtered by the status placed in the arguments by the
 * Builder. The adapter's task listener calls requestList, which sends the adapter's current page
 * and the optional status to the presenter and hands the answer back to the adapter. refreshData
 * starts that cycle through swipeRefresh, but only when logged in. Order and login events from
 * EventBus call refreshData again, so the list reloads after a cancel, a payment or a login. Each
 * row's bottom view is given this fragment's presenter, so its cancel and pay buttons act through
 * it.
 */
package com.dorlalio.takeaways.module.tickets.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.tickets.order.OrderTicketsEvent
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import com.dorlalio.takeaways.databinding.FragmentCommListBinding
import com.dorlalio.takeaways.module.tickets.order.details.OrderTicketsDetailsActivity
import com.dorlalio.takeaways.module.tickets.order.view.OrderListTicketsItemView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 机票订单列表。from 为 "select" / "select_im"（选择订单）时行上只有选择按钮，点行不进详情；
 * status 为空时列出全部订单。
 */
class OrderTicketsCommonListFragment : DorlaLioFragment<OrderCommonContract.Presenter, FragmentCommListBinding>(),
    OrderCommonContract.View {

    companion object {
        /**
         * The row's bottom view uses the same check, and shows only its select button when it is
         * true.
         */
        fun isFromSelect(from: String?): Boolean = from == "select" || from == "select_im"
    }

    class Builder {
        private var from: String = "default"
        private var status: Int? = null

        fun setFrom(from: String): Builder {
            this.from = from
            return this
        }

        fun setStatus(status: Int?): Builder {
            this.status = status
            return this
        }

        /**
         * The status key is written only when a status is set. A fragment built without one has no
         * key, so it lists every order.
         */
        fun build(): OrderTicketsCommonListFragment = OrderTicketsCommonListFragment().apply {
            arguments = Bundle().apply {
                putString("from", from)
                status?.let { putInt("status", it) }
            }
        }
    }

    private val from: String by lazy { arguments?.getString("from") ?: "default" }
    /**
     * containsKey is checked first because Bundle.getInt returns 0 for a missing key, and that 0
     * would become a status filter.
     */
    private val status: Int? by lazy { arguments?.takeIf { it.containsKey("status") }?.getInt("status") }

    private lateinit var listAdapter: DorlaLioBaseListAdapter<TicketsOrderBean>

    override fun createPresenter(): OrderCommonContract.Presenter = OrderCommonPresenter(this)

    override val orderBasePresenter: OrderCommonContract.Presenter?
        get() = presenter

    override fun createViewBinding() = FragmentCommListBinding.inflate(layoutInflater)

    override fun needEventBus() = true

    override fun initLogic() {
        super.initLogic()
        listAdapter = object : DorlaLioBaseListAdapter<TicketsOrderBean>(R.layout.item_recycler_order_tickets_list) {
            override fun convert(holder: BaseViewHolder, item: TicketsOrderBean) {
                val itemView = holder.getView<OrderListTicketsItemView>(R.id.orderTicketListItemView)
                // Rows are recycled, so the presenter is set again on every bind. Once it is set,
                // the bottom view does not look for one in the hosting activity.
                itemView.binding.operationBottomView.orderPresenter = presenter
                itemView.setOrderFrom(item, from)
            }
        }.apply {
            setRefreshLayout(get().refreshLayout)
            setMultipleStatusView(get().multipleStatusView)
            setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
                override fun onTask(isRefresh: Boolean, extra: Any?) {
                    requestList()
                }
            })
            setOnItemClickListener { _, _, position ->
                if (!isFromSelect(from)) {
                    OrderTicketsDetailsActivity.start(requireContext(), data[position].order_no)
                }
            }
        }
        get().recyclerView.layoutManager = LinearLayoutManager(context)
        get().recyclerView.adapter = listAdapter
    }

    override fun initData() {
        refreshData()
    }

    private fun requestList() {
        val params = HashMap<String, Any>()
        // The page number and the force-refresh flag are both read from the adapter, so how the
        // adapter started the task decides whether this call reloads or appends.
        params["page"] = listAdapter.currentPage
        status?.let { params["status"] = it }
        presenter.requestOrderList(params, listAdapter.isForceRefresh()) { listAdapter.setResult(it) }
    }

    override fun finishRefresh() {
        super.finishRefresh()
        // Ends the adapter's refresh state as well as the base fragment's.
        listAdapter.finishRefresh()
    }

    /**
     * Logged out, the list is only cleared.
     */
    fun refreshData() {
        if (DorlaLioUtils.isHasLogin()) {
            // The reload goes through the adapter, so the request itself is issued by its task
            // listener.
            listAdapter.swipeRefresh()
        } else {
            listAdapter.setList(null)
        }
    }

    /** A cancelled order (refresh) or a paid one (tabChange, posted by the pay result). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderTicketsEvent(event: OrderTicketsEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: LoginEvent) {
        // Only a login triggers a reload; other LoginEvent types are ignored.
        if (event.type == LoginEvent.type_login) refreshData()
    }
}
