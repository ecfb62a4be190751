/*
 * Keeps chat token data as one Gson JSON string under a single shared preferences key. Each save
 * reads the stored object, changes its token fields and writes the whole object back. Missing or
 * unparsable JSON reads as null, and deleting removes that one key.
 */
package com.dorlalio.takeaways.module.im.helper

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.im.IMCacheData
import com.google.gson.Gson

object IMBusinessHelper {

    private const val IM_SP_KEY_CACHE_DATA = "im_key_cache_data_value"

    /**
     * A null or empty token clears the token and resets token_time to 0L. The refresh token is
     * always overwritten, so calling without one clears the stored value.
     */
    fun saveImToken(newToken: String?, newRefreshToken: String? = null) {
        var imCacheData = getImCacheData()
        if (imCacheData == null) {
            imCacheData = IMCacheData()
        }
        if (newToken.isNullOrEmpty()) {
            imCacheData.token = null
            imCacheData.token_time = 0L
        } else {
            imCacheData.token = newToken
            imCacheData.token_time = System.currentTimeMillis()
        }
        imCacheData.refresh_token = newRefreshToken
        saveImCacheData(imCacheData)
    }

    fun getValidImToken(): String? {
        // Returns null when nothing readable is stored; otherwise IMCacheData decides which token
        // counts as valid.
        return getImCacheData()?.getValidToken()
    }

    fun getImCacheData(): IMCacheData? {
        var result: IMCacheData? = null
        val imCacheDataStr = EGetSSPUtils.getString(IM_SP_KEY_CACHE_DATA)
        if (!imCacheDataStr.isNullOrEmpty()) {
            result = try {
                 Gson().fromJson(imCacheDataStr, IMCacheData::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return result
    }

    private fun saveImCacheData(imCacheData: IMCacheData?) {
        // A null argument deletes the stored entry instead of writing the JSON text "null".
        if (imCacheData == null) {
            deleteAllCacheData()
        } else {
            EGetSSPUtils.put(IM_SP_KEY_CACHE_DATA, Gson().toJson(imCacheData))
        }
    }

    fun deleteAllCacheData() {
        try {
            EGetSSPUtils.remove(IM_SP_KEY_CACHE_DATA)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
