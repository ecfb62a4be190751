/*
 * Sets the order-detail screen's MVP contract: the Presenter is built with one view and one model,
 * calls the model's Observable-returning methods, and passes results back either to the view's
 * requestDataResult as a code and a payload or straight into the callback given to that call. The
 * model sees only non-null order numbers and rider ids.
 */
package com.dorlalio.takeaways.module.order.detail

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.order.LuckyInfoBean
import com.dorlalio.takeaways.bean.order.OrderInfoBean
import com.dorlalio.takeaways.bean.order.RideLocationBean
import com.dorlalio.takeaways.bean.order.ShareInfoBean

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import okhttp3.ResponseBody

interface OrderDetailContract {
    /**
     * rideLocation takes a nullable rider id and order number, but the model's rideLocation needs
     * both non-null, so an implementation must check them before calling the model.
     * getRedPacketActivity's callback accepts null, so it can report a missing share result
     * without failing.
     */
    abstract class Presenter(
            v: OrderDetailBaseView,
            m: OrderDetailBaseModel
    ) : BasePresenter<OrderDetailBaseView, OrderDetailBaseModel>(v, m) {
        // 获取订单详情
        abstract fun requestOrderDetail(orderNo: String, showLoading:Boolean)

        // 请求订单状态记录
        abstract fun requestOrderStatusList(orderNo: String)

        // 获取分享信息
        abstract fun getRedPacketActivity(orderNo: String, storeId:Int, callBack:(ShareInfoBean?) -> Unit)

        // 获取骑手位置
        abstract fun rideLocation(riderId:Int?, orderNo: String?, callBack:(RideLocationBean) -> Unit)

        // 查看订单赢得的积分
        abstract fun checkLuckyInfo(params:HashMap<String,Any>, callBack: (LuckyInfoBean) -> Unit)

    }

    /**
     * View层
     */
    interface OrderDetailBaseView : BaseView {
        // 数据更新结果
        fun requestDataResult(what: Int, obj: Any?)
    }

    /**
     * Model层
     */
    interface OrderDetailBaseModel : BaseModel {
        // 获取订单详情
        fun requestOrderDetail(orderNo: String) : Observable<OrderInfoBean>

        // 请求订单状态记录
        fun requestOrderStatusList(orderNo: String): Observable<ResponseBody>

        // 获取分享信息
        fun getRedPacketActivity(orderNo: String, storeId:Int): Observable<ResponseBody>

        // 超时赔付
        fun requestOverTime(orderNo: String): Observable<ResponseBody>

        // 获取骑手位置
        fun rideLocation(riderId:Int, orderNo: String): Observable<ResponseBody>

        // 查看订单赢得的积分
        fun checkLuckyInfo(params:HashMap<String,Any>): Observable<ResponseBody>
    }
}
