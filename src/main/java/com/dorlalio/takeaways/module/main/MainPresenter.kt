/*
 * Runs the main screen's background requests. It checks login first, loads the unpaid and
 * delivering orders, and starts or stops the view's order polling depending on the delivery list.
 * After the profile request succeeds, it starts IM and logs search-word clicks. All subscriptions
 * ignore errors and use mView?., so a missing view just drops the result.
 */
package com.dorlalio.takeaways.module.main

import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.order.OrderDeliverEvent
import com.dorlalio.takeaways.bean.search.SearchAdBean
import com.dorlalio.takeaways.module.mine.MineModel
import com.dorlalio.takeaways.utils.DorlaLioUtils

class MainPresenter(v: MainContract.MainView) : MainContract.Presenter(v, MainModel()) {

    /**
     * Every request here goes through this instance.
     */
    private val mainModel = MainModel()

    /**
     * 未登录时清空待支付布局
     */
    override fun requestOrderPaid() {
        // When logged out, the unpaid section is cleared with null and no request is sent.
        if (!DorlaLioUtils.isHasLogin()) {
            mView?.updatePaid(null)
            return
        }
        mainModel.requestOrderPaid()
            .schedulersThread()
            .subscribe({
                mView?.updatePaid(it)
            }, {})
    }

    /**
     * 有配送中的订单时通知各页面并开始轮询，没有时停止轮询
     */
    override fun requestOrderDelivery() {
        // When logged out, polling stops and no request is sent.
        if (!DorlaLioUtils.isHasLogin()) {
            mView?.disposePolling()
            return
        }
        mainModel.requestOrderDelivery()
            .schedulersThread()
            .subscribe({
                // Posted even when the list is empty, so pages can clear their delivery display.
                OrderDeliverEvent.postDelivery(it)
                // An empty list stops polling. Any order still in delivery keeps it running.
                if (it.isEmpty()) {
                    mView?.disposePolling()
                } else {
                    mView?.startPollingOrder()
                }
            }, {})
    }

    /**
     * 登录后：保存用户信息，初始化IM，并查询待支付和配送中的订单
     */
    override fun requestUserInfoAndInitIM() {
        // IM is started only after the profile request succeeds. A failure skips it silently.
        MineModel().getUserInfo(true)
            .schedulersThread()
            .subscribe({
                DorlaLioApplication.getApplicationObj().initIMChat()
            }, {})
        // The two order queries start right away, without waiting for the profile request.
        requestOrderPaid()
        requestOrderDelivery()
    }

    /**
     * 订单取消或支付超时后，重新查询待支付列表（该订单不再在列表中）
     */
    override fun requestOrderCancelPaid(oneOrderNo: String) {
        // The whole unpaid list is reloaded, so the cancelled order simply drops out.
        requestOrderPaid()
    }

    override fun searchItemOnClickCount(item: SearchAdBean?, position: Int) {
        // A null item or a null id sends nothing.
        val id = item?.id ?: return
        mainModel.searchCount(id, "search_click_count")
            .schedulersThread()
            .subscribe({}, {})
    }
}
