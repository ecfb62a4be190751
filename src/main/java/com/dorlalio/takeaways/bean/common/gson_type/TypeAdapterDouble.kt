/*
 * Deserializes a Double, returning 0.0 instead of null when parsing throws, for example on text
 * that is not a number.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TypeAdapterDouble : TypeAdapterBase<Double>() {
    override fun getDefaultValueByFail(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Double? {
        return 0.0
    }
}
