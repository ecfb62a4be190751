/*
 * Subscribes to CommonModel calls on behalf of a CommonBaseView and hands each result to a
 * callback or to the view. Every chain is bound with bindEventAndSchedulersThread on the view
 * before it subscribes. Calls that return a raw body use DorlaLioCommonObserver2, while calls the
 * model has already parsed use DorlaLioCommonObserver.
 */
package com.dorlalio.takeaways.module.common

import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.common.AnnouncementBean
import com.dorlalio.takeaways.bean.common.DevVersion
import com.dorlalio.takeaways.bean.common.ReasonBean
import com.dorlalio.takeaways.bean.rider.RiderInfoBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2

/**
 * Shared requests for many screens; announcement results come back through
 * CommonBaseView.commonResult with what = 1.
 */
class CommonPresenter(view: CommonContract.CommonBaseView) :
    CommonContract.Presenter(view, CommonModel()) {

    /**
     * The callback runs on both paths. On failure it gets null, and since t is nullable, a success
     * may also pass null.
     */
    override fun requestDevConfigVersion(method: (DevVersion?) -> Unit) {
        mModel.requestDevConfigVersion()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<DevVersion>(false, false, mView) {
                override fun onSuccess(t: DevVersion?) {
                    method(t)
                }

                override fun onFail(code: Int, message: String?) {
                    method(null)
                }
            })
    }

    /**
     * There is no onFail override here, so on failure the callback is not called at all.
     */
    override fun getPayChannelComList(callback: (MutableList<String>) -> Unit) {
        mModel.requestPayChannelCom()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<MutableList<String>>(false, false, mView) {
                override fun onSuccess(t: MutableList<String>?) {
                    callback(t ?: mutableListOf())
                }
            })
    }

    /**
     * Nothing reaches the view on failure; only a success calls commonResult.
     */
    override fun requestAnnouncementByType(type: Int, contentType: Int, id: Int?) {
        mModel.requestAnnouncementByType(type, contentType, id)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<AnnouncementBean>(false, false, mView) {
                override fun onSuccess(t: AnnouncementBean?) {
                    mView.commonResult(1, t, null)
                }
            })
    }

    override fun getRiderInfo(riderId: Int, callback: (RiderInfoBean) -> Unit) {
        mModel.getRiderInfo(riderId)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver<RiderInfoBean>(false, false, mView) {
                override fun onSuccess(t: RiderInfoBean?) {
                    // A null rider is dropped, so the callback only ever sees a non-null
                    // RiderInfoBean, and it stays silent on failure.
                    t?.let { callback(it) }
                }
            })
    }

    override fun reportCity(regionCode: Long) {
        mModel.reportCity(regionCode)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(false, false, mView) {
                // The answer is ignored, and nothing is reported back to the view.
                override fun onSuccess(t: Any?) {
                }
            })
    }

    /**
     * This is the only call here that passes true as the first observer flag. On failure the
     * callback is not called, and a null list arrives as an empty one.
     */
    override fun listReason(type: Int, callback: (MutableList<ReasonBean>) -> Unit) {
        mModel.listReason(type)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<MutableList<ReasonBean>>(true, false, mView) {
                override fun onSuccess(t: MutableList<ReasonBean>?) {
                    callback(t ?: mutableListOf())
                }
            })
    }
}
