/*
 * Loads banners, categories and products for the super home screen and passes each result to the
 * view with a type code: 1 for banners, 2 for categories and 3 for products. requestData merges
 * all three streams, and requestLoadData fetches only a further product page. Every request takes
 * its store_id from the view's store.
 */
package com.dorlalio.takeaways.module.store.e_commerce

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaway.libs.rx.schedulersThread
import com.dorlalio.takeaways.bean.product.SuperHomeProductBean
import com.dorlalio.takeaways.bean.store.SuperBannerBean
import com.dorlalio.takeaways.module.common.banner.BannerModel
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.module.common.rx.DefaultOnNextConsumer

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

class SuperHomePresent(v : SuperHomeContract.SuperHomeView) : SuperHomeContract.Presenter(v,SuperHomeModel()) {

    override fun requestData(count: Int, page: Int, showLoading:Boolean) {
        val params = hashMapOf<String, Any?>(
                "store_id" to mView.store?.store_id,
                "hot_count" to count,
                "page" to page
        )
        // Requires the view's store and its store_id to be non-null, otherwise !! throws here
        // before anything is subscribed.
        val banner = getBannerData(mView.store?.store_id!!)
        val category = getCategory(mView.store?.store_id!!)
        // With mergeArrayDelayError, all three requests keep running and any error is reported
        // only after the others finish, so a failed banner call still lets categories and products
        // reach the view.
        Observable.mergeArrayDelayError(
                banner,
                category,
                getProduct(params)
        ).bindEventAndSchedulersThread(mView).subscribe(DefaultOnNextConsumer<Any>(), DefaultErrorConsumer(mView), DefaultOnCompleteAction(mView))
    }

    override fun requestLoadData(count: Int, page: Int) {
        val params = hashMapOf<String, Any?>(
                "store_id" to mView.store?.store_id,
                "hot_count" to count,
                "page" to page
        )
        // Passing haveMore as true sends it as the extra, which lets the view tell an appended
        // page apart from the first load.
        getProduct(params, true).bindEventAndSchedulersThread(mView).subscribe(DefaultOnNextConsumer<Any>(), DefaultErrorConsumer(mView), DefaultOnCompleteAction(mView))
    }

    fun getBannerData(storeId: Int) : Observable<SuperBannerBean> {
        return BannerModel()
            .requestBannerEShopData(storeId, arrayOf("eshop_top",
                "eshop_middle")
            ).schedulersThread()
            .doOnNext { t ->
                mView?.requestDataResult(1,t,null)
            }
    }

    fun getCategory(storeId: Int) : Observable<SuperBannerBean> {
        return mModel.requestHomeCategory(storeId)
                .schedulersThread()
                .doOnNext {
                    mView?.requestDataResult(2,it,null)
                }
    }

    fun getProduct(params: HashMap<String, Any?>,haveMore: Boolean =false) :Observable<SuperHomeProductBean> {
        return mModel.requestHomeProduct(params)
                .schedulersThread()
                .doOnNext {
                    mView?.requestDataResult(3,it,haveMore)
                }
    }
}
