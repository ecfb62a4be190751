/*
 * Deserializes any List through the surrounding context, using the list's first type argument as
 * the element type. Input that is not a JSON array becomes an empty list.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TypeAdapterList : JsonDeserializer<List<*>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): List<*> {
        if (json?.isJsonArray == true) {
            val array = json.asJsonArray
            val argTypeCls = (typeOfT as? ParameterizedType)?.actualTypeArguments?.get(0)
            return arrayListOf<Any>().apply {
                // Elements that deserialize to null are skipped, so [1, null, 2] yields two items.
                array?.forEachIndexed { index: Int, jsonElement: JsonElement? ->
                    context?.deserialize<Any>(jsonElement, argTypeCls)?.let { add(it) }
                }
            }

        }
        return emptyList<Any>()
    }
}
