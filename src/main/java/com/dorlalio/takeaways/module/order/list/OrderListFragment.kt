/*
 * Shows a paged list of orders in a RecyclerView, driven by an OrderListAdapter whose task
 * listener asks the list presenter for each page. Each request carries the adapter's last id, the
 * current search keywords, the entry mode and the string params from the arguments. Results come
 * back through setOrderList, which fills the adapter and passes the adapter's data to an optional
 * change listener. Searches, EventBus events, tab selection and a successful refund result all
 * lead to refreshData, which reloads when logged in and otherwise empties the list. initLogic must
 * build the adapter before any of these run, because listAdapter is lateinit.
 */
package com.dorlalio.takeaways.module.order.list

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderResultEvent
import com.dorlalio.takeaways.databinding.FragmentCommListBinding
import com.dorlalio.takeaways.module.main.MainActivity
import com.dorlalio.takeaways.module.order.OrderContract
import com.dorlalio.takeaways.module.order.OrderFragment
import com.dorlalio.takeaways.module.order.OrderPresenter
import com.dorlalio.takeaways.module.order.adapter.OrderListAdapter
import com.dorlalio.takeaways.module.order.refund.RefundApplyActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderListFragment : DorlaLioFragment<OrderListContract.Presenter, FragmentCommListBinding>(),
    OrderContract.OrderBaseView, OrderListContract.OrderListView {

    companion object {
        const val FROM_DEFAULT = 0
        const val FROM_SELECT = 1
        const val FROM_IM_SELECT = 2

        /**
         * Only non-null values are stored, so a call with a null from leaves the fragment reading
         * FROM_DEFAULT.
         */
        fun build(from: Int?, params: Bundle?): OrderListFragment =
            OrderListFragment().apply {
                arguments = Bundle().apply {
                    from?.let { putInt("from", it) }
                    params?.let { putBundle("intent_action_params", params) }
                }
            }
    }

    /**
     * Request code that ties the refund screen's result back to onActivityResult.
     */
    private val CODE_REFUND = 101

    private val orderPresenter: OrderPresenter by lazy { OrderPresenter(this) }
    /**
     * Read once on first use; if there are no arguments or no "from" key, the mode is
     * FROM_DEFAULT.
     */
    private val from by lazy { arguments?.getInt("from", FROM_DEFAULT) ?: FROM_DEFAULT }

    // Non-empty string extras passed in the action params bundle
    private val params: HashMap<String, String> by lazy {
        HashMap<String, String>().apply {
            arguments?.getBundle("intent_action_params")?.let {
                for (key in it.keySet()) {
                    // getString yields null for values not stored as strings, so those keys are
                    // dropped along with empty ones.
                    val str = it.getString(key)
                    if (!str.isNullOrEmpty()) {
                        put(key, str)
                    }
                }
            }
        }
    }

    private lateinit var listAdapter: OrderListAdapter
    private var keywords: String? = null

    /**
     * Both select modes count as picking an order rather than browsing, which changes spacing and
     * skips the parent's message check.
     */
    private fun isFromSelectOrder() = from == FROM_SELECT || from == FROM_IM_SELECT

    override fun createPresenter() = OrderListPresenter(this)

    override fun getOrderBasePresenter() = orderPresenter

    override fun createViewBinding() = FragmentCommListBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        initRecycler()
    }

    private fun initRecycler() {
        listAdapter = OrderListAdapter(from).apply {
            setRefreshLayout(get().refreshLayout)
            setMultipleStatusView(get().multipleStatusView)
            // Runs for every load, refresh or next page; keywords is read at call time, so a
            // changed search term only takes effect on the next load. The parent's message check
            // runs only on a refresh in browsing mode, and the safe cast skips it when the parent
            // is not an OrderFragment.
            setOnTaskListener { isRefresh, _ ->
                presenter.getOrderList(lastId, keywords, isForceRefresh(), from, params)
                if (!isFromSelectOrder() && isRefresh) {
                    (parentFragment as? OrderFragment)?.judgeRequestMessageInfo()
                }
            }
        }

        viewBinding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@OrderListFragment.context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The gap is 12dp in select modes and 8dp otherwise; it becomes each item's
                    // bottom gap and also the first item's top gap.
                    val bottom = parent.getChildAdapterPosition(view).run {
                        if (isFromSelectOrder()) 12f.dp() else 8f.dp()
                    }

                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = bottom
                    }
                    // Side margins are fixed at 16dp in every mode.
                    outRect.left = 16f.dp()
                    outRect.right = 16f.dp()
                    outRect.bottom = bottom
                }
            })

            adapter = listAdapter
        }
    }

    /**
     * Ignored when logged out; otherwise the keywords are stored for the task listener and the
     * refresh is posted to the main looper, so it runs after the current message.
     */
    fun search(keywords: String) {
        if (!DorlaLioUtils.isHasLogin()) return
        this.keywords = keywords
        Handler(Looper.getMainLooper()).post {
            refreshData()
        }
    }

    override fun setOrderList(infoBean: List<OrderInfoBean>?) {
        listAdapter.setResult(infoBean)

        // The listener receives the adapter's data rather than the infoBean argument.
        orderListChangedListener?.invoke(listAdapter.data)
    }

    override fun finishRefresh() {
        super.finishRefresh()
        listAdapter.finishRefresh()
    }

    override fun onRefund(orderInfoBean: OrderInfoBean, type: Int) {
        RefundApplyActivity.startForResult(this, CODE_REFUND, orderInfoBean, type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEventResult(event: OrderResultEvent) {
        LogUtils.d("-----onOrderEventResult: $event")
        // Detail-refresh events do not touch the list; every other order result type reloads it.
        if (event.type == OrderResultEvent.TYPE_REFRESH_DETAIL) {
            return
        }
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: LoginEvent) {
        when (event.type) {
            "loginSuccess" -> refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEventResult(event: OperationEvent) {
        when (event.operation) {
            "orderPaySuccess" -> {
                // The delivery request goes through MainActivity's presenter, so it is skipped
                // when the host is another activity.
                if (DorlaLioUtils.hasOrderDeliver()) {
                    (activity as? MainActivity)?.presenter?.requestOrderDelivery()
                }
                refreshData()
            }
            "updateCurrency" -> {
                refreshData()
            }
        }
    }

    override fun needEventBus() = true

    /**
     * When logged out, the list is cleared and the listener receives null rather than an empty
     * list.
     */
    fun refreshData() {
        if (DorlaLioUtils.isHasLogin()) {
            listAdapter.swipeRefresh()
        } else {
            listAdapter.setList(null)
            orderListChangedListener?.invoke(null)
        }
    }

    fun onSelect() {
        // Does nothing while viewBinding is null; otherwise it reloads like the other triggers.
        if (viewBinding == null) return
        refreshData()
    }

    /**
     * A single slot: setting a new listener replaces the old one, and passing null removes it.
     */
    private var orderListChangedListener: ((datas: List<OrderInfoBean>?) -> Unit)? = null
    fun setOnOrderListChangedListener(listener: ((datas: List<OrderInfoBean>?) -> Unit)?) {
        orderListChangedListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the refund screen reloads the list; a cancelled return
        // leaves it unchanged.
        if (requestCode == CODE_REFUND && resultCode == Activity.RESULT_OK) {
            refreshData()
        }
    }
}
