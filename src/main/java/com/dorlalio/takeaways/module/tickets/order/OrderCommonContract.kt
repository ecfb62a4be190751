package com.dorlalio.takeaways.module.tickets.order

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.tickets.order.TicketsOrderBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 机票订单：列表、详情、取消、去支付
 */
interface OrderCommonContract {

    /**
     * A screen that shows ticket orders; the order rows and status views take their presenter from
     * it.
     */
    interface View : BaseView {
        /**
         * Nullable: the action views call through it with ?. and do nothing while it is null.
         */
        val orderBasePresenter: Presenter?
    }

    interface Model : BaseModel {
        /**
         * params carries "page" and, when a status tab is filtered, "status".
         */
        fun requestOrderList(params: HashMap<String, Any>): Observable<ResponseBody>

        fun requestOrderDetail(orderNo: String): Observable<ResponseBody>

        fun orderCancel(orderNo: String): Observable<ResponseBody>
    }

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {

        /**
         * The callback is given null when the request fails, so the list can end its loading
         * state.
         */
        abstract fun requestOrderList(
            params: HashMap<String, Any>,
            showLoading: Boolean,
            callback: (List<TicketsOrderBean>?) -> Unit
        )

        abstract fun requestOrderDetail(orderNo: String, showLoading: Boolean, callback: (TicketsOrderBean?) -> Unit)

        /**
         * @param needConfirm ask the user first (a timed-out order is cancelled without asking)
         * @param showLoading show the loading dialog while the request runs
         * @param showToast show the result as a toast
         */
        abstract fun orderCancel(orderNo: String, needConfirm: Boolean, showLoading: Boolean, showToast: Boolean)

        /**
         * Opens payment for the order; nothing happens if the order has no order number.
         */
        abstract fun orderPay(order: TicketsOrderBean)
    }
}
