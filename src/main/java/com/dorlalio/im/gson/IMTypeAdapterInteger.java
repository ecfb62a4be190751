/*
 * Deserializes Integer values through the base adapter, and yields 0 rather than null when parsing
 * throws.
 */
package com.dorlalio.im.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IMTypeAdapterInteger extends IMTypeAdapterBase<Integer> {
    @Override
    public Integer getDefaultValueForFail(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return 0;
    }
}
