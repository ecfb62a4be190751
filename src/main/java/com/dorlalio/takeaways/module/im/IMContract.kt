package com.dorlalio.takeaways.module.im

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.im.IMParams
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface IMContract {

    /**
     * Every DorlaLioActivity is an IMView, so any screen can start the chat.
     */
    interface IMView : BaseView

    interface Model : BaseModel {
        /**
         * Responses come back as raw ResponseBody. Each caller parses them itself.
         */
        fun getTalkorToken(): Observable<ResponseBody>

        fun getOrderListForIm(lastId: String, params: Map<String, String>?): Observable<ResponseBody>

        /**
         * Unlike getOrderListForIm, these params are required, and they are passed on unchanged.
         */
        fun getExpressOrderListForIm(lastId: String, params: Map<String, String>): Observable<ResponseBody>
    }

    abstract class Presenter(v: BaseView, m: Model) : BasePresenter<BaseView, Model>(v, m) {
        /**
         * Fills imParams with the IM token (cached while still valid, otherwise fetched) and hands
         * it to callback. showErrorMsg shows the failure to the user; the callback gets no call on
         * failure.
         */
        abstract fun requestIMData(
            imParams: IMParams,
            showLoading: Boolean,
            showErrorMsg: Boolean,
            callback: (IMParams?) -> Unit
        )
    }
}
