/*
 * Drives the store screen by sending its network requests and passing the results to the view or
 * to callbacks. getStoreInfo is the main path: it first loads the store detail, after an optional
 * reorder request, and only then starts five header requests together; each builder pushes its own
 * result into the view through doOnNext. The other methods each send one request and report
 * through mView or a callback. All requests share mView, mModel (the StoreModel passed to the base
 * class) and couponsModel.
 */
package com.dorlalio.takeaways.module.store

import com.blankj.utilcode.util.LogUtils
import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.DorlaLioResult2
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.common.ConfigBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.red_packet.SkyFallRedPacket
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreShareContent
import com.dorlalio.takeaways.bean.together.TogetherBean
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.module.cart.CartModel
import com.dorlalio.takeaways.module.common.CommonModel
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.common.rx.DefaultOnNextConsumer
import com.dorlalio.takeaways.module.coupons.CouponsModel
import com.dorlalio.takeaways.module.store.together.StoreTogetherModel
import com.dorlalio.takeaways.utils.showToast
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

/**
 * StoreModel is created here and handed to the base presenter, which exposes it as mModel for
 * store detail, reorder, favorite and share requests.
 */
class StorePresenter(v: StoreContract.StoreView) : StoreContract.Presenter(v, StoreModel()) {

    /**
     * One instance serves the coupon, promotion, collection and sky-fall requests, both in the
     * header load and in the one-off calls below.
     */
    var couponsModel: CouponsModel = CouponsModel()

    /**
     * 获取店铺信息
     * @param storeId 店铺ID
     */
    override fun getStoreInfo(storeId: Int, orderNo: String?) {
        // Declared before the dialog so the cancel lambda can reach it; it stays null until the
        // subscribe below, so a cancel before then disposes nothing.
        var disposable: Disposable? = null

        (mView as? IActivityInterface)?.showLoadingDialog {
            disposable?.dispose()
        }

        val storeDetailObservable: Observable<Store>
        // Both a null and an empty order number take the plain detail path.
        if (orderNo.isNullOrEmpty()) {
            storeDetailObservable = buildStoreDetailObservable(storeId)
        } else {
            // The reorder body is parsed by hand, and the detail request follows whether it
            // succeeded or not; only a successful result updates the toast flag, set true when
            // notice_message is non-empty. If the reorder request itself errors, the detail
            // request is never made.
            storeDetailObservable = buildOrderAgainObservable(orderNo).flatMap {
                val result: DorlaLioResult2<Store> = object : HttpResultBuilder<Store>(it) {}.build()
                if (result.isSuccess) {
                    mView.setHaveToastChange(!result.data?.notice_message.isNullOrEmpty())
                }
                buildStoreDetailObservable(storeId)
            }
        }


        // The header requests start only after the store detail emits. mergeArrayDelayError runs
        // all five together and holds back any error until the rest finish, so one failed header
        // request does not stop the others from reaching the view.
        val commonObservable = storeDetailObservable.flatMap {
            Observable.mergeArrayDelayError(
                buildPromotionObservable(storeId),
                buildCollectionOrderObservable(storeId),
                buildCouponsListObservable(storeId),
                buildTogetherDetailsObservable(storeId, mView.getTogetherToken()),
                buildSkyFallObservable(storeId)
            )
        }


        // This returned disposable is what the loading dialog's cancel disposes; emitted items
        // need no handling here because each builder has already updated the view.
        disposable = commonObservable.bindEventAndSchedulersThread(mView)
            .subscribe(
                DefaultOnNextConsumer(),
                object : DefaultErrorConsumer(mView) {
                    override fun accept(throwable: Throwable) {
                        // The default error handling runs first; the empty view is shown on top of
                        // it only for the one code checked below.
                        super.accept(throwable)
                        // 特定服务端错误码时显示空页面
                        if (throwable is ServicesException && throwable.code == 400506) {
                            mView.showEmptyView()
                        }
                    }
                },
                DefaultOnCompleteAction(mView)
            )
    }

