package com.dorlalio.takeaways.module.buried_point

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * Entries that org.json rejects, such as a non-finite Double, are skipped silently, so the result
 * can hold fewer keys than the map.
 */
internal fun Map<String, Any?>.toJSONObject():JSONObject {
    val jsonObject = JSONObject()
    entries.forEach {
        try {
            jsonObject.put(it.key, it.value)
        } catch (e: Exception) {
        }
    }
    return jsonObject
}

/**
 * Numbers, booleans, chars and JsonElements keep their JSON type; any other value becomes its
 * toString() text and null becomes JSON null.
 */
internal fun Map<String, Any?>.toJsonObject():JsonObject {
    val jsonObject = JsonObject()
    entries.forEach {
        try {
            when(it.value) {
               is Number -> {
                   jsonObject.addProperty(it.key, (it.value as Number))
               }
                is Boolean -> jsonObject.addProperty(it.key , (it.value as Boolean))
                is Char -> jsonObject.addProperty(it.key, (it.value as Char))
                is JsonElement -> jsonObject.add(it.key, (it.value as JsonElement))
                else -> jsonObject.addProperty(it.key, it.value?.toString())
            }

        } catch (e: Exception) {
            // A failing entry is logged and skipped, and the remaining entries are still added.
            e.printStackTrace()
        }
    }
    return jsonObject
}
