/*
 * Holds one product variant's price and stock data, plus a list of ProductBagNum entries. Each
 * entry records how many of this variant, for one appendagesId, go into one packing bag
 * (bagIndex). setVariantsNum adds, updates or removes those entries, and calls
 * haveBagIdInListByBagIndex to choose between updating and adding. The get methods add up
 * quantities from the same list, and setVariantsNumByBagIndex renumbers the bag indexes into
 * consecutive ranks. The object is Parcelable, and the Parcel constructor must read the fields in
 * the same order that writeToParcel writes them.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils

class ProductVariants() : Parcelable {


    var id: Int? = 0//产品规格id

    /**
     * Set from id's starting value (0) when the object is built; later changes to id are not
     * copied here.
     */
    var product_id: Int? = id//产品id
    var skus: ArrayList<ProductOptionItem>? = ArrayList()//sku数据

    /**
     * Every counting and editing method below uses this list, matching entries on bagIndex,
     * variants_id and appendagesId.
     */
    var variantsBagList: ArrayList<ProductBagNum>? = ArrayList()//产品对应的打包带规格数量变化数据
    var builtin_sku: String? = null//规格sku

    /**
     * 原价
     */
    var price: Double? = null

    /**
     * 计算过的价格
     */
    var final_price: Double? = null

    /**
     *包装费
     */
    var packing_fee: Double? = null

    var inventory: Int? = null//库存

    var sales: Int? = null//销量

    var hot: String? = null

    /**
     * Goes through the parcel as a plain int, unlike the nullable number fields around it.
     */
    var quantity: Int = 0//数量
        set(value) {
            field = value
        }

    //打包带添加规格增加的数量
    fun addBuiltin(productBagNum: ProductBagNum){
        // Appends without looking for an existing entry with the same bag, variant and
        // appendagesId, so duplicates are summed together by the get methods.
        variantsBagList?.add(productBagNum)
    }

    /**
     * readValue with the boxed types brings back the nulls that writeValue stored; the read order
     * mirrors writeToParcel field by field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        product_id = parcel.readValue(Int::class.java.classLoader) as? Int
        builtin_sku = parcel.readString()
        price = parcel.readValue(Double::class.java.classLoader) as? Double
        final_price = parcel.readValue(Double::class.java.classLoader) as? Double
        packing_fee = parcel.readValue(Double::class.java.classLoader) as? Double
        inventory = parcel.readValue(Int::class.java.classLoader) as? Int
        sales = parcel.readValue(Int::class.java.classLoader) as? Int
        hot = parcel.readString()
        quantity = parcel.readInt()
        variantsBagList = parcel.createTypedArrayList(ProductBagNum.CREATOR)
    }

    /**
     * Totals this variant's quantity across all bags for one appendagesId, e.g. matching entries
     * in bag 0 (qty 2) and bag 1 (qty 3) give 5; each matched entry's quantity must be non-null.
     */
    fun getVariantsAllNum(appendagesId:String):Int{
        var variantsNum=0
        variantsBagList?.forEachIndexed { index, productBagNum ->
            if (productBagNum.variants_id==id && productBagNum.appendagesId ==appendagesId){
                variantsNum+=productBagNum.quantity!!
            }
        }
        LogUtils.d(variantsBagList)
        return variantsNum
    }

    /**
     * Works like getVariantsAllNum but counts only one bag; returns 0 when nothing matches or the
     * list is null.
     */
    fun getVariantsNumByBagId(bagIndex: Int,appendagesId: String):Int{
        var variantsNum=0
        variantsBagList?.forEachIndexed { index, productBagNum ->
            if (productBagNum.bagIndex == bagIndex&&productBagNum.variants_id==id&&productBagNum.appendagesId==appendagesId){
                variantsNum=variantsNum+ productBagNum.quantity!!
            }
        }
        return variantsNum
    }

    /**
     * Sums entries in every bag except bagIndex, whatever their variant or appendagesId, e.g. bags
     * 0:2, 1:4, 2:1 with bagIndex 1 give 3.
     */
    fun getQuantityByOtherBag(bagIndex: Int):Int{
        var quantity=0
        variantsBagList?.forEachIndexed { index, productBagNum ->
            LogUtils.d(productBagNum,"打包袋"+bagIndex)
            if (productBagNum.bagIndex != bagIndex){
                quantity=quantity+productBagNum.quantity!!
            }
        }
        return quantity
    }

    /**
     * 包含有没有选择过该规格，或者将某个规格清空
     */
    fun setVariantsNum(bagIndex :Int,variantsId:Int,quantity:Int,appendagesId: String){
        // Branch order matters: an empty list with a positive quantity adds an entry, quantity 0
        // removes entries, then an existing match is updated, and otherwise a new entry is added.
        if ((variantsBagList==null||variantsBagList!!.isEmpty())&&quantity>0){
            LogUtils.d("新增数据:数量：$quantity,配料id= $appendagesId")
            val productBagNum=ProductBagNum()
            productBagNum.bagIndex=bagIndex
            productBagNum.quantity = quantity
            productBagNum.variants_id=variantsId
            productBagNum.appendagesId=appendagesId
            variantsBagList?.add(productBagNum)
        }else if (quantity == 0) {
            LogUtils.d("清空数据" + bagIndex + "," + variantsBagList)
            // An iterator is used so entries can be removed during the loop without a
            // ConcurrentModificationException; every entry matching bag, variant and appendagesId
            // is dropped.
            val iterator = variantsBagList!!.iterator()
            while (iterator.hasNext()) {
                val num = iterator.next()
                if (num.bagIndex == bagIndex && variantsId==num.variants_id&&num.appendagesId == appendagesId){
                    iterator.remove()
                }
            }
        }else if (haveBagIdInListByBagIndex(bagIndex,variantsId,appendagesId)){
            // Reached only with a nonzero quantity and an existing match, so each matching entry's
            // quantity is replaced, not added to.
            LogUtils.d("修改数据"+bagIndex+" ,appendagesId"+appendagesId+",数量"+quantity)
            variantsBagList?.forEach {
                if (it.bagIndex == bagIndex&&variantsId==it.variants_id&&it.appendagesId==appendagesId){
                    it.quantity=quantity
                }
            }
        }else{
            //如果list当中没有当前的bagIndex那么新增
            LogUtils.d("新增数据"+appendagesId)
            // There is no entry yet for this bag, variant and appendagesId, so a new one is
            // created with the quantity.
            val variants=ProductBagNum()
            variants.bagIndex=bagIndex
            variants.variants_id=variantsId
            variants.quantity=quantity
            variants.appendagesId=appendagesId
            variantsBagList?.add(variants)
        }
    }

    /**
     * Renumbers bagIndex to the bag's rank, e.g. entries with bags 0, 2, 2 and 5 become 0, 1, 1 and 2.
     */
    fun setVariantsNumByBagIndex(){
        val bagIndexes = variantsBagList?.map { it.bagIndex }?.distinct()?.sorted()
        variantsBagList?.forEachIndexed { index, productBagNum ->
            productBagNum.bagIndex=bagIndexes?.indexOf(productBagNum.bagIndex) ?: index
        }
    }

    /**
     * 根据bagId判断是否包存在
     */
    fun haveBagIdInListByBagIndex(bagIndex :Int,variantsId:Int,appendagesId:String):Boolean{
        //规格的唯一id（规格id+配料id的组合）
        val uId=if (appendagesId.isEmpty())variantsId.toString() else "$variantsId-$appendagesId"
        // Holds the keys of entries in this bag, built like uId so that a null or empty
        // appendagesId gives just the variant id, e.g. variant 7 with appendagesId 12 gives
        // "7-12".
        val numList=ArrayList<String>()
        variantsBagList?.forEach {
            if (it.bagIndex == bagIndex){
                if (it.appendagesId.isNullOrEmpty()){
                    numList.add("${it.variants_id}")
                }else{
                    numList.add("${it.variants_id}-${it.appendagesId}")
                }
            }
        }
        LogUtils.d("所有配料id=="+numList+",当前配料id"+uId)
        if (numList.contains(uId)){
            return true
        }
        return false
    }

    /**
     * The field order must match the Parcel constructor; writeValue keeps nulls for the nullable
     * numbers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(product_id)
        parcel.writeString(builtin_sku)
        parcel.writeValue(price)
        parcel.writeValue(final_price)
        parcel.writeValue(packing_fee)
        parcel.writeValue(inventory)
        parcel.writeValue(sales)
        parcel.writeString(hot)
        parcel.writeInt(quantity)
        parcel.writeTypedList(variantsBagList)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProductVariants(id=$id, product_id=$product_id, builtin_sku=$builtin_sku, quantity=$quantity, variantsBagList=$variantsBagList)"
    }


    /**
     * Lets Android rebuild a ProductVariants from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ProductVariants> {
        override fun createFromParcel(parcel: Parcel): ProductVariants {
            return ProductVariants(parcel)
        }

        override fun newArray(size: Int): Array<ProductVariants?> {
            return arrayOfNulls(size)
        }
    }


}
