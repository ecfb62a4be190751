/*
 * Sets the MVP contract for city express order screens: the model returns raw response bodies, and
 * the presenter turns them into typed results that it hands back through Kotlin callbacks instead
 * of view methods. The view only has to expose its presenter, which both the order fragment and
 * the confirm-order activity do.
 */
package com.dorlalio.takeaways.module.cityexpress.order

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.cityexpress.CityExpressProductBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.OrderStatus
import com.dorlalio.takeaways.bean.order.RideLocationBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import java.util.HashMap

/**
 * 同城速送订单：列表、详情及订单操作（取消、催单、确认收货、再来一单、骑手位置）
 */
interface CityExpressOrderContract {

    /**
     * A screen that shows city express orders; the order rows and handle buttons take their
     * presenter from it.
     */
    interface View : BaseView {
        fun getOrderPresenter(): Presenter
    }

    interface Model : BaseModel {
        /**
         * The query map goes to the request unchanged; its keys and values are strings.
         */
        fun listOrder(params: HashMap<String, String>): Observable<ResponseBody>

        fun requestOrderStatusList(orderNo: String): Observable<ResponseBody>

        fun getOrderDetail(orderNo: String): Observable<ResponseBody>

        fun getOrderAgainInfo(orderNo: String): Observable<ResponseBody>

        /**
         * Both values are required here, while the presenter's rideLocation takes nullable ones,
         * so a presenter must have both before it calls the model.
         */
        fun rideLocation(riderId: Int, orderNo: String): Observable<ResponseBody>
    }

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {
        abstract fun listOrder(
            params: HashMap<String, String>,
            showLoading: Boolean,
            orderType: String?,
            callback: (List<OrderInfoBean>) -> Unit
        )

        abstract fun requestOrderStatusList(orderNo: String, callBack: (List<OrderStatus>) -> Unit)

        /**
         * The callback's order is nullable, so callers have to handle a null detail.
         */
        abstract fun requestOrderDetail(orderNo: String, showLoading: Boolean, callback: (OrderInfoBean?) -> Unit)

        abstract fun orderPayTimeOut(orderInfoBean: OrderInfoBean?)

        abstract fun putOrderCancel(orderInfoBean: OrderInfoBean?)

        abstract fun putOrderUrge(orderInfoBean: OrderInfoBean?)

        abstract fun putOrderReceipt(orderInfoBean: OrderInfoBean, callBack: () -> Unit)

        abstract fun getOrderAgainInfo(orderNo: String, callBack: (CityExpressProductBean) -> Unit)

        abstract fun rideLocation(riderId: Int?, orderNo: String?, callBack: (RideLocationBean) -> Unit)
    }
}
