/*
 * Defines the MVP contract for order actions that order screens share. A screen implements
 * OrderBaseView and exposes a Presenter. The Presenter takes OrderInfoBean-level actions and maps
 * them onto Model calls, each of which returns an Observable of the raw ResponseBody. Results
 * reach the caller through the callback parameters, and the detail getters hand back an
 * OrderRefundInfoBean that may be null.
 */
package com.dorlalio.takeaways.module.order

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderRefundInfoBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 订单操作（取消、催单、确认收货、删除、退款、售后）：订单列表、订单详情与退款页共用。
 */
interface OrderContract {

    /**
     * 持有订单操作的页面；列表行与详情的操作栏从所在页面（或首页当前 Fragment）取 presenter。
     */
    interface OrderBaseView : BaseView {
        /**
         * Each implementing screen returns its own presenter here.
         */
        fun getOrderBasePresenter(): Presenter

        /**
         * The default only forwards to getOrderBasePresenter, so both names give the same instance
         * unless a screen overrides this one.
         */
        fun getOrderPresenter(): Presenter = getOrderBasePresenter()

        /**
         * 打开退款申请页；type 1 退款，2 申请售后
         */
        fun onRefund(orderInfoBean: OrderInfoBean, type: Int)
    }

    /**
     * Every method returns the unparsed ResponseBody, so nothing at this layer reads the server
     * reply.
     */
    interface Model : BaseModel {
        fun orderPayTimeOut(orderNo: String): Observable<ResponseBody>
        fun orderTimeOut(orderNo: String): Observable<ResponseBody>
        fun putOrderCancel(orderNo: String): Observable<ResponseBody>
        /**
         * Only urge and receipt accept a null order number.
         */
        fun putOrderUrge(orderNo: String?): Observable<ResponseBody>
        fun putOrderReceipt(orderNo: String?): Observable<ResponseBody>
        fun deleteOrder(orderNo: String): Observable<ResponseBody>
        fun cancelOrderRefund(orderNo: String): Observable<ResponseBody>
        fun applyService(orderNo: String): Observable<ResponseBody>
        /**
         * This call and cancelAfterSales take a numeric id instead of an order number.
         */
        fun applyService2(id: Int): Observable<ResponseBody>
        /**
         * The map may hold null values here, while the Presenter's submit methods take a
         * HashMap<String, Any> without nulls.
         */
        fun applyOrderRefund(params: Map<String, Any?>): Observable<ResponseBody>
        fun applyAfterSales(params: Map<String, Any?>): Observable<ResponseBody>
        fun cancelAfterSales(id: Int): Observable<ResponseBody>
        fun getRefundDetail(orderNo: String): Observable<ResponseBody>
        fun getAfterSalesInfo(orderNo: String): Observable<ResponseBody>
        fun getOrderAfterSales(orderNo: String): Observable<ResponseBody>
    }

    /**
     * Bound to one OrderBaseView and one Model through the BasePresenter constructor.
     */
    abstract class Presenter(v: OrderBaseView, m: Model) : BasePresenter<OrderBaseView, Model>(v, m) {
        // 支付超时
        abstract fun orderPayTimeOut(orderInfoBean: OrderInfoBean?)

        // 接单超时
        abstract fun orderTimeOut(orderInfoBean: OrderInfoBean?)

        // 取消订单（先确认）
        abstract fun putOrderCancel(orderInfoBean: OrderInfoBean?)

        // 催单（先确认）
        abstract fun putOrderUrge(orderInfoBean: OrderInfoBean?)

        // 确认收货 / 确认取餐
        abstract fun putOrderReceipt(orderInfoBean: OrderInfoBean, callBack: () -> Unit)

        // 删除订单
        abstract fun deleteOrder(orderInfoBean: OrderInfoBean)

        // 申请退款
        abstract fun onRefund(orderInfoBean: OrderInfoBean)

        // 申请售后
        abstract fun onAfterSales(orderInfoBean: OrderInfoBean)

        // 取消退款
        abstract fun cancelOrderRefund(orderNo: String, callBack: () -> Unit)

        // 申请平台介入（退款）
        abstract fun applyService(orderNo: String, callBack: () -> Unit)

        // 申请平台介入（售后）
        abstract fun applyService2(id: Int?, callBack: () -> Unit)

        // 提交退款申请
        abstract fun applyOrderRefund(params: HashMap<String, Any>, callBack: () -> Unit)

        // 提交售后申请
        abstract fun applyAfterSales(params: HashMap<String, Any>, callBack: () -> Unit)

        // 取消售后
        abstract fun cancelAfterSales(id: Int, callBack: () -> Unit)

        // 退款详情
        abstract fun getRefundDetail(orderNo: String, callBack: (OrderRefundInfoBean?) -> Unit)

        // 售后详情
        abstract fun getAfterSalesInfo(orderNo: String, callBack: (OrderRefundInfoBean?) -> Unit)

        // 已完成的售后记录
        abstract fun getOrderAfterSales(orderNo: String, callBack: (OrderRefundInfoBean?) -> Unit)
    }
}
