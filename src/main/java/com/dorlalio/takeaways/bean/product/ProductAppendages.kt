/*
 * Models one product add-on with price, purchase limit, quantity and selection state. It can be
 * sent as a JSON request parameter through format(), or passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must list the same fields in the same
 * order. Only part of the state is parceled, so UI fields such as selected, selectedNum, refundNum
 * and haveEnabled come back at their defaults after a parcel round trip.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.http.IParamsFormat
import com.google.gson.Gson
import org.json.JSONObject

/**
 * description 产品配件
 */
class ProductAppendages() : IParamsFormat, Parcelable {
    /**
     * id
     */
    var id = 0
    /**
     * 标题
     */
    var item_title: String? = null
    /**
     * 多语言列表
     */
    var item_title_lang: MultiStringBean? = null
    /**
     * 最终价格
     */
    var final_price = 0.0

    var pay_price = 0.0
    /**
     * 数量限制，0不限制。[若限购数量=1，则表示客人只能购买1个，另外该组下的其他规格不能再购买。
     * 若限购数量=0，则表示其他可购买规格没限制。若限购数量>1，则表示客人不同规格（变种）的购买数量总和
     * 不能大于这个值。最终就是根据所有的配件表的limit_num和实际购买数量做到校验。]
     */
    var limit_num = 0
    /**
     * 购买数量
     */
    var quantity = 0
    @JvmName("getQuantityFn") fun getQuantity() = quantity
    @JvmName("setQuantityFn") fun setQuantity(v: Int) { quantity = v }
    /**
     * 是否添加  在购买完成后设置
     */
    var haveAdd = true
    /**
     * Renamed on the JVM for the same reason: the property already generates setHaveAdd.
     */
    @JvmName("setHaveAddFn") fun setHaveAdd(v: Boolean) { haveAdd = v }

    var selected = false
    /**
     * 当前选中个数
     */
    var selectedNum = 1
    /**
     * 退货购买数量
     */
    var refundNum = 0

    /**
     * 当前规格是否可点击
     */
    var haveEnabled = true
    //流水号
    var serial:String? = null

    /**
     * The read order must mirror writeToParcel exactly, and pay_price comes last because it is
     * written last. Fields not read here keep their initializer values.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        item_title = parcel.readString()
        item_title_lang = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        final_price = parcel.readDouble()
        limit_num = parcel.readInt()
        quantity = parcel.readInt()
        haveAdd = parcel.readByte() != 0.toByte()
        serial = parcel.readString()
        pay_price = parcel.readDouble()
    }

    /**
     * Gson serializes every non-transient field, including UI state such as selected and
     * haveEnabled, and the result is then re-parsed into a JSONObject.
     */
    override fun format(): JSONObject? {
        val gson = Gson().toJson(this);
        return  JSONObject(gson)
    }

    val titleName: String?
        @JvmName("titleNameValue") get() = getTitleName()

    /**
     * 名称
     */
    fun getTitleName(): String? {
        // Prefers the current-language text, and falls back to item_title when there is no
        // language bean or it gives null.
        return item_title_lang?.getCurrentText() ?: item_title
    }
    /**
     * 是否有限购
     */
    fun haveLimit(): Boolean{
        // This is a strict equality check. With limit_num = 3 and quantity = 3 it returns true;
        // with quantity = 2 it returns false. With limit_num = 0 and quantity = 0 it also returns
        // true.
        return limit_num == quantity
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(item_title)
        parcel.writeParcelable(item_title_lang, flags)
        parcel.writeDouble(final_price)
        parcel.writeInt(limit_num)
        parcel.writeInt(quantity)
        // The Boolean is stored as a byte, 1 or 0, and the parcel constructor reads any non-zero
        // value as true.
        parcel.writeByte(if (haveAdd) 1 else 0)
        parcel.writeString(serial)
        parcel.writeDouble(pay_price)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductAppendages(id=$id, item_title=$item_title, final_price=$final_price, limit_num=$limit_num, quantity=$quantity) ,haveAdd=$haveAdd"
    }


    /**
     * Android rebuilds Parcelables through this CREATOR. Typed lists elsewhere pass it to
     * createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<ProductAppendages> {
        override fun createFromParcel(parcel: Parcel): ProductAppendages {
            return ProductAppendages(parcel)
        }

        override fun newArray(size: Int): Array<ProductAppendages?> {
            return arrayOfNulls(size)
        }
    }
}
