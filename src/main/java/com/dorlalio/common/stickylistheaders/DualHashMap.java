/*
 * Keeps two HashMaps in step so a value can be looked up by its key and a key by its value, which
 * holds each key and each value in at most one pair.
 */
package com.dorlalio.common.stickylistheaders;

import java.util.HashMap;

/**
 * Hash map where you can lookup key by value and value by key
 *
 */
class DualHashMap<TKey, TValue> {

    HashMap<TKey, TValue> mKeyToValue;

    HashMap<TValue, TKey> mValueToKey;

    public DualHashMap() {
        mKeyToValue = new HashMap<>();
        mValueToKey = new HashMap<>();
    }

    public void put(TKey key, TValue value) {
        remove(key);
        // Clearing the key's old pair and then the value's old pair keeps the map one-to-one:
        // put(a,1) followed by put(b,1) leaves only b paired with 1, and a maps to nothing.
        removeByValue(value);
        mKeyToValue.put(key, value);
        mValueToKey.put(value, key);
    }

    public TKey getKey(TValue key) {
        return mValueToKey.get(key);
    }

    public TValue get(TKey key) {
        return mKeyToValue.get(key);
    }

    public void remove(TKey key) {
        if (get(key) != null) {
            mValueToKey.remove(get(key));
        }
        mKeyToValue.remove(key);
    }

    public void removeByValue(TValue value) {
        if (getKey(value) != null) {
            mKeyToValue.remove(getKey(value));
        }
        mValueToKey.remove(value);
    }
}
