/*
 * Defines the MVP contract for the super home screen. The model returns category data and product
 * pages as Observables, the view exposes the current store and receives typed results, and the
 * presenter offers a first load and a page load.
 */
package com.dorlalio.takeaways.module.store.e_commerce

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.product.SuperHomeProductBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.SuperBannerBean

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

interface SuperHomeContract {
    interface SuperHomeModel : BaseModel {
        fun requestHomeCategory(storeId : Int): Observable<SuperBannerBean>
        fun requestHomeProduct(params: HashMap<String, Any?>): Observable<SuperHomeProductBean>
    }

    interface SuperHomeView : BaseView {
        /**
         * The presenter reads store_id from this store for every request.
         */
        val store: Store?
        fun requestDataResult(type : Int,result: Any?,extra: Any?)
    }
    abstract class Presenter(v: SuperHomeView, m: SuperHomeModel) : BasePresenter<SuperHomeView, SuperHomeModel>(v, m) {
        abstract fun requestData(count : Int,page : Int, showLoading : Boolean)
        abstract fun requestLoadData(count : Int,page : Int)
    }
}
