/*
 * Gson deserializer that parses an element into typeOfT, passes the result through formatObj, and
 * catches any exception. On failure it prints the stack trace and returns getDefaultValueForFail
 * instead of throwing.
 */
package com.dorlalio.im.gson;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class IMTypeAdapterBase<T> implements JsonDeserializer<T> {
    protected GsonBuilder mGsonBuilder = new GsonBuilder();

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The element is parsed by a separate Gson built from mGsonBuilder rather than by the
            // context, so this adapter does not call itself when it is registered for typeOfT on
            // the outer Gson.
            T t = getGsonBuilder().create().fromJson(json, typeOfT);
            return formatObj(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getDefaultValueForFail(json, typeOfT, context);
    }

    public GsonBuilder getGsonBuilder() {
        return mGsonBuilder;
    }

    public T formatObj(T t) {
        return t;
    }

    public T getDefaultValueForFail(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return null;
    }
}
