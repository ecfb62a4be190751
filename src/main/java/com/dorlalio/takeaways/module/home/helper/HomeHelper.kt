/*
 * Supplies the home screen's cache keys, chosen by isZh() on every call, and reads, writes and
 * clears home cache data. Banner lists go through BannerHelper under those keys, while a
 * ModuleInfoBean list is stored as one Gson JSON string in EGetSSPUtils under
 * "home_cache_data_zh". deleteCacheData clears only the keys of the current language.
 */
package com.dorlalio.takeaways.module.home.helper

import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.common.ModuleInfoBean
import com.dorlalio.takeaways.module.common.banner.helper.BannerHelper
import com.dorlalio.takeaways.utils.isZh
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object HomeHelper {

    /**
     * 首页所有可能用到的分级分会的key
     */
    fun getHomeModuleKeys(): Array<String> {
        val keys = ArrayList<String>()
        if (isZh()) {
            keys.add("zh_home_takeaway")
            keys.add("zh_home_takeaway_market")
            keys.add("zh_home_group")
        } else {
            keys.add("en_home_takeaway")
            keys.add("en_home_takeaway_market")
            keys.add("en_home_group")
        }
        return keys.toTypedArray()
    }

    /**
     * 首页所有可能用到的轮播图的key
     */
    fun getHomeBannerKeys(): Array<String> {
        val keys = ArrayList<String>()
        if (isZh()) {
            keys.add("zh_home_service")
            keys.add("zh_home_middle1")
            keys.add("zh_home_middle2")
            keys.add("zh_home_middle3")
            keys.add("zh_home_flow")
        } else {
            keys.add("en_home_banner")
            keys.add("en_home_flow")
            keys.add("en_home_service")
        }
        return keys.toTypedArray()
    }

    /**
     * 首页所有可能用到的分级分类和轮播图的key
     */
    fun getHomeAllKeys(): Array<String> {
        val keys = ArrayList<String>()
        // Module keys come first, then banner keys: in Chinese 3 + 5 = 8 keys, otherwise 3 + 3 =
        // 6.
        keys.addAll(getHomeModuleKeys())
        keys.addAll(getHomeBannerKeys())
        return keys.toTypedArray()
    }

    fun saveCacheData(data: HashMap<String, List<BannerBean>>?) {
        if (null == data) return
        BannerHelper.saveBannerData(data)
    }

    fun getCacheData(keys: Array<String>): HashMap<String, List<BannerBean>?> {
        val result = HashMap<String, List<BannerBean>?>()
        for (key in keys) {
            // Every requested key gets an entry holding whatever BannerHelper returns for it.
            result[key] = BannerHelper.getBannerData(key)
        }
        return result
    }

    fun deleteCacheData() {
        BannerHelper.deleteBannerDataByKeys(getHomeAllKeys())
    }

    /**
     * 缓存已经生成的分级分会数据
     * @param data List<ModuleInfoBean> or null
     */
    fun saveCacheDataForZh(data: List<ModuleInfoBean>?) {

        try {
            // Banner caches are cleared first, even for null or empty input; a failure there is
            // printed and skipped so the JSON write still runs.
            deleteCacheData();
        } catch (e: Exception) {
            e.printStackTrace();
        }

        // Null or empty input writes nothing, so JSON saved earlier under this key stays.
        if (data.isNullOrEmpty()) return;
        EGetSSPUtils.put("home_cache_data_zh", Gson().toJson(data))
    }

    fun getCacheDataForZh(): List<ModuleInfoBean>? {
        val data = EGetSSPUtils.getString("home_cache_data_zh")
        if (data.isNullOrEmpty()) return null
        // The anonymous TypeToken subclass keeps the List element type that erasure would drop, so
        // Gson builds ModuleInfoBean items.
        val type = object : TypeToken<List<ModuleInfoBean>>() {}.type
        return Gson().fromJson(data, type)
    }

}
