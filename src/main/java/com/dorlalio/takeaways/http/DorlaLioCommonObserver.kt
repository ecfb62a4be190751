package com.dorlalio.takeaways.http

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Observer of a request whose result is already parsed (the model unwrapped it).
 *
 * @param isShow show the error message of a failed request
 * @param isDismiss show the loading dialog while the request runs (it is dismissed at its end)
 * @param iDialog the view that shows the loading dialog and the refresh state
 */
abstract class DorlaLioCommonObserver<T : Any>(
    private val isShow: Boolean = true,
    private val isDismiss: Boolean = false,
    private val iDialog: BaseView? = null
) : Observer<T> {

    /**
     * When false, the loading dialog and refresh state are left as they are after the result.
     */
    private var changeUIAfterResult = true

    fun setChangeUIAfterResult(changeUIAfterResult: Boolean): DorlaLioCommonObserver<T> {
        this.changeUIAfterResult = changeUIAfterResult
        return this
    }

    override fun onSubscribe(d: Disposable) {
        if (isDismiss) {
            (iDialog as? IActivityInterface)?.showLoadingDialog(null)
        }
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        if (iDialog != null) {
            DefaultErrorConsumer(iDialog, isShow).accept(e)
        }
        val code = if (e is ServicesException) e.code else -1
        val message = if (e is ServicesException) e.msg else e.message
        onFail(code, message)
    }

    override fun onComplete() {
        if (changeUIAfterResult) {
            (iDialog as? IActivityInterface)?.apply {
                if (isDismiss) hideLoadingDialog()
                finishRefresh()
            }
        }
    }

    abstract fun onSuccess(t: T?)

    open fun onFail(code: Int, message: String?) {}
}
