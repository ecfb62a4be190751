/*
 * Implements the product list model as thin pass-throughs to ProductApiService. Each method
 * returns the service's ResponseBody Observable unchanged and leaves the parsing to the presenter.
 */
package com.dorlalio.takeaways.module.store.product

import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.store.product.api.ProductApiService
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Raw product requests; the presenter parses every answer.
 */
class ProductListModel : ProductListContract.GoodsListModel {

    /**
     * A service is requested from DorlaLioHttpManager on every call instead of being kept in a
     * field.
     */
    private fun service() = DorlaLioHttpManager.createService(ProductApiService::class.java)

    override fun getProductList(storeId: Int): Observable<ResponseBody> = service().getProductList(storeId)

    override fun getProductPromotion(storeId: Int): Observable<ResponseBody> = service().getProductPromotion(storeId)

    override fun getSuperMarket(params: HashMap<String, String>): Observable<ResponseBody> = service().getSuperMarket(params)

    override fun getMarketPromotion(params: HashMap<String, String>): Observable<ResponseBody> =
        service().getMarketPromotion(params)

    /**
     * Search by product id is served by the product details endpoint.
     */
    override fun getSearchProduct(productId: Int): Observable<ResponseBody> = service().getProductDetails(productId)

    override fun getSuperStoreProducts(params: HashMap<String, String>): Observable<ResponseBody> =
        service().getSuperStoreProducts(params)

    override fun getSuperStoreCollection(storeId: Int): Observable<ResponseBody> =
        service().getSuperStoreCollection(storeId)
}
