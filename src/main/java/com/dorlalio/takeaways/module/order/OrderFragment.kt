/*
 * Home "orders" tab. initLogic sets up the toolbar, hides the entries this page does not use, and
 * hosts one OrderListFragment in flContainer. onSelect forwards tab selection to that list.
 * Because the fragment implements OrderBaseView with its own OrderPresenter, a refund requested
 * from the list starts RefundApplyActivity here, and a successful result in onActivityResult
 * refreshes the list. MessageUnReadNum events drive the toolbar badge.
 */
package com.dorlalio.takeaways.module.order

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.databinding.FragmentOrderBinding
import com.dorlalio.takeaways.module.buried_point.OrdersBuriedPointHelper
import com.dorlalio.takeaways.module.main.fragment.MainBaseFragment
import com.dorlalio.takeaways.module.message.MessageCenterActivity
import com.dorlalio.takeaways.module.order.list.OrderListFragment
import com.dorlalio.takeaways.module.order.refund.RefundApplyActivity
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页“订单”选项卡：标题栏（消息入口与未读数）+ 外卖订单列表。
 * 列表行与操作栏从首页当前 Fragment 取订单 presenter，所以本页实现 OrderBaseView。
 */
class OrderFragment : MainBaseFragment<OrderContract.Presenter, FragmentOrderBinding>(),
    OrderContract.OrderBaseView {

    /**
     * The request code that onActivityResult matches for refund results.
     */
    private val CODE_REFUND = 101

    /**
     * Reuses a child the fragment manager already holds in flContainer, so a recreated tab does
     * not stack a second list. Otherwise it builds a default list.
     */
    private val orderListFragment: OrderListFragment by lazy {
        (childFragmentManager.findFragmentById(R.id.flContainer) as? OrderListFragment)
            ?: OrderListFragment.build(OrderListFragment.FROM_DEFAULT, null)
    }

    override fun createPresenter(): OrderContract.Presenter = OrderPresenter(this)

    override fun createViewBinding() = FragmentOrderBinding.inflate(layoutInflater)

    override fun getOrderBasePresenter(): OrderContract.Presenter = presenter

    /**
     * This tab's id is 2.
     */
    override fun getTabItemId() = 2

    override fun onPressBack() = false

    override fun needEventBus() = true

    override fun initLogic() {
        super.initLogic()
        get().tvOrderList.isSelected = true
        // 本页只有外卖订单列表
        visible(get().tvGroupOrder, false)
        visible(get().tvExpressOrder, false)
        visible(get().tvTicketsOrder, false)
        visible(get().tvSearch, false)
        visible(get().orderToolbarMsgRed, false)
        visible(get().tvNum, false)
        get().viewMessage.setOnClickListener {
            // Logged-out users are sent to login instead of the message centre.
            if (DorlaLioUtils.isHasLogin()) {
                MessageCenterActivity.start(requireContext())
            } else {
                DorlaLioUtils.openLoginPage(requireContext())
            }
        }
        // Skips the transaction when the list is already attached. commitNow attaches it before
        // initLogic returns, and the state-loss variant does not throw if state has already been
        // saved.
        if (!orderListFragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flContainer, orderListFragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onSelect(what: Int, first: Boolean, obj: Any?) {
        // Records a list exposure on every selection, not only the first.
        OrdersBuriedPointHelper.orderListShow()
        orderListFragment.onSelect()
    }

    /**
     * 列表下拉刷新时顺带刷新未读消息数；已显示未读时不再请求
     */
    fun judgeRequestMessageInfo() {
        // While the red dot is already shown, no request is made.
        if (get().orderToolbarMsgRed.isVisible) return
        (presenter as? OrderPresenter)?.requestUnReadMessageNum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgNumUpdate(messageUnReadNum: MessageUnReadNum) {
        // Events can arrive while no view is bound; the handler returns early then.
        viewBinding ?: return
        // A null count is treated as 0.
        val unread = messageUnReadNum.unread ?: 0
        // The red dot follows hasUnReadMessage and does not depend on the count.
        visible(get().orderToolbarMsgRed, messageUnReadNum.hasUnReadMessage())
        // For example, 0 hides the count, 5 shows "5" and 150 shows "99+".
        visible(get().tvNum, unread > 0)
        get().tvNum.text = if (unread > 99) "99+" else unread.toString()
    }

    override fun onRefund(orderInfoBean: OrderInfoBean, type: Int) {
        RefundApplyActivity.startForResult(this, CODE_REFUND, orderInfoBean, type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed refund screens leave the list as it is.
        if (requestCode == CODE_REFUND && resultCode == Activity.RESULT_OK) {
            orderListFragment.refreshData()
        }
    }
}
