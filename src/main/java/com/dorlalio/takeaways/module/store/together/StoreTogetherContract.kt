/*
 * Defines the model, view and presenter roles for a group order on one store. Model calls take a
 * store id and a cart token and return unparsed ResponseBody streams. getCartList has no callback,
 * so its result can only go to the view's requestOrderData. The other presenter calls answer
 * through a callback, except updateCart, which is handed the StoreTogetherFragment itself.
 */
package com.dorlalio.takeaways.module.store.together

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.cart.CartBagBean
import com.dorlalio.takeaways.bean.cart.CartStoreBean
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductAppendages
import com.dorlalio.takeaways.bean.submit_order.SubmitOrder
import com.dorlalio.takeaways.bean.together.TogetherBean
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 拼单(多人点餐): the model calls the cart pool service, the presenter hands results to the view
 * or to the caller's callback.
 */
interface StoreTogetherContract {

    /**
     * The store id is non-null for the first six calls and nullable for the kick and alteration
     * calls. The token is nullable in every call.
     */
    interface StoreTogetherModel : BaseModel {
        fun postCreationOrder(storeId: Int): Observable<ResponseBody>
        fun getQuitTogetherOrder(storeId: Int, token: String?): Observable<ResponseBody>
        fun getMembers(storeId: Int, token: String?): Observable<ResponseBody>
        fun getOrderCart(storeId: Int, token: String?): Observable<ResponseBody>
        fun patchTogetherStatus(storeId: Int, token: String?, status: Int): Observable<ResponseBody>
        fun getTogetherOrderStatus(storeId: Int, token: String?): Observable<ResponseBody>
        fun deleteFriendKick(storeId: Int?, token: String?, uuid: String?): Observable<ResponseBody>
        fun getKickStatus(storeId: Int?, token: String?): Observable<ResponseBody>
        fun getAlteration(storeId: Int?, token: String?): Observable<ResponseBody>
    }

    /**
     * requestOrderData is the view's only setter. getType is a value the presenter can read from
     * the view.
     */
    interface StoreTogetherView : BaseView {
        fun requestOrderData(data: TogetherBean)
        fun getType(): Int
    }

    abstract class Presenter(v: StoreTogetherView, m: StoreTogetherModel) :
        BasePresenter<StoreTogetherView, StoreTogetherModel>(v, m) {

        /**
         * No callback parameter: the loaded group data can only reach the screen through the view.
         */
        abstract fun getCartList(storeId: Int, token: String?)

        abstract fun getMembers(storeId: Int, token: String?, callback: (List<TogetherMemberBean>?) -> Unit)

        /**
         * Takes the store name and the bag list along with the token, and passes the resulting
         * SubmitOrder, or null, to the callback.
         */
        abstract fun postOrderDraft(
            storeId: Int?,
            token: String?,
            storeName: String?,
            bagList: List<CartBagBean>?,
            callback: (SubmitOrder?) -> Unit
        )

        abstract fun getTogetherStoreCart(storeId: Int, token: String?, callBack: (CartStoreBean?) -> Unit)

        /**
         * The callback gets an untyped Any?, so the caller cannot rely on a particular result
         * type.
         */
        abstract fun patchTogetherStatus(storeId: Int, token: String?, status: Int, callBack: (Any?) -> Unit)

        abstract fun getOrderStatus(storeId: Int, token: String?, callBack: (TogetherMemberBean?) -> Unit)

        abstract fun deleteFriendCart(storeId: Int?, cart_token: String?, uuid: String?, callBack: (Any?) -> Unit)

        /**
         * Unlike the other callbacks, this one takes a non-null TogetherMemberBean, so it cannot
         * be given null.
         */
        abstract fun getKickStatus(storeId: Int?, token: String?, callBack: (TogetherMemberBean) -> Unit)

        /**
         * The callback receives a nullable Int rather than a parsed bean.
         */
        abstract fun getAlteration(storeId: Int?, token: String?, callBack: (Int?) -> Unit)

        /**
         * Sets the product's count in a bag of the group cart; a count of 0 takes it out of the bag
         * (an empty Product, the whole bag). The fragment then reloads the group cart.
         */
        abstract fun updateCart(
            storeId: Int?, bagId: Int?, token: String?, number: Int, product: Product,
            appendages: List<ProductAppendages>?, fragment: StoreTogetherFragment
        )
    }
}
