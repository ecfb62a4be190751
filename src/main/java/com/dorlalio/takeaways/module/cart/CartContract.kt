/*
 * Defines the MVP contract for the cart module. Each model call turns a cart request into an
 * RxJava Observable of the raw response body, except getCartNum, which emits a parsed CartNumBean.
 * The presenter offers the same operations as callback methods, and some of them take showLoading
 * and showError flags. The view declares no methods of its own. The model covers two kinds of
 * cart: regular calls addressed by bag id, and "together" calls addressed by a cart token.
 */
package com.dorlalio.takeaways.module.cart

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartNumBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.store.StoreShareContent
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface CartContract {
    interface CartModel : BaseModel {

        fun putCart(): Observable<ResponseBody>

        fun getUserCart(): Observable<ResponseBody>

        /**
         * storeId may be null here; CartModel sends 0 in its place.
         */
        fun getStoreCart(storeId: Int?): Observable<ResponseBody>

        /**
         * The only model call that emits a parsed bean instead of the raw body.
         */
        fun getCartNum(storeId: Int?): Observable<CartNumBean>

        /**
         * bagId names the cart bag; the presenter docs say to pass 0 when adding a new entry.
         */
        fun insertProduct(storeId: Int?, bagId: Int?, product: Product): Observable<ResponseBody>

        fun patchProduct(storeId: Int?, bagId: Int?, product: Product): Observable<ResponseBody>

        fun clearCart(
            storeId: Int?,
            bag_id: Int?,
            product_id: Int?,
            variantId: Int?,
            appendages: List<ProductAppendages>?
        ): Observable<ResponseBody>

        fun deleteInvalidProduct(product: Product): Observable<ResponseBody>

        /**
         * Takes a non-null storeId, unlike the other store-scoped calls.
         */
        fun clearInvalid(storeId: Int): Observable<ResponseBody>

        /**
         * The together variants take a cart token string in place of the bag id.
         */
        fun insertTogetherProduct(storeId: Int?, token: String?, product: Product): Observable<ResponseBody>

        fun getTogetherStoreCart(storeId: Int?, token: String?): Observable<ResponseBody>

        fun clearTogetherCart(
            storeId: Int?,
            token: String?,
            bag_id: Int?,
            product_id: Int?,
            variant_id: Int?,
            appendages: List<ProductAppendages>?
        ): Observable<ResponseBody>
    }

    interface CartView : BaseView {

    }

    /**
     * Overrides inherit the default arguments declared on these abstract methods, and Kotlin does
     * not let them redeclare those defaults. insertProduct and patchProduct default showLoading to
     * false, while getStoreCart defaults it to true.
     */
    abstract class CartPresenter(v: CartView, m: CartModel) : BasePresenter<CartView, CartModel>(v, m) {
        /**
         * 获取购物车
         */
        abstract fun getUserCart(callBack: (List<CartStoreBean>?) -> Unit)

        /**
         * 获取商店购物车
         */
        abstract fun getStoreCart(
            storeId: Int?,
            showLoading: Boolean = true,
            showError: Boolean = true,
            callBack: (CartStoreBean?) -> Unit
        )

        /**
         * 清空购物车
         */
        abstract fun clearCart(
            title: Int?,
            storeId: Int?,
            bag_id: Int?,
            product_id: Int?,
            variant_id: Int?,
            appendages: List<ProductAppendages>?,
            callBack: (List<CartStoreBean>?) -> Unit
        )

        /**
         * 增加商品
         * storeId 商家ID
         * bagId 购物车ID, 新增传0
         * product 商品
         */
        abstract fun insertProduct(
            storeId: Int?,
            bagId: Int?,
            product: Product,
            showError: Boolean = true,
            showLoading: Boolean = false,
            callBack: (product: Product?) -> Unit
        )

        /**
         * 更新商品
         * storeId 商家ID
         * product 商品
         */
        abstract fun patchProduct(
            storeId: Int?,
            bagId: Int?,
            product: Product,
            showError: Boolean = true,
            showLoading: Boolean = false,
            callBack: (List<CartBagBean>?) -> Unit
        )

        /**
         * 提交商品
         */
        abstract fun putCart(callBack: (List<CartBagBean>?) -> Unit)


        /**
         * 订单草稿
         */
        abstract fun postOrderDraft(
            order_no: String?,
            storeId: Int?,
            storeName: String?,
            bagList: List<CartBagBean>?, callback: (SubmitOrder?) -> Unit
        )

        /**
         * 清空无效商品
         */
        abstract fun clearInvalidCart(
            clearStore: Boolean,
            product: Product?,
            callBack: (Any?) -> Unit
        )

        /**
         * type defaults to 4 when omitted, and every override keeps that default.
         */
        abstract fun getShareContent(type: Int = 4, callBack: (StoreShareContent?) -> Unit)
    }
}
