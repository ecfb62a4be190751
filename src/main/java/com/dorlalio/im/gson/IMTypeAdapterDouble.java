/*
 * Deserializes Double values through the base adapter, and yields 0.0 rather than null when
 * parsing throws.
 */
package com.dorlalio.im.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IMTypeAdapterDouble extends IMTypeAdapterBase<Double> {
    @Override
    public Double getDefaultValueForFail(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return 0.0;
    }
}
