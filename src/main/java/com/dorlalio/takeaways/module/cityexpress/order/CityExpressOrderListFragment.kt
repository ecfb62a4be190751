/*
 * Shows a paged list of same-city express orders for the logged-in user. getInstance stores the
 * order type and an optional extras bundle in the arguments. The lazily built params map is the
 * base query: each page request copies it, adds the adapter's page number and sends it through the
 * presenter, whose callback hands the result back to the adapter. EventBus events for order
 * results, login and selected operations all lead to refreshData, which either reloads or clears
 * the list.
 */
package com.dorlalio.takeaways.module.cityexpress.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.cityexpress.CityExpressOrderResultEvent
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.databinding.FragmentCommListBinding
import com.dorlalio.takeaways.module.cityexpress.order.adapter.CityExpressOrderListAdapter
import com.dorlalio.takeaways.module.cityexpress.order.detail.CityExpressOrderDetailActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * 同城速送订单列表。orderType "8"（选择订单）与 "9"（IM 发送订单）时行上只有选择按钮，点行不进详情。
 */
class CityExpressOrderListFragment : DorlaLioFragment<CityExpressOrderContract.Presenter, FragmentCommListBinding>(),
    CityExpressOrderContract.View {

    companion object {
        /**
         * params may be null, in which case no "intent_action_params" bundle is stored and the
         * params map stays empty.
         */
        fun getInstance(orderType: String?, params: Bundle?): CityExpressOrderListFragment =
            CityExpressOrderListFragment().apply {
                arguments = Bundle().apply {
                    putString("order_type", orderType)
                    params?.let { putBundle("intent_action_params", it) }
                }
            }
    }

    private val orderType: String? by lazy { arguments?.getString("order_type") }

    // Non-empty string extras of the action params bundle go out as query parameters
    private val params: HashMap<String, String> by lazy {
        HashMap<String, String>().apply {
            arguments?.getBundle("intent_action_params")?.let {
                for (key in it.keySet()) {
                    val str = it.getString(key)
                    if (!str.isNullOrEmpty()) put(key, str)
                }
            }
        }
    }

    private lateinit var listAdapter: CityExpressOrderListAdapter

    override fun createPresenter(): CityExpressOrderContract.Presenter = CityExpressOrderPresenter(this)

    override fun getOrderPresenter(): CityExpressOrderContract.Presenter = presenter

    override fun createViewBinding() = FragmentCommListBinding.inflate(layoutInflater)

    override fun needEventBus() = true

    override fun initLogic() {
        super.initLogic()
        // The adapter drives paging: its task listener calls requestList for each load, and it is
        // given the refresh layout and status view to manage.
        listAdapter = CityExpressOrderListAdapter(orderType).apply {
            setRefreshLayout(get().refreshLayout)
            setMultipleStatusView(get().multipleStatusView)
            setOnTaskListener { _, _ -> requestList() }
            setOnItemClickListener { _, _, position ->
                if (orderType != "8" && orderType != "9") {
                    CityExpressOrderDetailActivity.start(requireContext(), data[position].order_no)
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
        // A fresh copy is made for each request, so the page number never ends up in the shared
        // params map.
        val query = HashMap(params)
        query["page"] = listAdapter.currentPage.toString()
        // The adapter's force-refresh flag and the order type go along with the query; whatever
        // the callback receives is passed to setResult unchanged.
        presenter.listOrder(query, listAdapter.isForceRefresh(), orderType) { listAdapter.setResult(it) }
    }

    override fun finishRefresh() {
        super.finishRefresh()
        listAdapter.finishRefresh()
    }

    /**
     * Logged out, the list is only cleared.
     */
    fun refreshData() {
        if (DorlaLioUtils.isHasLogin()) {
            listAdapter.swipeRefresh()
        } else {
            listAdapter.setList(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEventResult(event: CityExpressOrderResultEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogin(event: LoginEvent) {
        // Only the login type reloads the list; every other LoginEvent type is ignored here.
        if (event.type == LoginEvent.type_login) refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOperation(event: OperationEvent) {
        // Any other operation name falls through the when and is ignored.
        when (event.operation) {
            "submitOrderForCityExpressSuccess", "orderPaySuccess", "updateCurrency" -> refreshData()
        }
    }
}
