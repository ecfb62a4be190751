/*
 * Network side of the product screen: details come from ProductApiService by product id, while
 * share content is delegated to a new StoreModel, so the store and product screens use one share
 * request.
 */
package com.dorlalio.takeaways.module.product

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.store.StoreModel
import com.dorlalio.takeaways.module.store.product.api.ProductApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class ProductModel : ProductContract.ProductModel {

    override fun getProductDetails(productId: Int): Observable<ResponseBody> =
        DorlaLioHttpManager.createService(ProductApiService::class.java).getProductDetails(productId)

    override fun getShareContent(type: Int): Observable<ResponseBody> = StoreModel().getShareContent(type)
}
