/*
 * Carries the options passed into a search screen: the source, an optional category id, hint text,
 * a nested SearchAdBean and a tag to search for. buildSearchParam sets only the source and leaves
 * the other fields at their defaults. Fields travel through a Parcel in one fixed order, and the
 * nested bean is written through its own writeToParcel.
 */
package com.dorlalio.takeaways.bean.search

import android.os.Parcel
import android.os.Parcelable

class SearchParams() : Parcelable {

    var from = FROM_DEFAULT

    // 从外卖页面进来时，fromItem是店铺分类的id
    var fromItem: Int? = null

    // 默认为搜索广告文字，如果为空则默认展示搜索框文字
    var searchHintText: String? = null

    var searchAdBean: SearchAdBean? = null

    // 传递给搜索页面的搜索内容
    var searchTag: String? = null

    // 传递tag后，是否立即跳转到搜索结果页
    var finishWhenTagIsNotNull = true

    /**
     * Reads in the same order that writeToParcel writes. The flag is restored from a single byte,
     * so any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this() {
        from = parcel.readInt()
        fromItem = parcel.readValue(Int::class.java.classLoader) as? Int
        searchHintText = parcel.readString()
        searchAdBean = parcel.readParcelable(SearchAdBean::class.java.classLoader)
        searchTag = parcel.readString()
        finishWhenTagIsNotNull = parcel.readByte() != 0.toByte()
    }

    val isFinish: Boolean
        /**
         * The JVM name is changed because the property getter would otherwise clash with the
         * isFinish function.
         */
        @JvmName("isFinishValue") get() = isFinish()

    /**
     * True only when searchTag is neither null nor empty and finishWhenTagIsNotNull is set, so an
     * empty tag never finishes.
     */
    fun isFinish(): Boolean {
        return !searchTag.isNullOrEmpty() && finishWhenTagIsNotNull
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(from)
        parcel.writeValue(fromItem)
        parcel.writeString(searchHintText)
        parcel.writeParcelable(searchAdBean, flags)
        parcel.writeString(searchTag)
        parcel.writeByte(if (finishWhenTagIsNotNull) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val FROM_DEFAULT = 0
        const val FROM_HOME = 1
        const val FROM_TAKEAWAY = 2
        const val FROM_STORE_LIST = 3

        fun buildSearchParam(from: Int): SearchParams {
            val searchParams = SearchParams()
            searchParams.from = from
            return searchParams
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SearchParams> = object : Parcelable.Creator<SearchParams> {
            override fun createFromParcel(parcel: Parcel): SearchParams {
                return SearchParams(parcel)
            }

            override fun newArray(size: Int): Array<SearchParams?> {
                return arrayOfNulls(size)
            }
        }
    }


}
