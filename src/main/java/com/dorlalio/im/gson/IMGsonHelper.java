package com.dorlalio.im.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds a new Gson on each call; integer, long, float and double fields fall back to zero instead
 * of failing when the JSON value cannot be parsed as that type.
 */
public class IMGsonHelper {
    public static Gson getGson() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(Integer.class, new IMTypeAdapterInteger());
        gb.registerTypeAdapter(Long.class, new IMTypeAdapterLong());
        gb.registerTypeAdapter(Float.class, new IMTypeAdapterFloat());
        gb.registerTypeAdapter(Double.class, new IMTypeAdapterDouble());
        return gb.create();
    }
}
