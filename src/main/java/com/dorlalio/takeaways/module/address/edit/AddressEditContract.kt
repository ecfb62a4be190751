/*
 * Declares the MVP contract for adding or editing a delivery address, tying a view that receives
 * results to a model that returns raw response bodies as Observables. A Presenter implementation
 * gets both through BasePresenter and calls the model. It reports to the view through
 * verifyCodeSuccess, onSaveSuccess or setAddressInfo, or passes parsed results to the callbacks it
 * is given.
 */
package com.dorlalio.takeaways.module.address.edit

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.CommonlyConsignee
import com.dorlalio.takeaways.bean.common.NeedVerifyMobile
import com.dorlalio.takeaways.bean.common.NeedWechatNo
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * 新增 / 编辑收货地址
 */
interface AddressEditContract {

    interface EditView : BaseView {
        fun verifyCodeSuccess()
        fun onSaveSuccess()
        fun setAddressInfo(info: AddressInfo)
    }

    /**
     * Every call returns an unparsed ResponseBody; turning it into beans is left to the presenter
     * side.
     */
    interface Model : BaseModel {
        fun addAddress(params: Map<String, Any>): Observable<ResponseBody>
        fun updateAddress(addressId: String, params: Map<String, Any>): Observable<ResponseBody>
        fun getAddressInfo(addressId: String, storeId: Int?): Observable<ResponseBody>
        fun needVerify(mobile: String): Observable<ResponseBody>
        fun needWechatNo(mobile: String): Observable<ResponseBody>
        fun getCommonlyConsignee(): Observable<ResponseBody>
    }

    abstract class Presenter(v: EditView, m: Model) : BasePresenter<EditView, Model>(v, m) {
        abstract fun getVerifyCode(mobile: String)
        abstract fun addAddress(params: Map<String, Any>)
        abstract fun updateAddress(addressId: String, params: Map<String, Any>)
        /**
         * storeId defaults to null, so callers without a store can omit it; Kotlin applies a
         * default declared on an abstract method to every override.
         */
        abstract fun getAddressInfo(addressId: String, storeId: Int? = null)
        abstract fun needVerify(mobile: String, callback: (t: NeedVerifyMobile?) -> Unit)
        abstract fun needWechatNo(mobile: String, callback: (t: NeedWechatNo?) -> Unit)
        abstract fun getCommonlyConsignee(callback: (t: CommonlyConsignee?) -> Unit)
    }
}
