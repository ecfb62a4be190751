/*
 * Stores IM settings in one private SharedPreferences file through a process-wide singleton. init
 * must run first. Until then every write is dropped and every read returns the caller's default.
 * put chooses the typed setter from the value's runtime class and writes asynchronously with
 * apply.
 */
package com.dorlalio.im.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM的SharedPreferences存储
 */
public class IMSPUtils {

    /**
     * Name of the preferences file; changing it leaves values saved under the old name unreadable
     * here.
     */
    private static final String SP_NAME = "dorlalio_im_sp";
    private SharedPreferences mSharedPreferences;

    private static class Holder {
        private static final IMSPUtils INSTANCE = new IMSPUtils();
    }

    public static IMSPUtils getInstance() {
        return Holder.INSTANCE;
    }

    private IMSPUtils() {
    }

    public void init(Context context) {
        // Uses the application context so the singleton never keeps an Activity alive.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        if (mSharedPreferences == null) return;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // A null value removes the key instead of storing null.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text and must be read
            // back with getString; for example, put(key, 1.5d) stores the string "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        if (mSharedPreferences == null) return defaultValue;
        return mSharedPreferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        if (mSharedPreferences == null) return defaultValue;
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (mSharedPreferences == null) return defaultValue;
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        if (mSharedPreferences == null) return;
        mSharedPreferences.edit().remove(key).apply();
    }
}
