/*
 * Shows top-up orders as a paged, refreshable list whose rows can hand an order back to the host
 * picker. initLogic gives the list adapter the recycler view, refresh layout and status view, and
 * registers requestList as its load task; initData then starts loading with swipeRefresh.
 * requestList asks for the adapter's current page and page size and returns each answer to the
 * adapter through setResult. A row's send button calls selectOrder, which acts according to the
 * type of the host activity.
 */
package com.dorlalio.takeaways.module.charges.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.FragmentCommListBinding
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.charges.ChargesApiService
import com.dorlalio.takeaways.module.charges.view.ChargesItemInfoImView
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpContract
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpPresenter
import com.dorlalio.takeaways.module.im.activity.IMSelectOrderActivity
import com.dorlalio.takeaways.module.order.select.OrderSelectActivity
import com.dorlalio.takeaways.widget.CommonSpaceDecoration
import com.dorlalio.takeaways.utils.dp

/**
 * The user's top-up (charges) orders, page by page; in the order pickers a
 * row's send button hands the order back to the picker.
 */
class ChargesListFragment : DorlaLioFragment<DefaultMvpContract.DefaultBasePresenter, FragmentCommListBinding>(),
    DefaultMvpContract.DefaultBaseView {

    companion object {
        /**
         * Values that build stores under the "from" argument; FROM_DEFAULT is also the fallback
         * when nothing was stored.
         */
        const val FROM_DEFAULT = 1
        const val FROM_SELECT = 2
        const val FROM_IM_SELECT = 3

        // 选择订单时的订单类型与平台类型
        private const val ORDER_TYPE = 3
        /**
         * Tag passed to both pickers; ORDER_TYPE goes only to OrderSelectActivity.
         */
        private const val PLATFORM_TYPE = "TOPUP"

        /**
         * The origin goes into the arguments Bundle, which Android restores when it re-creates the
         * fragment, unlike a constructor parameter.
         */
        fun build(from: Int): ChargesListFragment = ChargesListFragment().apply {
            arguments = Bundle().apply { putInt("from", from) }
        }
    }

    /**
     * Falls back to FROM_DEFAULT both when arguments is null and when it has no "from" key.
     */
    private val from by lazy { arguments?.getInt("from", FROM_DEFAULT) ?: FROM_DEFAULT }

    private val listAdapter = object : DorlaLioBaseListAdapter<OrderInfoBean>(R.layout.item_charges_order_list_for_im) {
        override fun convert(holder: BaseViewHolder, item: OrderInfoBean) {
            holder.getView<ChargesItemInfoImView>(R.id.chargesItemInfoView).setData(item)
            // Every row gets the send listener whatever the value of from; selectOrder decides
            // what a tap does.
            holder.getView<android.view.View>(R.id.chargesItemInfoSend).setOnClickListener { selectOrder(item) }
        }
    }

    override fun createPresenter() = DefaultMvpPresenter(this)

    override fun createViewBinding() = FragmentCommListBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().recyclerView.layoutManager = LinearLayoutManager(context)
        get().recyclerView.addItemDecoration(CommonSpaceDecoration(left = 16f.dp(), top = 8f.dp(), right = 16f.dp()))
        get().recyclerView.adapter = listAdapter
        listAdapter.setRefreshLayout(get().refreshLayout)
        listAdapter.setMultipleStatusView(get().multipleStatusView)
        // isRefresh and extra are not read, because requestList takes the page to fetch from the
        // adapter's currentPage.
        listAdapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                requestList()
            }
        })
    }

    override fun initData() {
        super.initData()
        listAdapter.swipeRefresh()
    }

    private fun requestList() {
        DorlaLioHttpManager.createService(ChargesApiService::class.java)
            .getChargesOrderList(listAdapter.currentPage, listAdapter.defaultPageSize)
            .bindEventAndSchedulersThread(this)
            .subscribe(object : DorlaLioCommonObserver2<List<OrderInfoBean>>(true, false, this) {
                override fun onSuccess(t: List<OrderInfoBean>?) {
                    // A null body on success becomes an empty list, so setResult gets null only
                    // from onFail below.
                    listAdapter.setResult(t ?: listOf())
                }

                override fun onFail(code: Int, message: String?) {
                    listAdapter.setResult(null)
                }
            })
    }

    private fun selectOrder(item: OrderInfoBean) {
        // With any host other than the two pickers, the tap does nothing.
        when (val host = activity) {
            is OrderSelectActivity -> host.selectOrderComplete(ORDER_TYPE, item, PLATFORM_TYPE)
            is IMSelectOrderActivity -> host.selectOrderComplete(item, PLATFORM_TYPE)
        }
    }
}
