/*
 * Fetches a store's promotions through the model and passes them straight to the caller's
 * callback: the list on success, or null on any failure.
 */
package com.dorlalio.takeaways.module.store.info

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2

class StoreInfoPresenter(v: StoreInfoContract.StoreInfoView) :
    StoreInfoContract.Presenter(v, StoreInfoModel()) {

    override fun getStorePromotion(storeId: Int, callBack: (List<PromotionBase>?) -> Unit) {
        mModel.getStorePromotion(storeId)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<PromotionBase>>(false, false, mView) {
                override fun onSuccess(t: List<PromotionBase>?) {
                    callBack(t)
                }

                override fun onFail(code: Int, message: String?) {
                    // The failure code and message are dropped, so the callback sees only null and
                    // cannot tell a failed request from a success that carried a null list.
                    callBack(null)
                }
            }.setChangeUIAfterResult(false))
    }
}
