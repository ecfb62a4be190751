/*
 * Runs the feedback and complaint requests for any FeedBackView. Each method binds a model call to
 * the view with bindEventAndSchedulersThread and subscribes a DorlaLioCommonObserver2. All of them
 * except submit hand the result to a callback supplied by the caller. Feedback requests go through
 * FeedBackModel, while complaint reason tags come from a CommonModel created on first use. submit
 * is the only call that navigates.
 */
package com.dorlalio.takeaways.module.feedback

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.feedback.FeedbackHistoryInfo
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.common.CommonModel

class FeedBackPresenter(v: FeedBackContract.FeedBackView) :
    FeedBackContract.Presenter(v, FeedBackModel()) {

    /**
     * Created lazily, so it exists only once listTags has been called.
     */
    private val commonModel by lazy { CommonModel() }

    override fun getFeedbackInfo(id: String, callback: (FeedbackHistoryInfo) -> Unit) {
        mModel.getFeedbackInfo(id)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<FeedbackHistoryInfo>(true, true, mView) {
                override fun onSuccess(t: FeedbackHistoryInfo?) {
                    // A null detail is dropped, so the callback never receives null and may not
                    // run at all.
                    t?.let { callback.invoke(it) }
                }
            })
    }

    override fun listFeedbackHistory(
        showLoading: Boolean,
        params: HashMap<String, String>,
        callback: (List<FeedbackHistoryInfo>) -> Unit
    ) {
        mModel.listFeedbackHistory(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<FeedbackHistoryInfo>>(true, showLoading, mView) {
                override fun onSuccess(t: List<FeedbackHistoryInfo>?) {
                    // A null list is replaced by an empty one, so callers never see null.
                    callback.invoke(t ?: listOf())
                }
            })
    }

    /**
     * 投诉 / 反馈提交成功后进入成功页并关闭当前页
     */
    override fun submit(orderNo: String, targetId: Int, content: String, phone: String, imageUrl: ArrayList<String>, type: Int) {
        mModel.submit(orderNo, targetId, content, phone, imageUrl, type)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    // The same type goes to the success page, which chooses feedback or complaint
                    // wording from it.
                    FeedBackSuccessActivity.start(mView.getActivityOrContext(), type)
                    // The form closes after the success page is started, which leaves the success
                    // page on top.
                    mView.killMySelf()
                }
            })
    }

    override fun listTags(callback: (List<ReasonBean>) -> Unit) {
        // Fetches reasons of the user-complaint type through the shared common model rather than
        // the feedback model.
        commonModel.listReason(DorlaLioConstant.REASON_TYPE_USER_COMPLAINT)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<List<ReasonBean>>(true, false, mView) {
                override fun onSuccess(t: List<ReasonBean>?) {
                    callback.invoke(t ?: listOf())
                }
            })
    }

    override fun sendFeedback(params: HashMap<String, Any>, callback: (Any?) -> Unit) {
        mModel.sendFeedback(params)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    // The raw success payload is passed on as it is and may be null.
                    callback.invoke(t)
                }
            })
    }
}
