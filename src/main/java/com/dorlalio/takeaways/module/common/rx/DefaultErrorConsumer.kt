/*
 * Turns RxJava errors into toast messages for a view. accept first hides the loading dialog and
 * ends the refresh when the view implements IActivityInterface. It then picks a message by
 * exception type: the server error body for HTTP failures, the service message for
 * ServicesException, and string resources for parse and network failures. A CompositeException is
 * unwrapped to its first inner error that is not itself composite, which goes back through accept.
 * showErrorMessage drops null messages and shows nothing when the flag is false.
 */
package com.dorlalio.takeaways.module.common.rx

import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.DorlaLioResult
import com.dorlalio.takeaways.http.ServicesException
import com.dorlalio.takeaways.utils.showToast
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.functions.Consumer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * RxJava 错误 default 处理类
 */
open class DefaultErrorConsumer(
    private val baseView: BaseView,
    private val showErrorMessage: Boolean = true
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        (baseView as? IActivityInterface)?.apply {
            hideLoadingDialog()
            finishRefresh()
        }
        when (it) {
            is HttpException -> {
                // Parses the HTTP error body as DorlaLioResult. An unreadable body or bad JSON
                // gives null here. A missing body or missing errorMessage also ends in the
                // network_error string.
                val result: DorlaLioResult? = try {
                    Gson().fromJson(it.response()?.errorBody()?.string(), DorlaLioResult::class.java)
                } catch (e: Exception) {
                    null
                }
                val message: String = result?.errorMessage ?: R.string.network_error.toResString()
                showErrorMessage(message)
            }
            is ServicesException -> {
                // this service code is not shown to the user
                if (it.code != 400506) {
                    showErrorMessage(it.msg)
                }
            }
            is JsonSyntaxException -> {
                // 解析json异常
                showErrorMessage(R.string.data_format_error.toResString())
            }
            is UnknownHostException -> showErrorMessage(R.string.check_network.toResString())
            is ConnectException -> showErrorMessage(R.string.check_network.toResString())
            is SocketTimeoutException -> showErrorMessage(R.string.network_error.toResString())
            is CompositeException -> {
                // For example, a composite of a timeout and another error calls accept with the
                // timeout and shows network_error. If the list holds no non-composite error, the
                // composite's own message is shown.
                val e = it.exceptions?.find { error -> error !is CompositeException }
                if (e != null) {
                    accept(e)
                } else {
                    showErrorMessage(it.message)
                }
            }
            else -> {
                // This branch alone prints the stack trace, for exception types not matched above.
                val message: String = it?.message ?: R.string.network_error.toResString()
                showErrorMessage(message)
                it?.printStackTrace()
            }
        }
    }

    /**
     * A null message shows nothing, even when toasts are enabled.
     */
    private fun showErrorMessage(message: String?) {
        if (message == null) return
        if (showErrorMessage) {
            showToast(this, message)
        }
    }

}
