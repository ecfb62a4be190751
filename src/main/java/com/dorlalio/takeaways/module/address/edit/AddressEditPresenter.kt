/*
 * Presenter for the address edit screen that sends each view request to AddressEditModel, or to a
 * fresh CaptchaModel for codes, and subscribes with a DorlaLioCommonObserver2 bound to mView. Save
 * calls end in onSaveSuccess and show nothing of the response beyond a log line. Loading an
 * address either fills the form or hands it back to the calling screen, depending on storeId. The
 * three lookups report through the callback passed in rather than through the view.
 */
package com.dorlalio.takeaways.module.address.edit

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.DorlaLioResult
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.common.CommonlyConsignee
import com.dorlalio.takeaways.bean.common.NeedVerifyMobile
import com.dorlalio.takeaways.bean.common.NeedWechatNo
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.common.captcha.CaptchaModel
import com.dorlalio.takeaways.utils.showToast

class AddressEditPresenter(v: AddressEditContract.EditView) : AddressEditContract.Presenter(v, AddressEditModel()) {

    /**
     * Only a result with no message text counts as success, so a null result or an empty message
     * reaches verifyCodeSuccess.
     */
    override fun getVerifyCode(mobile: String) {
        CaptchaModel().captcha(mobile).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<DorlaLioResult?>(true, false, mView) {
                override fun onSuccess(t: DorlaLioResult?) {
                    // A non-empty message means the request was rejected
                    if (t?.message?.isNotEmpty() == true) {
                        t.message?.let { showToast(it) }
                    } else {
                        // Reached, for example, when message is "" or null, or when t itself is
                        // null, since the null-safe chain then compares null with true.
                        mView.verifyCodeSuccess()
                    }
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * The params map goes to the model unchanged. The response is only logged, and the view learns
     * of nothing but success.
     */
    override fun addAddress(params: Map<String, Any>) {
        mModel.addAddress(params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any?>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    LogUtils.d("-----$t")
                    mView.onSaveSuccess()
                }
            }.setChangeUIAfterResult(false))
    }

    override fun updateAddress(addressId: String, params: Map<String, Any>) {
        mModel.updateAddress(addressId, params).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any?>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    LogUtils.d("-----$t")
                    mView.onSaveSuccess()
                }

                // super.onError runs first so the base observer's error handling still happens;
                // the extra step only logs the throwable.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.d(e)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * A null AddressInfo does nothing, because t?.run skips the block. A non-null storeId turns
     * this into a picker that returns the address instead of showing it.
     */
    override fun getAddressInfo(addressId: String, storeId: Int?) {
        mModel.getAddressInfo(addressId, storeId).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<AddressInfo?>(true, true, mView) {
                override fun onSuccess(t: AddressInfo?) {
                    t?.run {
                        if (storeId == null) {
                            mView.setAddressInfo(this)
                        } else {
                            // Opened for a store: hand the address back to the caller
                            val intent = Intent()
                            // The caller must read the address from the "data" extra of the result
                            // Intent.
                            intent.putExtra("data", this)
                            // setResult reaches the calling Activity only if it is set before this
                            // Activity finishes, which is why it comes before killMySelf.
                            mView.activityOrContext.setResult(Activity.RESULT_OK, intent)
                            mView.killMySelf()
                        }
                    }
                }
            })
    }

    /**
     * The callback gets the response on success and null from onFail after the base handling, so
     * callers must accept null.
     */
    override fun needVerify(mobile: String, callback: (t: NeedVerifyMobile?) -> Unit) {
        mModel.needVerify(mobile).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<NeedVerifyMobile?>(false, false, mView) {
                override fun onSuccess(t: NeedVerifyMobile?) {
                    callback.invoke(t)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callback.invoke(null)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Same callback contract as needVerify, including null from onFail.
     */
    override fun needWechatNo(mobile: String, callback: (t: NeedWechatNo?) -> Unit) {
        mModel.needWechatNo(mobile).bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<NeedWechatNo?>(false, false, mView) {
                override fun onSuccess(t: NeedWechatNo?) {
                    callback.invoke(t)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callback.invoke(null)
                }
            }.setChangeUIAfterResult(false))
    }

    /**
     * Same callback contract, with null passed on failure, but it needs no mobile number.
     */
    override fun getCommonlyConsignee(callback: (t: CommonlyConsignee?) -> Unit) {
        mModel.getCommonlyConsignee().bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<CommonlyConsignee?>(false, false, mView) {
                override fun onSuccess(t: CommonlyConsignee?) {
                    callback.invoke(t)
                }

                override fun onFail(code: Int, message: String?) {
                    super.onFail(code, message)
                    callback.invoke(null)
                }
            }.setChangeUIAfterResult(false))
    }

}
