/*
 * Implements the cart model: each method builds a request and returns the Observable from the
 * matching CartApiService call. The service is created through DorlaLioHttpManager on every call.
 * Request bodies are built with ParamsBuilder from the arguments and product fields. getUserCart
 * and getStoreCart also pass the region code and coordinates from DorlaLioUtils. The two insert
 * methods first drop appendages whose quantity is zero, and getCartNum alone parses its response
 * before emitting it.
 */
package com.dorlalio.takeaways.module.cart

import com.dorlalio.takeaways.bean.cart.CartNumBean
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ParamsBuilder
import com.dorlalio.takeaways.module.cart.api.CartApiService
import com.dorlalio.takeaways.utils.DorlaLioUtils
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class CartModel : CartContract.CartModel {
    override fun getUserCart(): Observable<ResponseBody> {
        // Calls getRegionCode with no argument, while the store-level reads pass 0.
        val regionAreaCode = DorlaLioUtils.getRegionCode()
        val lat = DorlaLioUtils.getLat()
        val lng = DorlaLioUtils.getLng()
        return DorlaLioHttpManager.createService(CartApiService::class.java).getUserCart(regionAreaCode, lat, lng)
    }

    override fun clearCart(
        storeId: Int?, bagId: Int?, productId: Int?, variantId: Int?,
        appendages: List<ProductAppendages>?
    ): Observable<ResponseBody> {
        // Null arguments go to ParamsBuilder unchanged, and it decides how to handle them.
        val body = ParamsBuilder()
            .add("store_id", storeId)
            .add("bag_id", bagId)
            .add("product_id", productId)
            .add("variant_id", variantId)
            .add("appendages", appendages)
            .build()
        return DorlaLioHttpManager.createService(CartApiService::class.java).clearCart(body)
    }

    override fun getStoreCart(storeId: Int?): Observable<ResponseBody> {
        val regionAreaCode = DorlaLioUtils.getRegionCode(0)
        val lat = DorlaLioUtils.getLat()
        val lng = DorlaLioUtils.getLng()
        // A null storeId becomes 0, and the fixed value 1 is always passed as the first argument.
        return DorlaLioHttpManager.createService(CartApiService::class.java).getStoreCart(1, storeId ?: 0, regionAreaCode, lat, lng)
    }

    override fun insertProduct(storeId: Int?, bagId: Int?, product: Product): Observable<ResponseBody> {
        // Removes appendage entries with quantity 0 from this list before sending. Walking the
        // indices from the end keeps removeAt from shifting entries not yet checked. For example,
        // quantities [2, 0, 0, 1] are visited at indices 3, 2, 1, 0; entries 2 and then 1 are
        // removed, leaving [2, 1].
        val appendagesValueListCart = product.appendagesValueListCart
        if (!appendagesValueListCart.isNullOrEmpty()) {
            for (index in appendagesValueListCart.indices.reversed()) {
                if (appendagesValueListCart[index].quantity == 0) {
                    appendagesValueListCart.removeAt(index)
                }
            }
        }

        // bag_id is sent as given; the contract docs say 0 adds a new entry.
        val body = ParamsBuilder()
            .add("store_id", storeId)
            .add("bag_id", bagId)
            .add("product_id", product.id)
            .add("quantity", product.quantity)
            .add("variant_id", product.variant_id)
            .add("appendages", appendagesValueListCart)
            .build()

        return DorlaLioHttpManager.createService(CartApiService::class.java).postProduct(body)
    }

    override fun patchProduct(storeId: Int?, bagId: Int?, product: Product): Observable<ResponseBody> {
        // Unlike insertProduct, this sends product.appendages and does not filter out zero
        // quantities.
        val body = ParamsBuilder()
            .add("store_id", storeId)
            .add("bag_id", bagId)
            .add("product_id", product.id)
            .add("quantity", product.quantity)
            .add("variant_id", product.variant_id)
            .add("appendages", product.appendages)
            .build()

        return DorlaLioHttpManager.createService(CartApiService::class.java).patchProduct(body)
    }

    override fun putCart(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(CartApiService::class.java).putCart()
    }

    override fun getCartNum(storeId: Int?): Observable<CartNumBean> {
        // A null storeId becomes 0.
        return DorlaLioHttpManager.createService(CartApiService::class.java).getCartNum(storeId ?: 0)
            .flatMap { data ->
                val num = object : HttpResultBuilder<CartNumBean>(data) {}.build().data ?: CartNumBean(0)
                Observable.just(num)
            }
    }

    override fun deleteInvalidProduct(product: Product): Observable<ResponseBody> {
        // The store id comes from the product itself, and no bag id is sent.
        val body = ParamsBuilder()
            .add("store_id", product.store_id)
            .add("product_id", product.id)
            .add("variant_id", product.variant_id)
            .add("appendages", product.appendages)
            .build()
        return DorlaLioHttpManager.createService(CartApiService::class.java).deleteInvalid(body)
    }

    override fun clearInvalid(storeId: Int): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(CartApiService::class.java).clearInvalidCart(storeId)
    }

    override fun insertTogetherProduct(storeId: Int?, token: String?, product: Product): Observable<ResponseBody> {
        // Prunes zero-quantity entries from appendagesValueListCart the same way insertProduct
        // does, before the body is built.
        val appendagesValueListCart = product.appendagesValueListCart
        if (!appendagesValueListCart.isNullOrEmpty()) {
            for (index in appendagesValueListCart.indices.reversed()) {
                if (appendagesValueListCart[index].quantity == 0) {
                    appendagesValueListCart.removeAt(index)
                }
            }
        }

        // cart_token takes the place of the bag_id that insertProduct sends.
        val body = ParamsBuilder()
            .add("store_id", storeId)
            .add("cart_token", token)
            .add("product_id", product.id)
            .add("quantity", product.quantity)
            .add("variant_id", product.variant_id)
            .add("appendages", appendagesValueListCart)
            .build()

        return DorlaLioHttpManager.createService(CartApiService::class.java).postTogetherProduct(body)
    }

    override fun getTogetherStoreCart(storeId: Int?, token: String?): Observable<ResponseBody> {
        val regionAreaCode = DorlaLioUtils.getRegionCode(0)
        val lat = DorlaLioUtils.getLat()
        val lng = DorlaLioUtils.getLng()
        // A null storeId becomes 0, and the token is passed as it is, even when null.
        return DorlaLioHttpManager.createService(CartApiService::class.java).getTogetherStoreCart(storeId ?: 0, token)
    }

    override fun clearTogetherCart(storeId: Int?, cart_token: String?, bag_id: Int?, product_id: Int?, variantId: Int?, appendages: List<ProductAppendages>?): Observable<ResponseBody> {
        val body = ParamsBuilder()
            .add("cart_token", cart_token)
            .add("bag_id", bag_id)
            .add("product_id", product_id)
            .add("variant_id", variantId)
            .add("appendages", appendages)
            .build()
        // storeId goes to the service as a separate argument, not in the body. The body carries
        // the token, bag, product, variant and appendages.
        return DorlaLioHttpManager.createService(CartApiService::class.java).deleteTogetherProduct(storeId, body)
    }
}
