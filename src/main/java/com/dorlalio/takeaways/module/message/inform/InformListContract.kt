/*
 * Ties the notice list together: the view receives pages, the model makes raw HTTP calls that
 * return ResponseBody, and the presenter turns notice objects into the model's arguments and
 * passes results back.
 */
package com.dorlalio.takeaways.module.message.inform

import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.message.MessageInfoBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

interface InformListContract {

    interface InformListView : BaseView {
        /**
         * A page of notices; null when the request failed.
         */
        fun onMessageList(list: List<MessageInfoBean>?)
    }

    interface Model : BaseModel {
        /**
         * The presenter sends 0 and 0 for the first page; otherwise it sends the last notice's id
         * and create time.
         */
        fun listMessage(category: Int, lastId: Int, lastCreateTime: Long): Observable<ResponseBody>

        fun setMessageRead(messageId: Int, category: Int, createTime: Long): Observable<ResponseBody>

        fun deleteMessage(category: Int, ids: List<Int>): Observable<ResponseBody>
    }

    abstract class Presenter(v: InformListView, m: Model) :
        BasePresenter<InformListView, Model>(v, m) {
        /**
         * Pages are keyed by the last notice shown (its id and create time); null starts over.
         */
        abstract fun listMessage(category: Int, last: MessageInfoBean?, showLoading: Boolean)

        /**
         * callback runs only on success.
         */
        abstract fun setMessageRead(category: Int, message: MessageInfoBean, callback: () -> Unit)

        /**
         * callback runs only on success. With an empty ids list the presenter returns at once and
         * never calls it.
         */
        abstract fun deleteMessage(category: Int, ids: List<Int>, callback: () -> Unit)
    }
}
