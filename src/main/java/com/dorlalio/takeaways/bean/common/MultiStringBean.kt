/*
 * Holds one text in five languages and serves the variant for the app's current language. Gson
 * maps each field to its locale code through @SerializedName. getCurrentText() first asks for the
 * current language's variant. If that is null or empty, it walks the configured language list, or
 * a default list when none is configured, and returns the first non-empty variant. updateText
 * changes only the current language's slot. The five fields pass through a Parcel in one fixed
 * order, and format and toString serialize them with Gson.
 */
package com.dorlalio.takeaways.bean.common

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.http.IParamsFormat
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

open class MultiStringBean() : Parcelable, IParamsFormat {
    // 消息内容,五种语言
    @SerializedName("zh_cn")
    var zhCN: String = ""

    @SerializedName("en_us")
    var enUS: String = ""

    @SerializedName("km_kh")
    var kmKH: String = ""

    @SerializedName("vi_vn")
    var viVn: String = ""

    @SerializedName("lo_la")
    var loLa: String = ""

    /**
     * The reads must follow writeToParcel's order exactly: zh, en, km, vi, then lo. Any null
     * string read from the parcel becomes "".
     */
    constructor(parcel: Parcel) : this() {
        zhCN = parcel.readString() ?: ""
        enUS = parcel.readString() ?: ""
        kmKH = parcel.readString() ?: ""
        viVn = parcel.readString() ?: ""
        loLa = parcel.readString() ?: ""
    }

    /** The text in the app's language, read as a property (`title?.currentText`). */
    val currentText: String?
        @JvmName("currentTextValue") get() = getCurrentText()

    /**
     * Example: the language is "en_us" and enUS is "", zhCN is "Hi", and zh_cn comes first in the
     * list, so the result is "Hi". If every variant is empty, the value from the last lookup is
     * returned, which is "" or, for an unknown locale, null.
     */
    fun getCurrentText(): String? {
        var text = getCurrentText(DorlaLioLanguageUtils.getLanguage())
        if (text.isNullOrEmpty()) {  // 如果获取不到返回第一个不空的
            // A null or empty configured list falls back to DorlaLioConstant.defaultLanguageList.
            val languages = DorlaLioUtils.getLanguageList().let {
                if (it.isNullOrEmpty()) DorlaLioConstant.defaultLanguageList else it
            }
            for (language in languages) {
                text = getCurrentText(language.locale)
                if (!text.isNullOrEmpty()) return text
            }
        }
        return text
    }

    /**
     * Only the five exact codes match. Any other code, including null, gives null.
     */
    fun getCurrentText(language: String?): String? {
        return when (language) {
            "zh_cn" -> {
                zhCN
            }
            "en_us" -> {
                enUS
            }
            "km_kh" -> {
                kmKH
            }
            "vi_vn" -> {
                viVn
            }
            "lo_la" -> {
                loLa
            }
            else -> {
                null
            }
        }
    }

    /**
     * A null text is stored as "". If the current language is not one of the five codes, no field
     * changes.
     */
    fun updateText(text: String?) {
        when (DorlaLioLanguageUtils.getLanguage()) {
            "zh_cn" -> {
                zhCN = text ?: ""
            }
            "en_us" -> {
                enUS = text ?: ""
            }
            "km_kh" -> {
                kmKH = text ?: ""
            }
            "vi_vn" -> {
                viVn = text ?: ""
            }
            "lo_la" -> {
                loLa = text ?: ""
            }
            else -> {
            }
        }
    }

    /**
     * A new Gson is built on each call. currentText has only a getter and no backing field, so it
     * does not appear in this class's JSON.
     */
    override fun format(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zhCN)
        parcel.writeString(enUS)
        parcel.writeString(kmKH)
        parcel.writeString(viVn)
        parcel.writeString(loLa)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable machinery finds the static
     * CREATOR field it needs.
     */
    companion object CREATOR : Parcelable.Creator<MultiStringBean> {
        override fun createFromParcel(parcel: Parcel): MultiStringBean {
            return MultiStringBean(parcel)
        }

        override fun newArray(size: Int): Array<MultiStringBean?> {
            return arrayOfNulls(size)
        }
    }
}
