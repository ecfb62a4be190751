/*
 * Base Gson deserializer. It parses the element with a Gson created from getGsonObj, takes
 * getDefaultValueByFail's value when any exception is thrown, and passes either result through
 * formatObj. Subclasses change one of these three hooks.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.http.buildGsonBuilder
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

open class TypeAdapterBase<T> : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T? {
        val data = try {
            // A new Gson is created from the builder on every call.
            getGsonObj().create().fromJson<T>(json, typeOfT)
        } catch (e: Exception) {
            getDefaultValueByFail(json, typeOfT, context)
        }
        return formatObj(data)
    }

    /**
     * 获取gson
     */
    open fun getGsonObj(): GsonBuilder {
        return gson
    }

    /**
     * Built once per adapter instance on first use and handed this adapter.
     */
    val gson by lazy {
        buildGsonBuilder(this)
    }

    /**
     * 包装对象
     */
    open fun formatObj(data: T?): T? {
        return data
    }

    open fun getDefaultValueByFail(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        return null
    }
}
