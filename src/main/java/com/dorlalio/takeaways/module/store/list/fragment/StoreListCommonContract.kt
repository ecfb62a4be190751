/*
 * Defines the common store list screen, which has three kinds of list: plain, search and collected
 * stores. Each kind has a model request that takes the view's params and a presenter request that
 * takes showLoading and isLoadMore. The view builds the params through
 * getRequestStoreListParams(isLoadMore) and gets results back through requestDataResult.
 */
package com.dorlalio.takeaways.module.store.list.fragment

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.collection.CollectionBean
import com.dorlalio.takeaways.bean.store.Store
import io.reactivex.rxjava3.core.Observable

/**
 * 通用店铺列表. Results go to the view by code: 1 stores, 2 collected stores; the extra is
 * whether the page is a load-more.
 */
interface StoreListCommonContract {

    interface StoreListCommonModel : BaseModel {
        fun requestStoreList(params: HashMap<String, String>): Observable<List<Store>>
        fun requestSearchStoreList(params: HashMap<String, String>): Observable<List<Store>>
        /**
         * Collected stores come back as CollectionBean, not as Store, so the view must handle the
         * two result codes differently.
         */
        fun requestCollectionStoreList(params: HashMap<String, String>): Observable<List<CollectionBean>>
    }

    interface StoreListCommonView : BaseView {
        fun getRequestStoreListParams(isLoadMore: Boolean): HashMap<String, String>
        fun requestDataResult(what: Int, obj: Any?, obj2: Any?)
    }

    abstract class Presenter(v: StoreListCommonView, m: StoreListCommonModel) :
        BasePresenter<StoreListCommonView, StoreListCommonModel>(v, m) {

        abstract fun requestStoreList(showLoading: Boolean, isLoadMore: Boolean)

        abstract fun requestSearchStoreList(showLoading: Boolean, isLoadMore: Boolean)

        abstract fun requestCollectionStoreList(showLoading: Boolean, isLoadMore: Boolean)
    }
}
