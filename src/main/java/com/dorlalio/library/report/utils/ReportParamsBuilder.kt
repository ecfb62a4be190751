/*
 * Builds one JSON object as text with a JSONStringer and hands it out as a String, an OkHttp
 * request body typed application/json, or a JSONObject. The constructor opens the object, and the
 * add overloads write key/value pairs in call order. Each build method closes the object through
 * end(). So every add call must come before a single build call, and this class does not check
 * keys for repeats.
 */
package com.dorlalio.library.report.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

class ReportParamsBuilder {
    private var jsonStringer = JSONStringer()

    init {
        start()
    }

    /**
     * 开始
     */
    @Throws(JSONException::class)
    private fun start(): ReportParamsBuilder {
        jsonStringer.`object`()
        return this
    }

    /**
     * 结束
     */
    @Throws(JSONException::class)
    private fun end(): ReportParamsBuilder {
        jsonStringer.endObject()
        return this
    }

    /**
     * A pair is skipped entirely when either the key or the value is null, so no "key": null is
     * ever written.
     */
    fun add(key: String?, value: Any?): ReportParamsBuilder {
        if (key != null && value != null) {
            jsonStringer.key(key).value(value)
        }
        return this
    }

    fun add(key: String?, value: JSONObject?): ReportParamsBuilder {
        if (key != null && value != null) {
            jsonStringer.key(key).value(value)
        }
        return this
    }

    fun add(key: String?, value: JSONArray?): ReportParamsBuilder {
        if (key != null && value != null) {
            jsonStringer.key(key).value(value)
        }
        return this
    }

    /**
     * Null elements are dropped, so listOf(1, null, 2) under "ids" writes "ids":[1,2]. A null list
     * writes an empty array, and a null key writes nothing.
     */
    fun add(key: String?, value: List<Any?>?): ReportParamsBuilder {
        val array = JSONArray()
        value?.let {
            for (tmp in value) {
                addValueToJsonArray(array, tmp)
            }
        }
        add(key, array)
        return this
    }

    /**
     * A null key writes nothing. A null or empty array writes "key":[], and null elements are
     * dropped as in the List overload.
     */
    fun add(key: String?, values: Array<Any?>?): ReportParamsBuilder {
        if (key != null) {
            val array = JSONArray()
            if (values != null && values.isNotEmpty()) {
                for (tmp in values) {
                    addValueToJsonArray(array, tmp)
                }
            }
            add(key, array)
        }
        return this
    }

    /**
     * Each non-empty key is dispatched on the runtime type of its value. A null value falls to the
     * Any overload and is skipped, and a nested Map is first turned into a JSONObject.
     */
    fun add(map: MutableMap<String, *>?): ReportParamsBuilder {
        if (map != null && map.isNotEmpty()) {
            for (tmp in map.keys) {
                if (tmp.isNotEmpty()) {
                    val value = map[tmp]
                    when (value) {
                        is Array<*> -> add(tmp, value as Array<Any?>)
                        is List<*> -> add(tmp, value as List<Any?>)
                        is JSONArray -> add(tmp, value)
                        is JSONObject -> add(tmp, value)
                        is Map<*, *> -> add(tmp, mapToJSONObject(value))
                        else -> add(tmp, value)
                    }
                }
            }
        }
        return this
    }

    /**
     * Keys are converted with toString and null keys are dropped; JSONObject.put with a null value
     * leaves that key out.
     */
    private fun mapToJSONObject(map: Map<*, *>?): JSONObject {
        val jsonObject = JSONObject()
        map?.let {
            for (tmp in map.entries) {
                if (tmp.key != null) {
                    jsonObject.put(tmp.key.toString(), tmp.value)
                }
            }
        }
        return jsonObject
    }

    private fun addValueToJsonArray(jsonArray: JSONArray?, value: Any?) {
        if (jsonArray == null || value == null) {
            return
        }
        jsonArray.put(value)
    }

    fun build(): RequestBody {
        return buildStr().toRequestBody("application/json".toMediaType())
    }

    fun buildStr(): String {
        return this.end().jsonStringer.toString()
    }

    /**
     * Any failure to parse the built text yields an empty JSONObject instead of an exception.
     */
    fun buildJSONObject(): JSONObject {
        return try {
            JSONObject(buildStr())
        } catch (error: Exception) {
            JSONObject()
        }
    }
}
