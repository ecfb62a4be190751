/*
 * Describes a parcelable search entry that holds one or more words and a selected index, and
 * resolves the chosen word through searchTag. Fields are written to and read from a Parcel in one
 * fixed order.
 */
package com.dorlalio.takeaways.bean.search

import android.os.Parcel
import android.os.Parcelable

class SearchAdBean() : Parcelable {
    var id: Int? = null
    var frequency: Float? = 3f

    // 可能不止一个关键词
    var words: MutableList<String>? = null

    // 不显示的情况下 为 -1
    var selectPos = -1

    /**
     * Yields null when selectPos is -1, when words is null or empty, or when the index is out of
     * range. For words [a, b], selectPos 1 gives b and selectPos 2 gives null.
     */
    val searchTag: String?
        get() {
            if (selectPos == -1) return null
            words?.apply {
                if (isEmpty()) return null
            } ?: return null
            return if (selectPos in 0 until (words?.size ?: 0)) {
                words!![selectPos]
            } else null
        }

    /**
     * Reads must follow the same order that writeToParcel uses.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        frequency = parcel.readValue(Float::class.java.classLoader) as? Float
        words = parcel.createStringArrayList()
        selectPos = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(frequency)
        parcel.writeStringList(words)
        parcel.writeInt(selectPos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAdBean> = object : Parcelable.Creator<SearchAdBean> {
            override fun createFromParcel(parcel: Parcel): SearchAdBean {
                return SearchAdBean(parcel)
            }

            override fun newArray(size: Int): Array<SearchAdBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
