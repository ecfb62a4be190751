/*
 * Defines the MVP contract for the main screen. The view receives pending-payment order lists and
 * calls to start or stop delivery polling. The presenter is built from the view and a model
 * interface with no members of its own, and it declares the requests the screen triggers.
 * MainActivity calls requestOrderPaid and requestOrderCancelPaid from order events, and receives
 * the results through updatePaid.
 */
package com.dorlalio.takeaways.module.main

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.search.SearchAdBean

interface MainContract {
    interface MainView : BaseView {

        /**
         * 更新待支付布局
         */
        fun updatePaid(orderList: List<OrderInfoBean>?)

        /**
         * 订单详情开始配送轮询
         */
        fun startPollingOrder()

        /**
         * 订单详情关闭轮询
         */
        fun disposePolling()

    }

    interface MainModel : BaseModel {
    }

    /**
     * Subclasses must supply the view and model; MainActivity creates a MainPresenter with itself
     * as the view.
     */
    abstract class Presenter(v: MainView, m: MainModel) :
        BasePresenter<MainView, MainModel>(
            v, m
        ) {

        /**
         * 查询是否有待支付订单
         */
        abstract fun requestOrderPaid()

        /**
         * 查询是否配送中订单
         */
        abstract fun requestOrderDelivery()

        /**
         * 查询用户信息，并初始化IM功能
         */
        abstract fun requestUserInfoAndInitIM()

        /**
         * 查询指定待支付订单，是否还支付
         */
        abstract fun requestOrderCancelPaid(oneOrderNo: String)

        /**
         *  请求服务器点击次数
         */
        abstract fun searchItemOnClickCount(item: SearchAdBean?, position: Int)

    }
}
