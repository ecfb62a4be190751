/*
 * Models one selectable value within a product option, with its display title, selection flag and
 * enabled flag. The parcel round trip carries id, title, language bean and haveSelect, but not
 * haveEnabled, so a rebuilt item is always enabled. getTitleStr picks the language text first. The
 * JvmName setters let these explicit methods exist alongside the setters generated for the
 * properties.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.common.MultiStringBean

/**
 * description 规格 子项
 */
class ProductOptionItem() : Parcelable {
    /**
     * 规格id
     */
    var id = 0
    /**
     * 名称
     */
    var title: String? = null
    /**
     * 多语言列表
     */
    var title_lang: MultiStringBean? = null

    /**
     * 该项是否为选中状态
     */
    var haveSelect = false
    /**
     * Renamed on the JVM so it does not collide with the generated setter of haveSelect.
     */
    @JvmName("setHaveSelectFn") fun setHaveSelect(v: Boolean) { haveSelect = v }
    /**
     * 当前规格是否可点击
     */
    var haveEnabled = true
    /**
     * Same reason: the haveEnabled property already generates setHaveEnabled.
     */
    @JvmName("setHaveEnabledFn") fun setHaveEnabled(v: Boolean) { haveEnabled = v }
    /**
     * haveEnabled is neither written nor read, so it resets to true after a parcel round trip.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString()
        title_lang = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        haveSelect = parcel.readByte() != 0.toByte()
    }
    //获取标题
    fun getTitleStr(): String? {
        // Falls back to title when there is no language bean or its current text is null.
        return title_lang?.getCurrentText() ?: title
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeParcelable(title_lang, flags)
        // The Boolean is written as byte 1 or 0, and read back as true for any non-zero value.
        parcel.writeByte(if (haveSelect) 1 else 0)
    }

    override fun toString(): String {
        return "ProductOptionItem(id=$id, title=$title, haveSelect=$haveSelect,haveEnabled = $haveEnabled)"
    }



    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionItem> {
        override fun createFromParcel(parcel: Parcel): ProductOptionItem {
            return ProductOptionItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductOptionItem?> {
            return arrayOfNulls(size)
        }
    }


}
