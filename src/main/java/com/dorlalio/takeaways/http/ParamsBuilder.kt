package com.dorlalio.takeaways.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONStringer

/**
 * Builds the JSON object of a request body; null keys and values are left out.
 */
class ParamsBuilder {
    private val jsonStringer = JSONStringer()

    init {
        // Opened once here and closed by buildStr, which build and buildJSONObject call too; use
        // only one of them, once per builder.
        jsonStringer.`object`()
    }

    fun add(key: String?, value: Any?): ParamsBuilder {
        if (key != null && value != null) {
            jsonStringer.key(key).value(toJsonValue(value))
        }
        return this
    }

    fun add(key: String?, value: List<Any?>?): ParamsBuilder {
        if (key != null && value != null) {
            jsonStringer.key(key).value(toJsonValue(value))
        }
        return this
    }

    /**
     * Beans that format themselves go in as their JSON object, lists and arrays as JSON arrays
     * (null items dropped), maps as JSON objects.
     */
    private fun toJsonValue(value: Any): Any? {
        // IParamsFormat is checked first, so a bean that is also a collection or map formats
        // itself. For example, listOf(1, null, 2) becomes [1,2], and map keys go in as their
        // toString.
        return when (value) {
            is IParamsFormat -> value.format()
            is JSONObject, is JSONArray -> value
            is Collection<*> -> JSONArray().also { array -> value.forEach { if (it != null) array.put(toJsonValue(it)) } }
            is Array<*> -> toJsonValue(value.toList())
            is IntArray -> toJsonValue(value.toList())
            is LongArray -> toJsonValue(value.toList())
            is DoubleArray -> toJsonValue(value.toList())
            is Map<*, *> -> JSONObject().also { obj ->
                value.forEach { (k, v) -> if (k != null && v != null) obj.put(k.toString(), toJsonValue(v)) }
            }
            else -> value
        }
    }

    fun buildStr(): String {
        return jsonStringer.endObject().toString()
    }

    fun build(): RequestBody {
        return buildStr().toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    fun buildJSONObject(): JSONObject {
        return JSONObject(buildStr())
    }
}
