/*
 * Moves values that older builds kept in Hawk storage into EGetSSPUtils, reshaping some along the
 * way, and can also read or drop the old login token. init has to run first, because every other
 * method reads or deletes Hawk entries. transplant handles each legacy key the same way: read it,
 * convert it, write it under a new key, then delete the Hawk entry. Language numbers become locale
 * strings, the stored Data becomes Customer JSON, and ad items become BannerBean JSON.
 */
package com.dorlalio.common.hawk

import android.content.Context
import com.dorlalio.common.model.Data
import com.dorlalio.common.model.Data_Get_Adv
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.customer.Customer
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

object HawkHelper {

    private val removeOldSpValue = true

    /**
     * Call before getOldToken, removeOldToken or transplant, since each of them touches Hawk.
     */
    fun init(context: Context) {
        HawkEncryption.none(Hawk.init(context)).build()
    }

    /**
     * Gives null when there is no "user" entry or its Data is null; the entry is left in place.
     */
    fun getOldToken(): String? {
        if (Hawk.contains("user")) {
           return Hawk.get<Data>("user")?.token
        }
        return null
    }

    fun removeOldToken() {
        removeOldSpValue("user")
    }

    // Moves values stored by Hawk into EGetSSPUtils and deletes the old entries
    fun transplant(context: Context) {

        // Each block deletes its Hawk key whenever the key exists, even when the stored value is
        // null and nothing is written, so a second run finds nothing left to move.
        if (Hawk.contains("LAST_LNG")) {
            Hawk.get<Double?>("LAST_LNG")?.let {
                EGetSSPUtils.put("last_lng", it)
            }
            removeOldSpValue("LAST_LNG")
        }

        if (Hawk.contains("LAST_LAT")) {
            Hawk.get<Double?>("LAST_LAT")?.let {
                EGetSSPUtils.put("last_lat", it)
            }
            removeOldSpValue("LAST_LAT")
        }

        if (Hawk.contains("user")) {
            Hawk.get<Data?>("user")?.let {

                // The user is stored in its new form as Customer JSON, not as the original Data
                // object.
                dataChangeToUser(it).apply {

                    Gson().toJson(this)?.let {
                        EGetSSPUtils.put("user",it)
                    }
                }
            }
            removeOldSpValue("user")
        }

        if(Hawk.contains("language")){
            Hawk.get<Int?>("language")?.let {
                // For example, a stored 2 is written as "km_kh".
                EGetSSPUtils.put("language", formatLanguage(it))
            }
            removeOldSpValue("language")
        }

        if(Hawk.contains("advkey")){
            Hawk.get<List<Data_Get_Adv.ItemsEntity>?>("advkey")?.apply {
                splashAdChangeSplashBanner(this).apply {
                    // An empty banner list is not written, but the "advkey" entry is still deleted
                    // below.
                    if(isNotEmpty()){
                        EGetSSPUtils.put("splash_banner", Gson().toJson(this))
                    }
                }
            }
            removeOldSpValue("advkey")
        }

        if(Hawk.contains("isFirst")){
            Hawk.get<Boolean?>("isFirst")?.let {
                EGetSSPUtils.put("privacy_policy",it)
            }
            removeOldSpValue("isFirst")
        }
    }

    /**
     * Copies fields one to one. Gender 1 becomes "M", 2 becomes "F" and any other number becomes
     * "N". A null gender leaves Customer's own default in place.
     */
    private fun dataChangeToUser(data: Data):Customer{
        return Customer().apply {
            token = data.token
            mobile = data.mobile
            data.gender?.let { genderValue ->
                gender = when(genderValue){
                    1 -> "M"
                    2 -> "F"
                    else -> "N"
                }
            }
            nickname = data.nickname
            uuid = data.uid
            phone_number = data.phone_number
            face = data.face
            country_code = data.country_code
            is_new = data.is_new
        }
    }

    /**
     * Keeps input order, mapping stime to start_time, ltime to end_time, thumb to image and title
     * to description; an empty input gives an empty list.
     */
    private fun splashAdChangeSplashBanner(itemsEntity: List<Data_Get_Adv.ItemsEntity>): List<BannerBean>{

        val list = ArrayList<BannerBean>()

        if(itemsEntity.isNotEmpty()){
            itemsEntity.forEach {

                BannerBean().apply {
                    id = it.adv_id
                    link = it.link
                    start_time = it.stime
                    end_time = it.ltime
                    image = it.thumb
                    description = it.title
                    list.add(this)
                }
            }
        }

        return list
    }

    private fun removeOldSpValue(key: String?) {
        if (key !== null) {
            Hawk.delete(key)
        }
    }

    private fun formatLanguage(language: Int): String{

        // Any value other than 1 or 2, including 0, falls back to "zh_cn".
        return when(language){
            1 -> "en_us"
            2 -> "km_kh"
            else -> "zh_cn"
        }
    }
}
