/*
 * Stores the IM token inside one JSON string kept under a single key through EGetSSPUtils. Each
 * save reads the whole object, changes one field and writes it all back, so other fields in the
 * object are kept. deleteAllCacheData drops the whole object at once.
 */
package com.dorlalio.takeaways.module.im

import com.dorlalio.takeaways.utils.EGetSSPUtils
import org.json.JSONObject

object IMBusinessHelper {

    private const val IM_SP_KEY_TOKEN: String = "im_key_token"

    private const val IM_SP_KEY_CACHE_DATA: String = "im_key_cache_data"

    fun saveImToken(token: String?) {
        val imCacheData: JSONObject = getImCacheData()
        // A null or empty token removes the key instead of storing an empty value.
        if (token.isNullOrEmpty()) {
            imCacheData.remove(IM_SP_KEY_TOKEN)
        } else {
            try {
                imCacheData.put(IM_SP_KEY_TOKEN, token)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        saveImCacheData(imCacheData)
    }

    fun getImToken(): String? {
        // Returns null when no token is stored.
        return getImCacheData().optString(IM_SP_KEY_TOKEN, null)
    }

    private fun getImCacheData(): JSONObject {
        val data: String? = EGetSSPUtils.getString(IM_SP_KEY_CACHE_DATA)
        // Missing or unparsable data yields an empty object, so the next save replaces corrupt
        // data.
        return if (data.isNullOrEmpty()) {
            JSONObject()
        } else {
            try {
                JSONObject(data)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                JSONObject()
            }
        }
    }

    private fun saveImCacheData(jsonObject: JSONObject) {
        EGetSSPUtils.put(IM_SP_KEY_CACHE_DATA, jsonObject.toString())
    }

    fun deleteAllCacheData(){
        try {
            // Removes the whole cached object, token included. Any exception is only printed.
            EGetSSPUtils.remove(IM_SP_KEY_CACHE_DATA)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
