/*
 * Defines the MVP contract for the city-express home screen. The presenter loads everything
 * through requestAllData, and the model exposes station, category and weight streams. Results
 * return to the view through a single requestDataResult call tagged with an integer.
 */
package com.dorlalio.takeaways.module.cityexpress.index

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressCategoryBean
import io.reactivex.rxjava3.core.Observable

interface CityExpressIndexContract {
    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {
        abstract fun requestAllData()
    }

    interface View : BaseView {
        /**
         * The fragment maps what values 1 to 4 to announcement, banner, category and weight data;
         * obj1 defaults to null.
         */
        fun requestDataResult(what: Int, obj: Any?, obj1: Any? = null)
    }

    interface Model : BaseModel {
        fun requestCityExpressStation(): Observable<StationInfoBean>

        //获取物品类型列表
        fun requestCityExpressCategory(type: Int): Observable<List<CityExpressCategoryBean>>

        //获取重量列表
        fun requestCityExpressWeightList(): Observable<MutableList<String>>
    }
}
