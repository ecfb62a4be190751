/*
 * Gets an IM token for the caller, preferring a cached valid token and otherwise asking the
 * backend. Either path writes talkor_token and refresh_token into the caller's imParams and then
 * invokes callback with it. A fetched token is saved through IMBusinessHelper before the callback
 * runs, so later requests can take the cached path.
 */
package com.dorlalio.takeaways.module.im

import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.module.im.helper.IMBusinessHelper

class IMPresenter(v: BaseView) : IMContract.Presenter(v, IMModel()) {

    override fun requestIMData(
        imParams: IMParams,
        showLoading: Boolean,
        showErrorMsg: Boolean,
        callback: (IMParams?) -> Unit
    ) {
        // A token saved earlier and still valid is used without asking the backend again.
        val cachedToken = IMBusinessHelper.getValidImToken()
        // The cached path calls back at once on the calling thread, with no loading indicator and
        // no network request.
        if (!cachedToken.isNullOrEmpty()) {
            imParams.talkor_token = cachedToken
            imParams.refresh_token = IMBusinessHelper.getImCacheData()?.refresh_token
            callback(imParams)
            return
        }
        mModel.getTalkorToken()
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<IMParams>(showErrorMsg, showLoading, mView) {
                override fun onSuccess(t: IMParams?) {
                    val token = t?.talkor_token
                    // A successful response without a token is treated as a failure with code -1,
                    // so the callback is not invoked.
                    if (token.isNullOrEmpty()) {
                        onFail(-1, null)
                        return
                    }
                    // Saved before the callback so that a request made from inside the callback
                    // already finds the token in the cache.
                    IMBusinessHelper.saveImToken(token, t.refresh_token)
                    imParams.talkor_token = token
                    imParams.refresh_token = t.refresh_token
                    callback(imParams)
                }
            }.setChangeUIAfterResult(false))
    }
}
