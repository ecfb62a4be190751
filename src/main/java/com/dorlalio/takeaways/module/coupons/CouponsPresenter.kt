/*
 * Loads a store's coupons through CouponsModel and reports them to a callback: the list on success
 * and null on failure, so the caller handles both cases in one function.
 */
package com.dorlalio.takeaways.module.coupons

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2

class CouponsPresenter(v: CouponsContract.CouponView) : CouponsContract.Presenter(v, CouponsModel()) {

    override fun getCouponsList(storeId: Int, callBack: (List<Coupons>?) -> Unit) {
        mModel.getCouponsList(storeId)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<Coupons>>(false, false, mView) {
                override fun onSuccess(t: List<Coupons>?) {
                    callBack(t)
                }

                // The base onFail is not called; the failure reaches the caller only as null.
                override fun onFail(code: Int, message: String?) {
                    callBack(null)
                }
            }.setChangeUIAfterResult(false))
    }
}
