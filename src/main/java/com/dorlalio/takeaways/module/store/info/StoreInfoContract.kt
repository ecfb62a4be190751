package com.dorlalio.takeaways.module.store.info

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.store.PromotionBase
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 店铺信息: the page shows the store it is given and asks only for the store's promotions.
 */
interface StoreInfoContract {

    interface StoreInfoModel : BaseModel {
        /**
         * Returns the raw body; turning it into PromotionBase items is left to the presenter's
         * observer.
         */
        fun getStorePromotion(storeId: Int): Observable<ResponseBody>
    }

    /**
     * No view callbacks beyond BaseView; the promotions come back through the presenter's
     * callback.
     */
    interface StoreInfoView : BaseView

    abstract class Presenter(v: StoreInfoView, m: StoreInfoModel) :
        BasePresenter<StoreInfoView, StoreInfoModel>(v, m) {

        /**
         * The callback gets null when the request fails.
         */
        abstract fun getStorePromotion(storeId: Int, callBack: (List<PromotionBase>?) -> Unit)
    }
}
