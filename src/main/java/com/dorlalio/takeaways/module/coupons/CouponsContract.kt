/*
 * The model lists the store coupon, promotion and sky-fall packet requests, all of which return
 * raw response bodies and leave parsing to the subscriber. The view must hand out its
 * CouponsPresenter. The presenter contract requires only the coupon list lookup.
 */
package com.dorlalio.takeaways.module.coupons

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.coupons.Coupons
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Coupons of a store, as the store page and the order page ask for them.
 */
interface CouponsContract {

    interface CouponModel : BaseModel {
        fun getCouponsList(storeId: Int): Observable<ResponseBody>
        fun getStorePromotion(storeId: Int): Observable<ResponseBody>
        fun getStoreCollection(storeId: Int): Observable<ResponseBody>
        /**
         * storeId may be null here and in the other sky-fall calls, unlike in the store lookups
         * above.
         */
        fun getStoreSkyFallPacket(storeId: Int?): Observable<ResponseBody>
        fun postStoreSkyFallPacket(storeId: Int?, group: String?): Observable<ResponseBody>
        fun patchStoreSkyFallPacket(storeId: Int?, group: String?): Observable<ResponseBody>
        fun receiveCoupon(couponId: Int?): Observable<ResponseBody>
    }

    interface CouponView : BaseView {
        fun getCouponsPresenter(): CouponsPresenter
    }

    abstract class Presenter(v: CouponView, m: CouponModel) : BasePresenter<CouponView, CouponModel>(v, m) {

        /**
         * The callback gets null when the request fails.
         */
        abstract fun getCouponsList(storeId: Int, callBack: (List<Coupons>?) -> Unit)
    }
}
