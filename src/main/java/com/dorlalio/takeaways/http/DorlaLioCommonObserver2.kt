package com.dorlalio.takeaways.http

import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaways.bean.http.HttpResultBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody

/**
 * Observer of a raw response body: the body is parsed into T (the type argument of the anonymous
 * subclass) by HttpResultBuilder; a failed result goes to onFail as a ServicesException would.
 *
 * @param isShow show the error message of a failed request
 * @param isDismiss show the loading dialog while the request runs (it is dismissed at its end)
 * @param iDialog the view that shows the loading dialog and the refresh state
 */
abstract class DorlaLioCommonObserver2<T>(
    isShow: Boolean = true,
    isDismiss: Boolean = false,
    iDialog: BaseView? = null
) : DorlaLioBaseObserver<ResponseBody>(isShow, isDismiss, iDialog) {

    private fun resultType(): Type {
        // T is read from the declared superclass, so this works only on a direct subclass that
        // names a concrete type, e.g. object : DorlaLioCommonObserver2<List<AddressInfo>>.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    override fun onNext(body: ResponseBody) {
        val type = resultType()
        val result = object : HttpResultBuilder<T>(body) {
            override fun getType(): Type = type
        }.build()
        if (result.isSuccess) {
            onSuccess(result.data)
        } else {
            // Routed through onError, so the view's error handling and onFail run just as for a
            // server error; a missing code becomes -1.
            onError(ServicesException(result.errorCode ?: -1, result.errorMessage))
        }
    }

    abstract fun onSuccess(t: T?)
}
