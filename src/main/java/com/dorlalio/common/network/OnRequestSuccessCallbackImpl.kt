package com.dorlalio.common.network

import com.dorlalio.common.model.DorlaLioResult
import com.dorlalio.common.utils.OnRequestSuccessCallback
import com.dorlalio.common.utils.ToastUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType

/**
 * Reads HttpUtils' answer into a DorlaLioResult of the subclass's T: success gets a successful
 * answer; fail gets any other, an unreadable one or a failed request (then an empty result).
 * With showErrorMsg the failed answer's message is shown.
 */
abstract class OnRequestSuccessCallbackImpl<T>(private val showErrorMsg: Boolean = false) : OnRequestSuccessCallback {

    override fun onSuccess(url: String, json: String) {
        val result: DorlaLioResult<T>? = try {
            // Passing T keeps data typed. Without it Gson would read data as generic maps.
            Gson().fromJson(json, TypeToken.getParameterized(DorlaLioResult::class.java, dataType()).type)
        } catch (e: Exception) {
            null
        }
        if (result != null && result.isSuccess) {
            success(result)
        } else {
            // errorMsg is null when the answer couldn't be read at all.
            if (showErrorMsg) ToastUtil.show(result?.errorMsg)
            fail(result ?: DorlaLioResult())
        }
    }

    override fun onErrorAnimate() {
        // No answer at all: fail gets an empty result, with status 0 and every field null.
        fail(DorlaLioResult())
    }

    abstract fun success(result: DorlaLioResult<T>)

    open fun fail(result: DorlaLioResult<T>) {}

    private fun dataType(): java.lang.reflect.Type {
        // T comes from the subclass's declared superclass. For example, object :
        // OnRequestSuccessCallbackImpl<Shop>() gives Shop.
        val type = javaClass.genericSuperclass
        // Without a parameterized superclass, data is read as Any.
        return if (type is ParameterizedType) type.actualTypeArguments[0] else Any::class.java
    }
}
