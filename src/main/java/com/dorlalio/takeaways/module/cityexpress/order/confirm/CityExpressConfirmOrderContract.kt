/*
 * Declares the MVP pieces of the city-express order confirm screen. The view exposes a station id
 * and gets every result through one onCallBack, told apart by a what code. The model returns the
 * price quote and the submit call as observables. The presenter takes the order params together
 * with a station bean or a list of image Uris.
 */
package com.dorlalio.takeaways.module.cityexpress.order.confirm

import android.net.Uri
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.area.StationInfoBean
import com.dorlalio.takeaways.bean.cityexpress.CityExpressSubmitOrderBean
import io.reactivex.rxjava3.core.Observable

interface CityExpressConfirmOrderContract {

    interface View : BaseView {
        /** 当前服务站 id（没有时先由 presenter 查询站点，回调 0 后再读） */
        val stationId: Int?

        /**
         * what: 0 station (StationInfoBean), 1 price quote (CityExpressSubmitOrderBean),
         * 2 order submitted (CityExpressSubmitOrderBean), 4 weight list (List<String>)
         */
        fun onCallBack(what: Int, obj: Any?)
    }

    interface Model : BaseModel {
        //获取同城速送价格信息
        fun requestCityExpressOrder(params: HashMap<String, Any>): Observable<CityExpressSubmitOrderBean>

        //提交同城速送订单
        fun submitOrder(params: HashMap<String, Any>): Observable<CityExpressSubmitOrderBean>
    }

    abstract class Presenter(v: View, m: Model) : BasePresenter<View, Model>(v, m) {
        abstract fun requestCityExpressOrder(params: HashMap<String, Any>, stationInfoBean: StationInfoBean?)

        /**
         * Returns nothing; the outcome reaches the view only through View.onCallBack.
         */
        abstract fun submitOrder(params: HashMap<String, Any>, imageUrl: List<Uri>)
    }
}
