/*
 * A category node, read by Gson from either id/name or category_id/category_name keys, that
 * carries an optional child list and remembers which child is selected through itemSelectPos.
 * getSelectItem turns that position into the selected child, falling back to the category itself,
 * and getSelectText reads that item's name. The "all" placeholders use ALL_CATEGORY_ID with a
 * localized label. The Parcelable form writes every field except children, so a category read back
 * from a parcel has children null and getSelectItem returns the category itself.
 */
package com.dorlalio.takeaways.bean.store

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.annotations.SerializedName

class StoreCategory() : Parcelable {
    companion object {
        const val ALL_CATEGORY_ID = 0

        /**
         * Top-level "all categories" entry: id 0, the all_category label and an empty child list,
         * which isAllStoreCategory recognizes.
         */
        fun buildAllStoreCategory():StoreCategory{
            return StoreCategory().apply {
                id = ALL_CATEGORY_ID
                name = toResString(R.string.all_category)
                children = arrayListOf()
            }
        }

        // 子分类中的“全部”项
        fun buildAllStoreCategoryChildrenItem():StoreCategory{
            return StoreCategory().apply {
                id = ALL_CATEGORY_ID
                name = toResString(R.string.all)
                children = arrayListOf()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategory> = object : Parcelable.Creator<StoreCategory> {
            override fun createFromParcel(parcel: Parcel): StoreCategory {
                return StoreCategory(parcel)
            }

            override fun newArray(size: Int): Array<StoreCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    // id
    @SerializedName(value = "id", alternate = ["category_id"])
    var id:Int = 0
    var parent_id:Int = 0
    // name
    @SerializedName(value = "name", alternate = ["category_name"])
    var name:String? = null
    var small_icon:String? = null
    var big_icon:String? = null
    // 子类型
    var children:MutableList<StoreCategory>? = null
    var sort:Int? = 0
    var itemSelectPos = -1 // item选择pos

    var ranking_array:MutableList<RankingCategoryBean>? = null // for ranking

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. sort goes through readValue so that a null written by
     * writeValue comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        parent_id = parcel.readInt()
        name = parcel.readString()
        small_icon = parcel.readString()
        big_icon = parcel.readString()
        sort = parcel.readValue(Int::class.java.classLoader) as? Int
        itemSelectPos = parcel.readInt()

        ranking_array = parcel.createTypedArrayList(RankingCategoryBean.CREATOR)
    }

    fun isAllStoreCategory():Boolean{
        // Both the id and the localized label must match, so an ordinary category with id 0 is not
        // taken for the "all" entry; the label check uses the current locale's string.
        return ALL_CATEGORY_ID == id && TextUtils.equals(this.name, toResString(R.string.all_category))
    }

    /**
     * The child takes this category's id as both its id and parent_id, so when it is selected,
     * getSelectItem sees item.id == this.id and returns the parent instead.
     */
    fun buildChildrenAllItem():StoreCategory{
        return StoreCategory().apply {
            id = this@StoreCategory.id
            parent_id = this@StoreCategory.id
            name = toResString(R.string.all)
        }
    }

    fun resetChildrenSelectPos(){
        itemSelectPos = -1
    }

    val fatherId: Int
        /**
         * The JvmName keeps the property getter from clashing on the JVM with the explicit
         * getFatherId method, which simply returns id.
         */
        @JvmName("fatherIdValue") get() = getFatherId()

    fun getFatherId():Int{
        return this.id
    }

    val selectItem: StoreCategory
        @JvmName("selectItemValue") get() = getSelectItem()

    fun getSelectItem(): StoreCategory {
        if (itemSelectPos == -1){
            return this
        }
        val childrenList = children
        if (childrenList.isNullOrEmpty()){
            return this
        }

        // Example: with 3 children and itemSelectPos 2, children[2] is returned unless its id
        // equals this id; a position of 5, or any negative other than -1, falls through to return
        // this.
        if (itemSelectPos in 0..(childrenList.size -1)){
            val item = childrenList[itemSelectPos]
            return if (item.id == this.id){
                this
            }else{
                item
            }
        }
        return this
    }

    val selectText: String?
        @JvmName("selectTextValue") get() = getSelectText()

    fun getSelectText():String?{
        return getSelectItem().name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(parent_id)
        parcel.writeString(name)
        parcel.writeString(small_icon)
        parcel.writeString(big_icon)
        parcel.writeValue(sort)
        parcel.writeInt(itemSelectPos)
        parcel.writeTypedList(ranking_array)
    }

    override fun describeContents(): Int {
        return 0
    }
}