    /**
     * 获取购物车内店铺的商品信息
     */
    override fun getCartData(storeId: Int, callBack: (stores: CartStoreBean?) -> Unit) {
        // A non-null together token switches to the group-order cart. In both branches a failure
        // calls back with null, so the caller hears back on success and on failure.
        if (mView.getTogetherToken() != null) {
            LogUtils.d("拼单购物车")
            CartModel().getTogetherStoreCart(storeId, mView.getTogetherToken())
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<CartStoreBean>(
                    isShow = false,
                    isDismiss = false,
                    iDialog = mView
                ) {
                    override fun onSuccess(t: CartStoreBean?) {
                        callBack.invoke(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        callBack.invoke(null)
                    }
                }.setChangeUIAfterResult(false))
        } else {
            CartModel().getStoreCart(storeId)
                .bindEventAndSchedulersThread(mView)
                .subscribe(object : DorlaLioCommonObserver2<CartStoreBean>(
                    isShow = false,
                    isDismiss = false,
                    iDialog = mView
                ) {
                    override fun onSuccess(t: CartStoreBean?) {
                        callBack.invoke(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        callBack.invoke(null)
                    }
                }.setChangeUIAfterResult(false))
        }
    }

    override fun postStoreFavorite(
        store: Store,
        callBack: (store: Store) -> Unit
    ) {
        mModel.postStoreCollect(store)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    // Toggles the flag after the server call succeeds: null or any non-zero value
                    // counts as favorited and becomes 0, for example 1 becomes 0 with the
                    // collect_fail toast, while 0 becomes 1 with the success toast. The same Store
                    // instance is changed in place and passed to the callback.
                    val integer = store.is_favorite
                    if (integer == null || integer != 0) {
                        store.is_favorite = 0
                        showToast(R.string.store_collect_fail)
                    } else {
                        store.is_favorite = 1
                        showToast(R.string.store_collect_success)
                    }
                    callBack(store)
                }
            })
    }

    /**
     * 获取平台配置信息
     */
    override fun requestConfigInfo() {
        // Unlike the other requests this uses schedulersThread without the mView binding, with the
        // older DorlaLioCommonObserver, and the result is not handed anywhere.
        CommonModel().requestConfigInfo()
            .schedulersThread()
            .subscribe(object : DorlaLioCommonObserver<ConfigBean>(false, false, mView) {
                override fun onSuccess(configBean: ConfigBean?) {
                }

            })
    }

    override fun pollingCartTogether(storeId: Int?, token: String?, callBack: (TogetherBean?) -> Unit) {
        // A null storeId is sent as 0. The callback runs only on success, so a failed poll leaves
        // the caller without a reply.
        StoreTogetherModel().getOrderCart(storeId ?: 0, token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<TogetherBean>(false, false, mView) {
                override fun onSuccess(t: TogetherBean?) {
                    callBack(t)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun createTogetherOrder(storeId: Int?, callBack: (String) -> Unit) {
        // The callback fires only when the response carries a cart_token; a success without one
        // calls nothing.
        StoreTogetherModel().postCreationOrder(storeId ?: 0)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<TogetherMemberBean>(
                isShow = true,
                isDismiss = true,
                iDialog = mView
            ) {
                override fun onSuccess(t: TogetherMemberBean?) {
                    t?.cart_token?.let {
                        callBack.invoke(it)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

    override fun quitTogetherOrder(storeId: Int?, token: String?, callBack: () -> Unit) {
        // Shows and dismisses the loading dialog; the callback runs only after the server
        // confirms.
        StoreTogetherModel().getQuitTogetherOrder(storeId ?: 0, token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(
                isShow = true,
                isDismiss = true,
                iDialog = mView
            ) {
                override fun onSuccess(t: Any?) {
                    LogUtils.d("退出订单${t}")
                    callBack.invoke()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getTogetherMember(
        storeId: Int?,
        token: String,
        callBack: (members: List<TogetherMemberBean>?) -> Unit
    ) {
        // A null storeId is sent as 0; the callback gets the member list only on success.
        StoreTogetherModel().getMembers(storeId ?: 0, token)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object :
                DorlaLioCommonObserver2<List<TogetherMemberBean>>(false, false, mView) {
                override fun onSuccess(t: List<TogetherMemberBean>?) {
                    callBack.invoke(t)
                }

            }.setChangeUIAfterResult(false))
    }

    // 订单再来一单
    private fun buildOrderAgainObservable(orderNo: String): Observable<ResponseBody> {
        // Returns the raw body; getStoreInfo parses it itself to read notice_message before it
        // loads the detail.
        return mModel
            .getAgainOrder(orderNo)
    }

    // 获取店铺信息 Observable
    private fun buildStoreDetailObservable(storeId: Int): Observable<Store> {
        // setStore runs after schedulersThread, so the view is updated on the thread that call
        // delivers to, and before the header requests start.
        return mModel
            .requestStoreDetail(storeId)
            .schedulersThread()
            .doOnNext {
                mView.setStore(it)
            }
    }

    // 获取顶部 优惠券
    private fun buildCouponsListObservable(storeId: Int): Observable<List<Coupons>> {
        return couponsModel.getCouponsList(storeId)
            .schedulersThread()
            .flatMap {
                // The anonymous subclass keeps List<Coupons> in its superclass type, which the
                // generic builder needs for parsing; the same pattern is used in every builder
                // below.
                val result: DorlaLioResult2<List<Coupons>> = object : HttpResultBuilder<List<Coupons>>(it) {}.build()
                var data: List<Coupons>? = result?.data
                // Null data becomes an empty list. A failed result throws ServicesException, which
                // the merge holds back until the other header requests finish and then hands to
                // the error consumer in getStoreInfo.
                if (data == null) {
                    data = arrayListOf()
                }
                if (result.isSuccess) {
                    return@flatMap Observable.just(data)
                } else {
                    throw ServicesException(result.errorCode!!, result.errorMessage)
                }
            }
            .doOnNext {
                mView.setHeadCoupons(it)
            }
    }

    private fun buildPromotionObservable(storeId: Int): Observable<List<PromotionBase>> {
        return couponsModel.getStorePromotion(storeId)
            .schedulersThread()
            .flatMap {
                val result: DorlaLioResult2<List<PromotionBase>>? =
                    object : HttpResultBuilder<List<PromotionBase>>(it) {}.build()
                // Unlike coupons there is no success check: a failed result and null data both
                // show an empty promotion list and never raise an error.
                Observable.just(result?.data ?: arrayListOf())
            }
            .doOnNext {
                mView.setHeadPromotion(it)
            }
    }

    // 定时接龙
    private fun buildCollectionOrderObservable(storeId: Int): Observable<PromotionBase> {
        return couponsModel.getStoreCollection(storeId)
            .schedulersThread()
            .flatMap {
                val result: DorlaLioResult2<PromotionBase>? =
                    object : HttpResultBuilder<PromotionBase>(it) {}.build()
                var data: PromotionBase? = result?.data
                // Missing data falls back to an empty PromotionBase, so the view is always called
                // with a non-null value.
                Observable.just(data ?: PromotionBase())
            }
            .doOnNext {
                mView.setHeadCollectionOrder(it)
            }
    }

    // 天降红包
    private fun buildSkyFallObservable(storeId: Int): Observable<SkyFallRedPacket> {
        return couponsModel.getStoreSkyFallPacket(storeId)
            .schedulersThread()
            .flatMap {
                val result: DorlaLioResult2<SkyFallRedPacket> =
                    object : HttpResultBuilder<SkyFallRedPacket>(it) {}.build()
                var data: SkyFallRedPacket? = result?.data
                if (data == null) {
                    data = SkyFallRedPacket()
                }
                // Same rule as coupons: a failure becomes a ServicesException, while null data on
                // success becomes an empty SkyFallRedPacket shown without a popup.
                if (result.isSuccess) {
                    return@flatMap Observable.just(data)
                } else {
                    throw ServicesException(result.errorCode!!, result.errorMessage)
                }
            }
            .doOnNext {
                mView.setSkyFall(it, isPopUp = false)
            }
    }

    private fun buildTogetherDetailsObservable(
        storeId: Int,
        token: String?
    ): Observable<TogetherBean> {
        // Without a token no request is made and setTogetherDetails is not called; the empty
        // TogetherBean only gives the merge a value.
        if (token != null) {
            return StoreTogetherModel().getOrderCart(storeId, token)
                .schedulersThread()
                .flatMap {
                    val result: DorlaLioResult2<TogetherBean> =
                        object : HttpResultBuilder<TogetherBean>(it) {}.build()
                    var data: TogetherBean? = result?.data
                    Observable.just(data ?: TogetherBean())
                }
                .doOnNext {
                    mView?.setTogetherDetails(it)
                }
        }
        return Observable.just(TogetherBean())
    }

    /**
     * 店铺分享内容
     */
    override fun getShareContent(type: Int, callBack: (content: StoreShareContent?) -> Unit) {
        // The loading dialog is shown and dismissed here, while the callback always receives
        // either the content or null.
        mModel.getShareContent(type)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<StoreShareContent>(true, true, mView) {
                override fun onSuccess(t: StoreShareContent?) {
                    callBack(t)
                }

                override fun onFail(code: Int, message: String?) {
                    // Super runs first to keep the default failure handling, then null tells the
                    // caller that no content is coming.
                    super.onFail(code, message)
                    callBack(null)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     *  店铺天降红包
     */
    override fun postStoreSkyFall(storeId: Int?, group: String, callBack: () -> Unit) {
        // The callback runs only on success, so the caller can treat it as confirmation that the
        // red packet was claimed.
        couponsModel.postStoreSkyFallPacket(storeId, group)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callBack.invoke()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun patchStoreSkyFallAgain(storeId: Int?, group: String) {
        // The observer's onSuccess is empty; the only visible effect is the loading dialog shown
        // and dismissed around the call.
        couponsModel.patchStoreSkyFallPacket(storeId, group)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                }
            }.setChangeUIAfterResult(false))
    }

    override fun getSkyFallPacket(storeId: Int?) {
        // Same request as the header load, but a null storeId becomes 0 and the result goes to
        // setSkyFall with isPopUp true, which asks for the popup the header path suppresses.
        couponsModel.getStoreSkyFallPacket(storeId?: 0)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<SkyFallRedPacket>(true, true, mView) {
                override fun onSuccess(t: SkyFallRedPacket?) {
                    mView.setSkyFall(t, isPopUp = true)
                }
            }.setChangeUIAfterResult(false))
    }

    override fun postCouponsList(storeId: Int) {
        // The dialog is shown but isDismiss is false; a null list skips the update, and the extra
        // true argument sets this refresh apart from the header load, which uses the default.
        couponsModel.getCouponsList(storeId)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<Coupons>>(true, false, mView) {
                override fun onSuccess(t: List<Coupons>?) {
                    t?.also {
                        mView.setHeadCoupons(it, true)
                    }
                }
            }.setChangeUIAfterResult(false))
    }

}
