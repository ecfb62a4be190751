/*
 * Base RxJava observer that ties one request to a BaseView's loading dialog and its
 * multipleStatusView. onSubscribe shows the dialog if showLoading is set. onNext either shows the
 * content and passes data to onSuccess, or turns the result into a ServicesException. onError then
 * picks a message and a status view, toasts the message, calls Utils.exit and onFail, and may
 * finish the screen. Subclasses must implement onSuccess and may override onFail.
 */
package com.dorlalio.common.network

import android.app.Activity
import androidx.fragment.app.Fragment
import com.classic.common.MultipleStatusView
import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.utils.ToastUtil
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.MyApplication
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.base.BaseFragment
import com.dorlalio.takeaways.base.BaseView
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.net.UnknownHostException

/**
 * Base observer that unwraps DorlaLioResult; only status 1 counts as success, anything else goes
 * through onError.
 */
abstract class CommonObserver<T> : Observer<DorlaLioResult<T>> {
    /**
     * Leaves every flag at its property default: errors toasted, loading shown, no view, and no
     * finish when the token is overdue.
     */
    constructor()
    /**
     * 是否展示错误信息
     */
    var showErrorMsg: Boolean = true

    /**
     * 是否展示加载对话框
     */
    var showLoading: Boolean = true

    /**
     * baseView 用于显示或消失对话框
     */
    var baseView: BaseView? = null

    /**
     * token过期是否退出
     */
    var exitFinishWhenTokenOverdue: Boolean = false

    /**
     * Property initializers run before this body, so these assignments replace the defaults.
     */
    constructor(
        showErrorMsg: Boolean,
         showLoading: Boolean,
         baseView: BaseView?,
    ) {
        this.showErrorMsg = showErrorMsg
        this.showLoading = showLoading
        this.baseView = baseView
    }

    constructor(baseView: BaseView?) {
        this.baseView = baseView
    }
    /**
     * Use this when the screen should be finished once onError sees a code that Utils.isExitCode
     * accepts.
     */
    constructor(baseView: BaseView?,exitFinishWhenTokenOverdue:Boolean) {
        this.baseView = baseView
        this.exitFinishWhenTokenOverdue=exitFinishWhenTokenOverdue
    }

    override fun onSubscribe(d: Disposable) = showLoadingDialog()

    override fun onNext(t: DorlaLioResult<T>) {
        if (t != null && t.status==1) {
            showContentView()
            onSuccess(t.data)
        } else {
            // Any status other than 1, for example 0, becomes ServicesException(0, msg). A missing
            // result becomes code -1 with a null message.
            onError(ServicesException(t?.status ?: -1, t?.msg))
        }
    }

    override fun onError(e: Throwable) {
        hideLoadingDialog()
        // code stays -1 unless the error carries a server status, and msg starts as the
        // exception's own text.
        var code = -1
        var msg = e.message
        if (e is ServicesException) {
            code = e.code
            msg = e.msg
            showErrorView()
        } else if (e is JsonSyntaxException) {
            // Gson parse failures show a localized message instead of the parser's text.
            msg = MyApplication.getContext().getString(R.string.数据解析异常)
            showErrorView()
        } else if (e is UnknownHostException) {
            // Only an unresolved host counts as no network. Timeouts and other IO errors fall
            // through to the generic error view.
            msg = MyApplication.getContext().getString(R.string.网络异常)
            showNoNetWorkView()
        } else {
            showErrorView()
        }
        // Skipping the toast does not skip the exit check or onFail below.
        if (showErrorMsg) ToastUtil.show(msg)
        // The code is passed as text, so a non-server error reaches Utils.exit as "-1".
        Utils.exit(baseView?.getActivityOrContext(), code.toString())
        onFail(code, msg)
        // This runs after onFail, so a subclass sees the failure before the screen is finished.
        if (exitFinishWhenTokenOverdue && Utils.isExitCode(code.toString())) baseView?.getActivityOrContext()?.finish()
    }

    /**
     * The dialog is hidden here and in onError.
     */
    override fun onComplete() = hideLoadingDialog()


    /**
     * Does nothing by default. Override it to react to the code and message after the toast.
     */
    open fun onFail(code: Int, msg: String?) {

    }

    /**
     * 成功
     */
    abstract fun onSuccess(t: T)

    private fun showLoadingDialog() {
        // showLoading only gates showing the dialog. Hiding in onError and onComplete always runs.
        if (!showLoading) return
        baseView?.showLoading()
    }

    private fun hideLoadingDialog() {
        baseView?.hideLoading()
    }

    private fun showContentView() {
        findMultipleStatusView().let {
            it?.showContent()
        }
    }

    private fun showNoNetWorkView() {
        findMultipleStatusView().let {
            it?.showNoNetwork()
        }
    }

    private fun showErrorView() {
        findMultipleStatusView().let {
            it?.showError()
        }
    }

    /**
     * Looks up R.id.multipleStatusView in the activity, or in the root view of a BaseFragment. Any
     * other view type, or a layout without that id, gives null, and the show methods then do
     * nothing.
     */
    private fun findMultipleStatusView(): MultipleStatusView? {
        var statusView: MultipleStatusView? = null
        baseView?.let {
            when (it) {
                is Activity -> {
                    statusView = it.findViewById(R.id.multipleStatusView)
                }
                is Fragment -> {
                    // A fragment that is not a BaseFragment, or one whose view is null, gives null
                    // here.
                    val view = (it as? BaseFragment)?.view

                    statusView = view?.run {
                        findViewById(R.id.multipleStatusView)
                    }
                }
                else -> {}
            }
        }
        return statusView
    }



    private fun openLogin(){
        val context=baseView?.getActivityOrContext() ?:MyApplication.mCurrentActivity
        Utils.GoLogin(context?:MyApplication.context)
    }






}
