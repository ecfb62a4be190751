/*
 * Wraps the default SPUtils store so that one put writes a value of any type and typed getters
 * read it back.
 */
package com.dorlalio.takeaway.libs.utils

import com.blankj.utilcode.util.SPUtils

/**
 * 键值存储（SharedPreferences）。put 一个 null 值即删除该键；
 * 不能直接存的类型（如 Double）按字符串保存。
 */
object EGetSSPUtils {

    /**
     * Looked up on every access instead of being kept in a field.
     */
    private val sp: SPUtils
        get() = SPUtils.getInstance()

    fun put(key: String, value: Any?) {
        // A null value removes the key. Any other unlisted type, such as the Double 1.5, is stored
        // as the string "1.5" and has to be read with getString.
        when (value) {
            null -> sp.remove(key)
            is String -> sp.put(key, value)
            is Boolean -> sp.put(key, value)
            is Int -> sp.put(key, value)
            is Long -> sp.put(key, value)
            is Float -> sp.put(key, value)
            else -> sp.put(key, value.toString())
        }
    }

    /**
     * Reading a key with a getter of a different type than it was written with makes
     * SharedPreferences throw ClassCastException.
     */
    fun getString(key: String, defaultValue: String? = null): String? = sp.getString(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = sp.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0L): Long = sp.getLong(key, defaultValue)

    fun hasKey(key: String): Boolean = sp.contains(key)

    fun remove(key: String) {
        sp.remove(key)
    }
}
