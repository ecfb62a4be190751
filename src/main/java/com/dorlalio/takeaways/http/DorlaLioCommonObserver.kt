package com.dorlalio.takeaways.http

import com.dorlalio.library.base.mvp.BaseView

/**
 * Observer of a request whose result is already parsed (the model unwrapped it).
 *
 * @param isShow show the error message of a failed request
 * @param isDismiss show the loading dialog while the request runs (it is dismissed at its end)
 * @param iDialog the view that shows the loading dialog and the refresh state
 */
abstract class DorlaLioCommonObserver<T : Any>(
    isShow: Boolean = true,
    isDismiss: Boolean = false,
    iDialog: BaseView? = null
) : DorlaLioBaseObserver<T>(isShow, isDismiss, iDialog) {

    /**
     * onSuccess takes T? like DorlaLioCommonObserver2's, though here it is never called with null.
     */
    override fun onNext(t: T) {
        onSuccess(t)
    }

    abstract fun onSuccess(t: T?)
}
