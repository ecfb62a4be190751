/*
 * Completion action that hides the view's loading dialog unless hideLoadingDialog is false, and
 * always ends the refresh; both happen only when the view implements IActivityInterface.
 */
package com.dorlalio.takeaways.module.common.rx

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.library.base.mvp.BaseView
import io.reactivex.rxjava3.functions.Action

/**
 * 默认 RxJava onComplete
 */
class DefaultOnCompleteAction(
    private val baseView: BaseView,
    private val hideLoadingDialog: Boolean = true
) : Action {

    override fun run() {
        if (hideLoadingDialog) {
            (baseView as? IActivityInterface)?.hideLoadingDialog()
        }
        // 刷新完成
        (baseView as? IActivityInterface)?.finishRefresh()
    }

}
