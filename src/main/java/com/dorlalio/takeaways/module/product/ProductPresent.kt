/*
 * Fills the product screen from a Product passed in the Intent under "data", or loads it by the
 * view's product id when none was passed. It also fetches share content of a given type and hands
 * it to a callback.
 */
package com.dorlalio.takeaways.module.product

import android.content.Intent
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.StoreShareContent
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2

class ProductPresent(v: ProductContract.ProductView) : ProductContract.Presenter(v, ProductModel()) {

    private fun model() = mModel

    override fun getIntentData(intent: Intent?) {
        val product = intent?.getParcelableExtra<Product>("data")
        // A passed product is shown as it is, and no request is made.
        if (product != null) {
            mView.setProductDetails(product)
            return
        }
        // getProductId is only asked for when nothing was passed in the Intent.
        model().getProductDetails(mView.getProductId())
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Product>(true, true, mView) {
                override fun onSuccess(t: Product?) {
                    mView.setProductDetails(t)
                }
            })
    }

    override fun getShareContent(type: Int, callBack: (StoreShareContent?) -> Unit) {
        model().getShareContent(type)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<StoreShareContent>(true, true, mView) {
                override fun onSuccess(t: StoreShareContent?) {
                    callBack(t)
                }

                // Unlike onSuccess, the base onFail runs first; then the callback gets null, so
                // the caller is told in either case.
                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callBack(null)
                }
            }.setChangeUIAfterResult(false))
    }
}
