/*
 * Turns notice objects into model arguments, subscribes with DorlaLioCommonObserver2, and reports
 * back through the view or caller callbacks. Paging and read-marking send 0 for a missing id or
 * time.
 */
package com.dorlalio.takeaways.module.message.inform

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.message.MessageInfoBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2

class InformListPresenter(v: InformListContract.InformListView) :
    InformListContract.Presenter(v, InformListModel()) {

    override fun listMessage(category: Int, last: MessageInfoBean?, showLoading: Boolean) {
        // A null last notice sends 0 and 0L, which asks for the first page.
        mModel.listMessage(category, last?.id ?: 0, last?.create_time ?: 0L)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<MessageInfoBean>>(true, showLoading, mView) {
                override fun onSuccess(t: List<MessageInfoBean>?) {
                    // A successful empty page is an empty list, so only a failure reports null.
                    mView.onMessageList(t ?: emptyList())
                }

                override fun onFail(code: Int, message: String?) {
                    // super runs first to keep the base failure handling. Null then tells the view
                    // the page failed.
                    super.onFail(code, message)
                    mView.onMessageList(null)
                }
            })
    }

    override fun setMessageRead(category: Int, message: MessageInfoBean, callback: () -> Unit) {
        // A missing id or create time is sent as 0.
        mModel.setMessageRead(message.id ?: 0, category, message.create_time ?: 0L)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(false, false, mView) {
                override fun onSuccess(t: Any?) {
                    // On failure there is no callback, so the local read flag and unread dot stay
                    // as they were.
                    callback()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun deleteMessage(category: Int, ids: List<Int>, callback: () -> Unit) {
        // No request and no callback when nothing is selected.
        if (ids.isEmpty()) return
        mModel.deleteMessage(category, ids)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    callback()
                }
            })
    }
}
