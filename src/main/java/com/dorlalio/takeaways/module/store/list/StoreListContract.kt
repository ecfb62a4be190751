package com.dorlalio.takeaways.module.store.list

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import io.reactivex.rxjava3.core.Observable

/**
 * Store list screen. The presenter hands its results to the view by code: 1 top banners,
 * 2 recommend banners, 3 stores (arg2 the page), 4 store categories.
 */
interface StoreListContract {

    interface StoreListModel : BaseModel {
        fun requestBannerData(categoryId: Int?): Observable<HashMap<String, List<BannerBean>>>
        fun requestStoreCategory(): Observable<List<StoreCategory>>
        fun requestStoreList(params: HashMap<String, String>): Observable<List<Store>>
    }

    interface StoreListView : BaseView {
        /**
         * May return null; the banners are then asked for without a category.
         */
        fun getSelectFatherCategoryId(): Int?
        fun getRequestStoreListParams(pageIndex: Int): HashMap<String, String>
        /**
         * arg1 is a mutable list of the code's items; arg2 carries the page only for code 3 and is
         * null otherwise.
         */
        fun requestDataResult(what: Int, arg1: Any?, arg2: Any?)
    }

    abstract class Presenter(v: StoreListView, m: StoreListModel) :
        BasePresenter<StoreListView, StoreListModel>(v, m) {

        /**
         * Banners and the first page of stores; the store categories too when needCategory.
         */
        abstract fun requestData(showLoading: Boolean, needCategory: Boolean)

        abstract fun requestStoreList(showLoading: Boolean, pageIndex: Int)
    }
}
