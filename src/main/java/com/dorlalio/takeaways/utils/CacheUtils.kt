/*
 * Persists the home data, the super-home data and the last city group as JSON strings in Hawk
 * under fixed keys, using Gson to write and read them. Each save and its matching get share a key
 * string, so renaming a key on one side leaves the stored value unreadable.
 */
package com.dorlalio.takeaways.utils

import com.dorlalio.common.model.CityGroup
import com.dorlalio.common.model.Data_WaiMai_Home
import com.dorlalio.takeaways.bean.SuperHome
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

object CacheUtils {

    /**
     * The getter is renamed for the JVM because its default name would clash with getHomeData();
     * each read parses the stored JSON again.
     */
    val homeData: Data_WaiMai_Home?
        @JvmName("homeDataValue") get() = getHomeData()

    fun getHomeData(): Data_WaiMai_Home? {
        val json = Hawk.get<String?>("HOME_CACHE_DATA_1")
        return Gson().fromJson(json, Data_WaiMai_Home::class.java)
    }

    fun saveHomeData(dataWaiMaiHome: Data_WaiMai_Home?) {
        Hawk.put("HOME_CACHE_DATA_1", Gson().toJson(dataWaiMaiHome))
    }


    fun getSuperHomeData(): SuperHome? {
        val json = Hawk.get<String?>("SUPER_HOME_CACHE_DATA")
        return Gson().fromJson(json, SuperHome::class.java)
    }

    fun saveSuperHomeData(superHome: SuperHome?) {
        Hawk.put("SUPER_HOME_CACHE_DATA", Gson().toJson(superHome))
    }

    /**
     * A null group is ignored, so the previously saved group stays in place.
     */
    fun saveCityGroup(cityGroup: CityGroup?) {
        cityGroup?.let {
            Hawk.put("LAST_CITY_GROUP", Gson().toJson(cityGroup))
        }
    }

    fun getLastCityGroup(): CityGroup? {
        val json = Hawk.get<String?>("LAST_CITY_GROUP")
        // A missing or empty stored string returns null before Gson is called.
        if (json.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(json, CityGroup::class.java)
    }
}
