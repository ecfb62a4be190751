/*
 * Declares the feedback MVP contract, which holds the feedback type codes, an empty view
 * interface, model calls that return raw ResponseBody observables, and presenter operations that
 * deliver typed results through Kotlin callbacks. The presenter is built from a view and a model,
 * and the screens call presenter methods rather than the model.
 */
package com.dorlalio.takeaways.module.feedback

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.feedback.FeedbackHistoryInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Function: 反馈
 */
interface FeedBackContract {

    companion object {
        /**
         * These are the codes sent as the "type" field; FeedBackActivity always sends
         * FEEDBACK_TYPE_DEFAULT.
         */
        const val FEEDBACK_TYPE_STORE = 1 //反馈商家
        const val FEEDBACK_TYPE_RIDER = 2 //反馈配送员
        const val FEEDBACK_TYPE_DEFAULT = 3 //普通反馈
    }

    interface FeedBackView : BaseView {
    }

    interface FeedBackModel : BaseModel {
        fun listFeedbackHistory(params: HashMap<String, String>): Observable<ResponseBody>
        fun getFeedbackInfo(id:String): Observable<ResponseBody>
        fun submit(orderNo: String, targetId: Int, content: String, phone: String, imageUrl: ArrayList<String>, type:Int): Observable<ResponseBody>
        /**
         * Takes a ready-made request map instead of separate fields as submit does.
         */
        fun sendFeedback( params: HashMap<String, Any>): Observable<ResponseBody>
    }

    abstract class Presenter(v: FeedBackView, m: FeedBackModel) : BasePresenter<FeedBackView, FeedBackModel>(v, m) {
        abstract fun getFeedbackInfo(id:String, callback: (FeedbackHistoryInfo) -> Unit)
        abstract fun listFeedbackHistory(showLoading: Boolean, params: HashMap<String, String>, callback: (List<FeedbackHistoryInfo>) -> Unit)
        abstract fun submit(orderNo: String, targetId: Int, content: String, phone: String, imageUrl: ArrayList<String>, type:Int)
        abstract fun listTags( callback: (List<ReasonBean>) -> Unit)
        /**
         * FeedBackActivity passes its request map here and opens the success screen from the
         * callback.
         */
        abstract fun sendFeedback( params: HashMap<String, Any>, callback: (Any?) -> Unit)
    }
}
