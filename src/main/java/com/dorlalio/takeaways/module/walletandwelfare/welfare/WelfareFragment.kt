/*
 * Fragment showing one paged list of red packets or coupons for a single status. initLogic sets up
 * the recycler and hooks the adapter to the status view, the refresh layout and a task listener
 * that sends page and per_page to the presenter. initData starts the first refresh. The two
 * WalletView callbacks hand whatever list arrives to setResult. Type and status are read from the
 * arguments on each access.
 */
package com.dorlalio.takeaways.module.walletandwelfare.welfare

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.databinding.FragmentWelfareBinding
import com.dorlalio.takeaways.module.walletandwelfare.WalletContract
import com.dorlalio.takeaways.module.walletandwelfare.WalletPresenter
import com.dorlalio.takeaways.module.walletandwelfare.view.RedCouponItemView
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 红包（type "redBack"）或优惠券（"coupon"）列表的一页：status 1..3 为可用、已用、过期，4..6 为历史。
 * 按页加载（page / per_page），兑换红包后红包页重新加载；可用页的底部是历史记录与规则入口。
 */
class WelfareFragment : DorlaLioFragment<WalletContract.Presenter, FragmentWelfareBinding>(),
    WalletContract.WalletView {

    companion object {
        const val TYPE_RED_PACKET = "redBack"
        const val TYPE_COUPON = "coupon"

        /**
         * Both values go into arguments, so they come back with the fragment when it is recreated.
         */
        fun newInstance(type: String, status: Int) = WelfareFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putInt("status", status)
            }
        }
    }

    private val type: String get() = arguments?.getString("type") ?: TYPE_COUPON
    /**
     * If arguments exist but have no "status" key, getInt returns 0, not 1; the fallback of 1
     * applies only when arguments is null.
     */
    private val status: Int get() = arguments?.getInt("status") ?: 1
    /**
     * Any type other than "redBack", including a missing one, is treated as a coupon.
     */
    private val isCoupon: Boolean get() = type != TYPE_RED_PACKET

    /**
     * The adapter is typed as Any so one adapter serves both kinds. Each item is drawn with this
     * page's status, and items of any other type are not drawn.
     */
    private val welfareAdapter = object : DorlaLioBaseListAdapter<Any>(R.layout.item_recycler_red_coupon) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            val view = holder.getView<RedCouponItemView>(R.id.redCouponView)
            when (item) {
                is RedPacketBean -> view.setRedPackData(item, status)
                is Coupons -> view.setCouponData(item, status)
            }
        }
    }

    override fun createPresenter(): WalletContract.Presenter = WalletPresenter(this)

    override fun createViewBinding(): FragmentWelfareBinding = FragmentWelfareBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().recycler.layoutManager = LinearLayoutManager(requireContext())
        get().recycler.adapter = welfareAdapter
        get().exchangeLayout.visible(false)
        get().bottomLayout.visible(status == 1)
        get().historyEnterView.setType(isCoupon)
        welfareAdapter.setMultipleStatusView(get().multipleStatusView)
        welfareAdapter.setRefreshLayout(get().refreshLayout)
        welfareAdapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                // The values are Long, so the map is the HashMap<String, Long> that the list
                // endpoints' query maps take; page comes from the adapter's currentPage.
                val params = hashMapOf(
                    "page" to welfareAdapter.currentPage.toLong(),
                    "per_page" to welfareAdapter.defaultPageSize.toLong()
                )
                if (isCoupon) presenter.getCouponList(status, params, false)
                else presenter.listRedPackets(status, params, false)
            }
        })
    }

    override fun initData() {
        welfareAdapter.swipeRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperationEvent(event: OperationEvent) {
        // Only red-packet pages reload after a redeem; coupon pages ignore the event, as do all
        // other operations.
        if (event.operation == "redeemRedPacket" && !isCoupon) welfareAdapter.swipeRefresh()
    }

    override fun needEventBus() = true

    override fun setCouponsList(mutableList: List<Coupons>) {
        welfareAdapter.setResult(mutableList)
    }

    override fun listRedPacketsSuccess(dataList: List<RedPacketBean>) {
        welfareAdapter.setResult(dataList)
    }
}
