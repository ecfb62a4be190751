/*
 * Stores, reads, removes and parses BannerBean lists as JSON. Each list is kept in EGetSSPUtils
 * under keySuffix prepended to its own key. analysisBannerData builds a key-to-list map from a
 * server JSON object, and saveBannerData writes such a map. getBannerDataByKey then copies one
 * list out of the map.
 */
package com.dorlalio.takeaways.module.common.banner.helper

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.common.BannerBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Banner 工具类
 */
object BannerHelper {
    /**
     * “EGetSSPUtils” 保存数据时所用的 key 前缀
     */
    const val keySuffix = "banner_"


    /**
     * 保存 Banner 数据
     */
    fun saveBannerData(bannerBeans: HashMap<String, List<BannerBean>>?) {
        bannerBeans?.let { map ->
            for (key in map.keys) {
                // Each entry is written separately under its own prefixed key.
                saveBannerData(key, map[key])
            }
        }
    }

    /**
     * 保存 Banner 数据
     */
    fun saveBannerData(key: String, dataList: List<BannerBean>?) {
        // Gson turns a null list into the JSON literal null, which getBannerData later reads back
        // as null.
        EGetSSPUtils.put(keySuffix + key, Gson().toJson(dataList))
    }

    /**
     * 删除 Banner 数据
     */
    fun deleteBannerDataByKeys(keys: Array<String>?) {
        // A null or empty array does nothing, and each key goes through the null and empty check
        // in deleteBannerDataByKey.
        if (keys.isNullOrEmpty()) return
        for (key in keys) {
            deleteBannerDataByKey(key)
        }
    }

    /**
     * 删除 Banner 数据
     */
    fun deleteBannerDataByKey(key: String?) {
        if (key.isNullOrEmpty()) return
        EGetSSPUtils.remove(keySuffix + key)
    }

    /**
     * 获取 Banner 数据
     */
    fun getBannerData(key: String): List<BannerBean>? {
        var resultList: List<BannerBean>? = null
        try {
            val str = EGetSSPUtils.getString(keySuffix + key)
            val type = object : TypeToken<List<BannerBean>>() {}.type
            resultList = Gson().fromJson<List<BannerBean>>(str, type)
        } catch (e: Exception) {
            e.printStackTrace()
            // A read or parse failure gives an empty list. Otherwise Gson's result is returned as
            // is and can be null.
            return ArrayList()
        }
        return resultList
    }

    /**
     * 数据解析
     */
    @Throws(Exception::class)
    fun analysisBannerData(keys: Array<String>?, valueStr: String): HashMap<String, List<BannerBean>> {
        val resultMap = HashMap<String, List<BannerBean>>()
        // This throws a JSONException when valueStr is not a JSON object, and @Throws passes it to
        // the caller.
        val jsonObj = JSONObject(valueStr)
        keys?.let {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<BannerBean>>() {}.type

            for (key in it) {
                // Each requested key is parsed from its string value in the object, and a
                // duplicate key overwrites the earlier entry.
                val list = gson.fromJson<List<BannerBean>>(jsonObj.optString(key), type)
                resultMap[key] = list
            }
        }
        return resultMap
    }

    /**
     * 根据 key 取得对应的 Banner 数据
     */
    fun getBannerDataByKey(keys: String?, data: HashMap<String, List<BannerBean>>): List<BannerBean> {
        // Always returns a new list, which is empty for a null key, a missing key or an empty
        // stored list.
        val dataList = ArrayList<BannerBean>()
        if (keys != null) {
            val bannerDataList = data[keys]
            if (bannerDataList != null && bannerDataList.isNotEmpty()) {
                dataList.addAll(bannerDataList)
            }
        }
        return dataList
    }
}
