/*
 * Defines the store screen's MVP contract. The model returns RxJava observables for store detail,
 * favoriting, reordering and share content. The view receives store, coupon, promotion,
 * group-order and sky-fall data. The abstract presenter is built from one view and one model and
 * passes both to BasePresenter. Many presenter operations return their results through callback
 * parameters instead of through view methods.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.red_packet.SkyFallRedPacket
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreShareContent
import com.dorlalio.takeaways.bean.together.TogetherBean
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface StoreContract {

    interface StoreModel : BaseModel {
        fun requestStoreDetail(storeId: Int): Observable<Store>

        fun postStoreCollect(store: Store): Observable<ResponseBody>

        fun getAgainOrder(orderNo: String): Observable<ResponseBody>

        /**
         * Callers that omit type send 1; the presenter's getShareContent declares the same
         * default.
         */
        fun getShareContent(type: Int = 1): Observable<ResponseBody>
    }

    interface StoreView : BaseView {

        fun setStore(store: Store)

        fun showEmptyView()
        fun setHaveToastChange(haveChange: Boolean)

        /**
         * hasUpdate is false whenever the caller leaves it out.
         */
        fun setHeadCoupons(couponsList: List<Coupons>?, hasUpdate: Boolean = false)

        fun setHeadCollectionOrder(bean: PromotionBase?)

        fun setHeadPromotion(couponsList: List<PromotionBase>?)

        fun setTogetherDetails(details: TogetherBean?)

        fun setTogetherMembers(members: List<TogetherMemberBean>?)

        /**
         * isPopUp defaults to false: the page load passes false, a later request true to open the
         * popup.
         */
        fun setSkyFall(redPacket: SkyFallRedPacket?, isPopUp: Boolean = false)

        /**
         * Both getters may return null, so code reading them must handle a missing product id or
         * group token.
         */
        fun getProductId(): Int?
        fun getTogetherToken(): String?

    }

    abstract class Presenter(v: StoreView, m: StoreModel) : BasePresenter<StoreView, StoreModel>(v, m) {

        /**
         * orderNo is nullable, so store info can be requested without an order number.
         */
        abstract fun getStoreInfo(storeId: Int, orderNo: String?)

        abstract fun postCouponsList(storeId: Int)

        abstract fun createTogetherOrder(storeId: Int?, callBack: (String) -> Unit)

        /**
         * Asks once for the group order's cart and hands it to the callback (null when the request
         * gives none); the group fragment polls it from then on.
         */
        abstract fun pollingCartTogether(storeId: Int?, token: String?, callBack: (TogetherBean?) -> Unit)

        /**
         * Unlike the neighbouring group-order methods, token here must be non-null.
         */
        abstract fun getTogetherMember(storeId: Int?, token: String, callBack: (List<TogetherMemberBean>?) -> Unit)

        abstract fun patchStoreSkyFallAgain(storeId: Int?, group: String)

        abstract fun getSkyFallPacket(storeId: Int?)

        /**
         * callBack takes no arguments, so it carries no data back to the caller.
         */
        abstract fun postStoreSkyFall(storeId: Int?, group: String, callBack: () -> Unit)

        abstract fun getShareContent(type: Int = 1, callBack: (StoreShareContent?) -> Unit)

        abstract fun getCartData(storeId: Int, callBack: (CartStoreBean?) -> Unit)

        abstract fun postStoreFavorite(store: Store, callBack: (Store) -> Unit)

        abstract fun quitTogetherOrder(storeId: Int?, token: String?, callBack: () -> Unit)

        abstract fun requestConfigInfo()

    }

}
