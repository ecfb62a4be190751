/*
 * Deserializes MultiStringBean from either a JSON object, which goes through the base path, or a
 * plain value, whose text is loaded with updateText.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TypeAdapterMultiStringBean : TypeAdapterBase<MultiStringBean>() {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MultiStringBean? {
        if (json == null || !json.isJsonObject) {
            val bean = try {
                // Empty text gives a null bean and falls through to the base path below. A value
                // with no string form, such as JSON null, throws here and returns the null
                // fallback.
                json?.asString?.takeIf { it.isNotEmpty() }?.let {
                    MultiStringBean().apply {
                        updateText(json.asString)
                    }
                }
            } catch (e: Exception) {
                return getDefaultValueByFail(json, typeOfT, context)
            }

            return if (bean == null) {
                super.deserialize(json, typeOfT, context)
            } else {
                bean
            }
        }

        // JSON objects skip the text path entirely.
        return super.deserialize(json, typeOfT, context)
    }

    override fun getDefaultValueByFail(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MultiStringBean? {
        return null
    }
}
