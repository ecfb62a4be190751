/*
 * Defines the model, view and presenter roles for a store's product list. Model calls return
 * unparsed ResponseBody streams. The view supplies request inputs such as store id, bag index,
 * product id and currency. It receives categories (ProductType), product rows (MultiProduct) and
 * ProductMust through its setters. The presenter's abstract methods, split by store kind and by
 * first page, refresh or load-more, are the entry points the screen calls.
 */
package com.dorlalio.takeaways.module.store.product

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.product.MultiProduct
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductListBean
import com.dorlalio.takeaways.bean.product.ProductMust
import com.dorlalio.takeaways.bean.product.ProductSuperMarket
import com.dorlalio.takeaways.bean.product.ProductType
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 商品列表 of a store: plain stores (one list), supermarkets (paged by category) and type 99
 * stores (categories, then products by stage).
 */
interface ProductListContract {

    /**
     * Every method hands back the raw response body. Parsing happens on the presenter side, never
     * here.
     */
    interface GoodsListModel : BaseModel {
        fun getProductList(storeId: Int): Observable<ResponseBody>
        fun getProductPromotion(storeId: Int): Observable<ResponseBody>
        fun getSuperMarket(params: HashMap<String, String>): Observable<ResponseBody>
        fun getMarketPromotion(params: HashMap<String, String>): Observable<ResponseBody>
        fun getSearchProduct(productId: Int): Observable<ResponseBody>
        fun getSuperStoreProducts(params: HashMap<String, String>): Observable<ResponseBody>
        fun getSuperStoreCollection(storeId: Int): Observable<ResponseBody>
    }

    /**
     * Getters give the presenter the inputs for requests. The set methods take parsed results for
     * display.
     */
    interface GoodsListView : BaseView {
        fun getStoreId(): Int
        fun getBagIndex(): Int
        /**
         * Nullable: a list can be opened without a particular product to look for.
         */
        fun getProductId(): Int?
        fun getStoreCurrency(): String?
        fun setCollectionList(typeList: List<ProductType>?)
        fun setRightList(dataList: List<MultiProduct>?)
        /**
         * Supermarket paging result. The flags tell the view whether this page is appended,
         * whether another page exists and whether old rows are dropped on refresh.
         */
        fun setLoadMoreData(
            dataList: List<MultiProduct>?,
            isLoadMore: Boolean,
            haveNext: Boolean,
            clearDataForRefresh: Boolean
        )
        fun setEnableLoadMore(enableLoadMore: Boolean)
        fun setSearchProduct(product: MultiProduct)
        /**
         * Type 99 path: both refresh and load-more carry the stage list next to the products, plus
         * a haveNext flag.
         */
        fun setSuperRefreshData(data: List<MultiProduct>?, stageList: List<ProductType>, haveNext: Boolean)
        fun setSuperLoadMoreData(data: List<MultiProduct>?, stageList: List<ProductType>, haveNext: Boolean)
        fun setMustProduct(mustProduct: ProductMust)
    }

    abstract class Presenter(v: GoodsListView, m: GoodsListModel) :
        BasePresenter<GoodsListView, GoodsListModel>(v, m) {

        abstract fun getProductList(storeId: Int)

        /**
         * Default values on these abstract members apply to every override. By Kotlin rules an
         * override cannot restate them.
         */
        abstract fun getSuperMarketFirst(params: HashMap<String, String>, showLoad: Boolean = true)

        abstract fun loadMorePromotion(
            params: HashMap<String, String>,
            onRefresh: Boolean,
            clearDataWhenRefresh: Boolean = false
        )

        abstract fun getSuperMarket(
            params: HashMap<String, String>,
            onRefresh: Boolean,
            isHasLastCollection: Boolean,
            clearDataWhenRefresh: Boolean = false
        )

        abstract fun getRightCollection(): ArrayList<String>

        abstract fun getAllPageData(): ArrayList<ProductSuperMarket>

        abstract fun getMustProductList(): ArrayList<ProductListBean>

        abstract fun getProductCollectionList(): ArrayList<ProductType>

        abstract fun getSuperStoreCollection(storeId: Int)

        /**
         * This overload hands its result to the caller's callback as a Boolean and a possibly null
         * product list.
         */
        abstract fun getSuperStoreProduct(
            params: HashMap<String, String>,
            haveLoad: Boolean,
            callback: (Boolean, List<Product>?) -> Unit
        )

        /**
         * This overload has no callback, so its results can only reach the screen through the
         * view.
         */
        abstract fun getSuperStoreProduct(
            params: HashMap<String, String>,
            productType: ProductType,
            onRefresh: Boolean,
            showLoading: Boolean
        )

        /**
         * Fetches one product and passes it, or null, to the callback rather than to the view.
         */
        abstract fun getProductDetails(productId: Int, callback: (Product?) -> Unit)
    }
}

/**
 * The property forms the presenter reads.
 */
val ProductListContract.GoodsListView.productId: Int? get() = getProductId()

/**
 * Like productId above, a read-only shorthand that calls the view's getter on every access.
 */
val ProductListContract.GoodsListView.storeCurrency: String? get() = getStoreCurrency()
