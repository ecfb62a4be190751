/*
 * Deserializes Long values through the base adapter, and yields 0L rather than null when parsing
 * throws.
 */
package com.dorlalio.im.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IMTypeAdapterLong extends IMTypeAdapterBase<Long> {
    @Override
    public Long getDefaultValueForFail(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return 0L;
    }
}
