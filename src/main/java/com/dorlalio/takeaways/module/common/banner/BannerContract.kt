/*
 * Links the banner view, presenter and model. The presenter is built from a view and a model and
 * offers only the splash-banner request. The model returns observables of banner lists grouped in
 * a map, or one store banner bean for the e-shop call.
 */
package com.dorlalio.takeaways.module.common.banner

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.store.SuperBannerBean
import io.reactivex.rxjava3.core.Observable

interface BannerContract{

    abstract class Presenter(v: BannerView, m: BannerModel) : BasePresenter<BannerView, BannerModel>(v, m) {
        abstract fun requestSplashBannerData()
    }

    interface BannerView : BaseView

    interface BannerModel : BaseModel{
        fun requestBannerData(keys: Array<String>, categoryId: Int? = null): Observable<HashMap<String, List<BannerBean>>>
        fun requestCategoryData(keys: Array<String>): Observable<HashMap<String, List<BannerBean>>>
        fun requestBannerEShopData(storeId: Int?, keys: Array<String>): Observable<SuperBannerBean>
    }
}
