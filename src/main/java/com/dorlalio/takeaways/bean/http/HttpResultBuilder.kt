package com.dorlalio.takeaways.bean.http

import com.dorlalio.takeaways.bean.DorlaLioResult
import com.dorlalio.takeaways.bean.DorlaLioResult2
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the body of an answer into [DorlaLioResult2] of T. A successful answer's body is the data
 * itself; a body of the error form {"code": N, "message": "..."} without other fields is a failed
 * result with that code and message.
 *
 * T is the type argument of the subclass (`object : HttpResultBuilder<Store>(body) {}`), or the
 * one given to the factory function `HttpResultBuilder<Store>(body)`; [getType] may name it.
 */
abstract class HttpResultBuilder<T> protected constructor(
    private val body: ResponseBody?,
    private val type: Type? = null
) {

    open fun getType(): Type =
        type ?: (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    fun build(): DorlaLioResult2<T> {
        val json = body?.string()
        if (json.isNullOrBlank()) return DorlaLioResult2(true, null, null, null)
        val gson = Gson()
        val tree = gson.fromJson(json, com.google.gson.JsonElement::class.java)
        if (tree != null && tree.isJsonObject) {
            val keys = tree.asJsonObject.keySet()
            if (keys.contains("code") && keys.contains("message") && keys.size == 2) {
                val error = gson.fromJson(tree, DorlaLioResult::class.java)
                val code = error.code ?: -1
                if (code != 0 && code != 200) return DorlaLioResult2(false, null, code, error.errorMessage)
            }
        }
        val data: T? = gson.fromJson(tree, getType())
        return DorlaLioResult2(true, data, null, null)
    }
}

/** `HttpResultBuilder<Store>(body).build()`: the builder for the type given here. */
inline fun <reified T> HttpResultBuilder(body: ResponseBody?): HttpResultBuilder<T> =
    object : HttpResultBuilder<T>(body) {}
