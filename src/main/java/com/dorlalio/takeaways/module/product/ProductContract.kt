package com.dorlalio.takeaways.module.product

import android.content.Intent
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.StoreShareContent
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 商品详情: the product comes with the intent; only a share request goes to the server.
 */
interface ProductContract {

    /**
     * getProductDetails is used only when the intent carries no product.
     */
    interface ProductModel : BaseModel {
        fun getProductDetails(productId: Int): Observable<ResponseBody>
        /**
         * type is passed on unchanged; the presenter's default is 2.
         */
        fun getShareContent(type: Int): Observable<ResponseBody>
    }

    interface ProductView : BaseView {
        fun setProductDetails(product: Product?)
        /**
         * Read only when the intent has no "data" product.
         */
        fun getProductId(): Int
        fun getStoreId(): Int
    }

    /**
     * Both requests report through the view, which is also the lifecycle the observers bind to.
     */
    abstract class Presenter(v: ProductView, m: ProductModel) :
        BasePresenter<ProductView, ProductModel>(v, m) {

        /**
         * Shows the product the intent carries ("data"); without one it is asked for by id.
         */
        abstract fun getIntentData(intent: Intent?)

        /**
         * The callback gets null when the request fails.
         */
        abstract fun getShareContent(type: Int = 2, callBack: (StoreShareContent?) -> Unit)
    }
}
