/*
 * Declares the MVP contract of the address list and implements its presenter, which reuses
 * AddressEditModel for the list and delete calls. Each call subscribes a DorlaLioCommonObserver2
 * that parses the response body into its type argument and answers through a Kotlin callback.
 */
package com.dorlalio.takeaways.module.address

import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.address.edit.AddressEditModel

/**
 * 收货地址列表：列出、删除（新增与编辑在 AddressEditActivity）
 */
interface AddressListContract {

    interface AddressListView : BaseView

    abstract class Presenter(v: AddressListView, m: AddressEditModel) : BasePresenter<AddressListView, AddressEditModel>(v, m) {
        abstract fun listAddress(showLoading: Boolean, params: Map<String, String>, callback: (List<AddressInfo>?) -> Unit)
        abstract fun deleteAddress(addressId: String, callback: () -> Unit)
    }
}

class AddressListPresenter(v: AddressListContract.AddressListView) : AddressListContract.Presenter(v, AddressEditModel()) {

    /**
     * A failed request answers null (the list shows its error view).
     */
    override fun listAddress(showLoading: Boolean, params: Map<String, String>, callback: (List<AddressInfo>?) -> Unit) {
        mModel.listAddress(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<AddressInfo>>(true, showLoading, mView) {
                override fun onSuccess(t: List<AddressInfo>?) {
                    // A success without data becomes an empty list, so callers can tell success,
                    // which is a list that may be empty, from failure, which is null.
                    callback.invoke(t ?: listOf())
                }

                override fun onFail(code: Int, message: String?) {
                    callback.invoke(null)
                }
            })
    }

    override fun deleteAddress(addressId: String, callback: () -> Unit) {
        mModel.deleteAddress(addressId).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any?>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callback.invoke()
                }
            })
    }
}
