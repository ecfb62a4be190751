/*
 * Deserializes a String, returning null when parsing throws, for example when the value is a JSON
 * object.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TypeAdapterString() : TypeAdapterBase<String>() {
    override fun getDefaultValueByFail(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String? {
        return null
    }
}
