package com.dorlalio.takeaways.http

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * What DorlaLioCommonObserver and DorlaLioCommonObserver2 share: the loading dialog, the error
 * message and the refresh state around a request, and onFail.
 *
 * @param isShow show the error message of a failed request
 * @param isDismiss show the loading dialog while the request runs (it is dismissed at its end)
 * @param iDialog the view that shows the loading dialog and the refresh state
 */
abstract class DorlaLioBaseObserver<R : Any>(
    private val isShow: Boolean,
    private val isDismiss: Boolean,
    private val iDialog: BaseView?
) : Observer<R> {

    /**
     * When false, the refresh state is left as it is after the result.
     */
    private var changeUIAfterResult = true

    /**
     * Returns this so it can be chained where the observer is created; set it before subscribing,
     * since onComplete reads it.
     */
    fun setChangeUIAfterResult(changeUIAfterResult: Boolean): DorlaLioBaseObserver<R> {
        this.changeUIAfterResult = changeUIAfterResult
        return this
    }

    override fun onSubscribe(d: Disposable) {
        // The dialog is shown only when the view implements IActivityInterface.
        if (isDismiss) {
            (iDialog as? IActivityInterface)?.showLoadingDialog(null)
        }
    }

    override fun onError(e: Throwable) {
        if (iDialog != null) {
            // Runs before onFail, so the view has handled the error first.
            DefaultErrorConsumer(iDialog, isShow).accept(e)
        }
        // Any other error reaches onFail with code -1 and its own message.
        val code = if (e is ServicesException) e.code else -1
        val message = if (e is ServicesException) e.msg else e.message
        onFail(code, message)
    }

    override fun onComplete() {
        (iDialog as? IActivityInterface)?.apply {
            if (isDismiss) hideLoadingDialog()
            if (changeUIAfterResult) finishRefresh()
        }
    }

    /**
     * Does nothing by default.
     */
    open fun onFail(code: Int, message: String?) {}
}
