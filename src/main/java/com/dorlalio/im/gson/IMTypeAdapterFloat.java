/*
 * Deserializes Float values through the base adapter, and yields 0.0f rather than null when
 * parsing throws.
 */
package com.dorlalio.im.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IMTypeAdapterFloat extends IMTypeAdapterBase<Float> {
    @Override
    public Float getDefaultValueForFail(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return 0.0f;
    }
}
