/*
 * Product is a parcelable list entry that holds one product's catalogue data (prices, inventory,
 * promotion flags, option groups, variants and appendage groups) together with its cart state. The
 * cart state is spread over bagNum entries, keyed by bag index and serial, and over each variant's
 * variantsBagList. Serial strings take the form "bid_<bag>_pid_<id>_vid_<variant>", followed by
 * "_aid_<id>_qty_<n>" pairs. The createSerial family builds them from the current appendage
 * selection. getProductSerial strips the bag prefix so that configurations can be compared across
 * bags, and setProductNum creates, updates or removes bagNum entries. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.dorlalio.takeaways.bean.product

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorlalio.library.base.utils.OperationUtils.formatDigits
import com.dorlalio.library.base.utils.OperationUtils.multiply
import com.dorlalio.library.base.utils.OperationUtils.sub
import com.dorlalio.library.base.utils.OperationUtils.sum
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.module.cart.manage.CartDataManage
import com.dorlalio.takeaways.utils.DorlaLioUtils.percentageFormat
import com.dorlalio.takeaways.utils.formatRateValue
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toIntValue
import com.dorlalio.takeaways.utils.toResString
import com.google.gson.annotations.SerializedName

open class Product() : Parcelable, MultiItemEntity {
    /**
     * Gson fills this from either the "id" or the "product_id" JSON key. Every serial builder
     * appends it as is, so a null id is written as the text "null".
     */
    @SerializedName(value = "id", alternate = ["product_id"])
    var id: Int? = null
    var store_id: Int? = null
    var store_name: String? = null
    var unit: String? = null//商品单位
    var main_img: Array<String>? = null//商品图片
    var title: String? = null//字符串/json数组 商品标题,多语言商品标题时，获取属于本语言的商品标题, 做了数据兼容
    var title_lang: MultiStringBean? = null//多语言商品标题
    var desc: String? = null//商品描述 商品描述,多语言商品描述时，获取属于本语言的商品描述,做了数据兼容
    var weight: String? = null//商品重量
    var hot: Int = 0//今日热销
    var must: Int = 0//加 料
    var inventory: Int = 0//库存
    var discount_inventory: Int = 0//折扣库存
    var sales: Int? = null//销量
    var price: Double = 0.0//主商  品主规格的原始价格
    var variant_id: Int = 0//规格id
    var final_price: Double = 0.0//主商品主规格的折扣后价格
    var packing_fee: Double = 0.0//打包费
    var quantity: Int = 0//商品数量
    /**
     * JvmName renames these functions for Java callers, because the property's own generated
     * accessors already take the names getQuantity and setQuantity.
     */
    @JvmName("getQuantityFn") fun getQuantity() = quantity
    @JvmName("setQuantityFn") fun setQuantity(v: Int) { quantity = v }
    var img: String? = null//商品主图
    var selected: Boolean = false
    var is_like: Int = 1
    /**
     * These lists start empty but become null when the JSON holds an explicit null, which is why
     * every reader uses safe calls. skus is not written to the Parcel, so it comes back empty
     * after unparceling.
     */
    var variants: ArrayList<ProductVariants>? = ArrayList()
    var options: ArrayList<ProductOptions>? = ArrayList()
    var appendages: ArrayList<ProductAppendagesList>? = ArrayList()
    var skus: ArrayList<ProductOptionItem>? = ArrayList()
    var condiments: ArrayList<ProductAppendages>? = ArrayList()
    var bagNum: ArrayList<ProductBagNum>? = ArrayList()
    var collection_ids: IntArray? = null//收藏ids
    var serial: String? = null//商品凭证 bid_1_pid_1132_vid_4820_aid_1687_qty_100_aid_1688_qty_100
    var total_price: Double = 0.0//商品总单价总价格
    var total_final_price: Double = 0.0//商品总单价总折扣价格
    var total_amount: Double = 0.0//商品总原价【总单价*数量】+【主规格下所有配料的总价*数量】
    var total_final_amount: Double = 0.0//商品总折扣价【总折扣单价*数量】+【主规格下配料总折扣价*数量】
    var pay_price: Double = 0.0//折扣后商品单价
    var condiments_amount: Double = 0.0//商品加料总原价
    var condiments_total_amount: Double = 0.0//商品加料总折扣价
    /**
     * Together with the next two fields, -1.0 means "not set". getShowPayPrice treats any negative
     * total_real_pay_price as unset and falls back to total_final_amount.
     */
    var per_product_real_pay_price: Double = -1.0
    var per_product_condiments_real_pay_price: Double = -1.0
    var total_real_pay_price: Double = -1.0
    var is_percent: Int = 0//满减类型：0-金额;1-折扣
    var first_quantity: Int = 0//首单优惠产品限制数量
    var discount_amount: Double = 0.0//折扣/满减的数量
    var is_in_promotion: Int = 0//是否有优惠
    var like_num: Int = 0//点赞数量
    var like_rate: Double = 0.0//点赞率
    var category_id: Int = 0//分类id
    var category_icon: MultiStringBean? = null//分类图标
    var category_name: MultiStringBean? = null//分类名
    var oldQuantity: Int = 0//改变之前的数量
    var images: ArrayList<String>? = null
    var currency_code: String? = null//币种
    var is_open: Int? = 1//是否接受外卖
    /**
     * The Parcel constructor also falls back to "1" when it reads a null string.
     */
    var uuid: String = "1"
    var distance: Int = 0
    var desc_images: ArrayList<String>? = null
    var final_discount: Int = 0//折扣
    var promotion_id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var out_of_range: Int = 0 //是否超出配送范围
    var promotion_type: Int = 0//优惠类型
    var priority: Int = 0//优惠标签优先级
    var label_name: MultiStringBean? = null//优惠标签名
    var label_color: String? = null//优惠标签颜色
    var initQuantity: Int = 0//初始化数量
    var initTotalFinalAmount: Double = 0.0 //初始化单价
    var selectedNum: Int = 1 //选中产品种类计数
    var isRefund: Boolean = false
    var refundNum: Int = 0
    var is_first_weight: Int = 0//是否称重商品
    /**
     * Adapter view type required by MultiItemEntity. It is not parceled, so it is 0 again after
     * unparceling, as are selected, is_like, distance, out_of_range, oldQuantity and the
     * init/refund/weight fields.
     */
    override var itemType: Int = 0

    //超出配送范围
    fun haveOutRange(): Boolean {
        return out_of_range == 1
    }

    /**
     * Returns the second "_"-separated token of serial as an Int. For "bid_1_pid_1132_..." it
     * returns 1. It returns 0 when serial is null, has no "_", or toIntValue throws.
     */
    fun getBgNo(): Int {
        return serial?.let {
            val split = it.split("_")
            if (split.size > 1) {
                try {
                    toIntValue(split[1])
                } catch (e: Exception) {
                    0
                }
            } else 0
        } ?: 0
    }

    //商品配料信息的文本提示
    fun getOptionStrAndIngredient(split: String): String {
        // Joins sku titles first, then condiments as "<name>x<qty>". A separator goes in only when
        // the builder already holds text, so none leads. Example: skus A and B, condiment C with
        // quantity 2, and split "," give "A,B,Cx2".
        return StringBuilder().apply {
            skus?.forEach {
                if (this.isNotEmpty()) {
                    this.append(split)
                }
                this.append(it.getTitleStr())
            }
            condiments?.forEach {
                if (this.isNotEmpty()) {
                    this.append(split)
                }
                this.append("${it.getTitleName()}x${it.quantity}")
            }
        }.toString()
    }

    //是否存在规格
    fun haveOptions(hasSuper: Boolean = false): Boolean {
        // Non-empty options always count. Appendages alone count only when hasSuper is false. With
        // neither, the result is false.
        val haveOptions = !options.isNullOrEmpty()
        val haveAppendages = !appendages.isNullOrEmpty()
        return if (haveOptions) {
            true
        } else if (haveAppendages) {
            if (hasSuper) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    //是否存在高级配料
    fun haveAppendages(): Boolean {
        return !appendages.isNullOrEmpty()
    }

    /**
     * Each JvmName'd property getter in this class exposes a recomputed value under a "...Value"
     * Java name, so it does not clash with the explicit get... function it calls. Every access
     * builds a new result.
     */
    val currentSKU: ArrayList<ProductOptionItem>
        @JvmName("currentSKUValue") get() = getCurrentSKU()

    //当前商品规格中被选中的SKU
    fun getCurrentSKU(): ArrayList<ProductOptionItem> {
        // Collects selected values in option-group order, then value order. Groups with a null
        // value list contribute nothing.
        return ArrayList<ProductOptionItem>().apply {
            options?.forEach {
                it.value?.forEach { option ->
                    if (option.haveSelect) {
                        add(option)
                    }
                }
            }
        }
    }

    val appendagesValueList: MutableList<ProductAppendages>
        @JvmName("appendagesValueListValue") get() = getAppendagesValueList()

    //当前商品已选择的高级配料列表
    fun getAppendagesValueList(): MutableList<ProductAppendages> {
        // When condiments is non-empty, this returns a copy of it as is, zero quantities included.
        // Otherwise it flattens every appendage group's items and drops those with quantity 0.
        val currentAppendages: MutableList<ProductAppendages> = mutableListOf()
        if (!condiments.isNullOrEmpty()) {
            return condiments!!.toMutableList()
        }
        appendages?.forEach {
            it.items?.let { item ->
                currentAppendages.addAll(item)
            }
        }
        // The loop walks backwards so that removeAt never shifts an element that has not been
        // checked yet.
        for (index in currentAppendages.size - 1 downTo 0) {
            if (currentAppendages[index].quantity == 0) { //数量为零不存在当前配料组合中
                currentAppendages.removeAt(index)
            }
        }
        return currentAppendages
    }

    val appendagesValueListCart: MutableList<ProductAppendages>
        @JvmName("appendagesValueListCartValue") get() = getAppendagesValueListCart()

    //当前商品已选择的高级配料列表
    fun getAppendagesValueListCart(): MutableList<ProductAppendages> {
        // Unlike getAppendagesValueList, this ignores condiments and always reads the appendage
        // groups. createSerial and createVariantsSerial use it, so serials contain only the
        // nonzero items, in group-then-item order.
        val currentAppendages: MutableList<ProductAppendages> = mutableListOf()
        appendages?.forEach {
            it.items?.let { item ->
                currentAppendages.addAll(item)
            }
        }
        for (index in currentAppendages.size - 1 downTo 0) {
            if (currentAppendages[index].quantity == 0) { //数量为零不存在当前配料组合中
                currentAppendages.removeAt(index)
            }
        }
        return currentAppendages
    }

    //当前商品自带配料列表，数量为零时移除
    fun emptyCondiments(list: MutableList<ProductAppendages>): MutableList<ProductAppendages> {
        // Removes zero-quantity entries from the caller's own list in place and returns that same
        // instance.
        val currentAppendages: MutableList<ProductAppendages> = list
        for (index in currentAppendages.size - 1 downTo 0) {
            if (currentAppendages[index].quantity == 0) { //数量为零不存在当前配料组合中
                currentAppendages.removeAt(index)
            }
        }
        return currentAppendages
    }

    /**
     * Only groups where haveSingleSelect() is true are touched. If any item in the group has a
     * positive quantity, only nonzero items get haveAdd=true. Otherwise every item does. Example:
     * quantities [0,1,0] give haveAdd [false,true,false].
     */
    fun setAppendagesAddEnable() {
        appendages?.forEach {
            if (it.haveSingleSelect()) {
                it.items?.forEach { item ->
                    if (haveAppendagesQuantity(it.items!!)) {   //是否存在数量
                        item.haveAdd = item.quantity != 0
                    } else {
                        item.haveAdd = true
                    }
                }
            }
        }
    }

    /**
     * True as soon as any item has quantity above 0, so zero or negative quantities count as none
     * chosen.
     */
    private fun haveAppendagesQuantity(it: ArrayList<ProductAppendages>): Boolean {
        var haveQuantity = false
        it.forEach { item ->
            if (item.quantity > 0) {
                haveQuantity = true
            }
        }
        return haveQuantity
    }

    val specDes: String?
        @JvmName("specDesValue") get() = getSpecDes()

    /**
     * Returns null with no condiments, otherwise a comma-joined list such as "Cheesex2,Baconx1".
     */
    fun getSpecDes(): String? {
        if (condiments.isNullOrEmpty()) {
            return null
        }
        return StringBuffer().apply {
            condiments?.forEach {
                if (this.isNotEmpty()) {
                    append(",")
                }
                append(it.getTitleName())
                append("x")
                append(it.quantity)
            }
        }.toString()
    }

    val finalInventory: Int
        @JvmName("finalInventoryValue") get() = getFinalInventory()

    /**
     * With a promotion active, the smaller stock wins. Example: inventory 10 and
     * discount_inventory 3 give 3. Without a promotion, discount_inventory is ignored.
     */
    fun getFinalInventory(): Int {
        return if (havePromotion()) {
            minOf(inventory, discount_inventory)//折扣/满减比较抢占最小库存
        } else {
            inventory
        }
    }

    val skuDes: String?
        @JvmName("skuDesValue") get() = getSkuDes()

    /**
     * Returns null when skus is null or empty. Titles are comma-joined, and the index check keeps
     * a comma from trailing the last one.
     */
    fun getSkuDes(): String? {
        if (skus.isNullOrEmpty()) {
            return null
        }
        return StringBuffer().apply {
            skus?.forEachIndexed { index, it ->
                append(it.getTitleStr())
                if (index != skus!!.size - 1) {
                    append(",")
                }
            }
        }.toString()
    }

    val appendagesAllList: MutableList<ProductAppendages>
        @JvmName("appendagesAllListValue") get() = getAppendagesAllList()

    //当前商品已选择的全部高级配料列表
    fun getAppendagesAllList(): MutableList<ProductAppendages> {
        // Unlike the Cart variant, items with quantity 0 are kept.
        val allAppendages: MutableList<ProductAppendages> = mutableListOf()
        appendages?.forEach {
            it.items?.let { item ->
                allAppendages.addAll(item)
            }
        }
        return allAppendages
    }

    //获取单品规格总套数,包括所有规格id
    fun getProductBySerialAllNum(serial: String): Int {
        // Matches bagNum serials exactly, bag prefix included, so only entries of the bag named in
        // the given serial are summed.
        var num = 0
        bagNum?.forEach {
            if (it.serial == serial) {
                num += it.quantity
            }
        }
        return num
    }

    //默认选中SKU
    fun setDefaultVariants() {
        // Selects the first value of each option group and clears the rest. It then joins those
        // first ids in ascending order with "_" and adopts the id of the variant whose builtin_sku
        // equals that key. Example: first ids 12 and 5 give "5_12".
        val defaultPid: MutableList<Int> = mutableListOf()
        options?.forEach { option ->
            option.value?.forEachIndexed { index, it ->
                if (index == 0) {
                    defaultPid.add(it.id)
                }
                it.haveSelect = index == 0
            }
        }
        // Sorting makes the key independent of option-group order.
        if (defaultPid.size > 1) {
            defaultPid.sortBy { it }
        }
        val strBuilder = StringBuffer()
        defaultPid.forEach {
            if (strBuilder.isNotEmpty()) strBuilder.append("_")
            strBuilder.append(it)
        }
        variants?.forEach {
            // If no variant matches, variant_id keeps its previous value. If several match, the
            // last one wins. A variant with a null id sets 0.
            if (strBuilder.toString() == it.builtin_sku) {
                variant_id = it.id ?: 0
            }
        }
    }

    val productAllNum: Int
        @JvmName("productAllNumValue") get() = getProductAllNum()

    //获取当前商品总共数量
    fun getProductAllNum(): Int {
        // The source depends on variant_id. A nonzero value sums every variant's variantsBagList
        // across all bags. Zero sums bagNum instead. The count therefore depends on variant_id
        // having been set, for example by setDefaultVariants.
        var num = 0
        if (variant_id != 0) {
            variants?.forEach {
                it.variantsBagList?.forEach {
                    num += it.quantity
                }
            }
        } else {
            bagNum?.forEach {
                num += it.quantity
            }
        }
        return num
    }

    val loadProductAllNum: Int
        @JvmName("loadProductAllNumValue") get() = getLoadProductAllNum()

    //获取当前商品操作总共数量
    fun getLoadProductAllNum(): Int {
        // Delegates to the CartDataManage singleton, so the result reflects that manager's state
        // rather than this object's bag lists.
        return CartDataManage.get().getProductAllNum(this)
    }

    //获取当前规格操作总共数量
    fun getLoadVariantsAllNum(bagIndex: Int, variants: ProductVariants): Int {
        // Builds the full serial for this bag, strips its "bid_<bagIndex>" prefix, and queries the
        // cart manager by store. The !! operators throw when variants.id or store_id is null.
        val serialId = createVariantsSerial(bagIndex, variants.id!!)
        val loadVariantsSerial = getProductSerial(bagIndex, serialId)
        return CartDataManage.get().getVariantsNum(store_id!!, loadVariantsSerial)
    }

    //获取当前规格操作总共数量
    fun getLoadVariantsAllNumNotAppendages(variants: ProductVariants): Int {
        // The key "_pid_<id>_vid_<vid>" has the same shape that getProductSerialNotAppendages
        // extracts from a stored serial.
        val serialId = createVariantsSerialNotAppendages(variants.id!!)
        return CartDataManage.get().getVariantsNumNotAppendages(store_id!!, serialId)
    }

    //获取当前规格操作总共数量
    fun getLoadBagsOtherVariantsAllNumNotAppendages(bagIndex: Int, variants: ProductVariants): Int {
        val serialId = createVariantsSerialNotAppendages(variants.id!!)
        // The manager receives bagIndex minus one, so this caller's bag index is one higher than
        // the manager's.
        return CartDataManage.get()
            .getBagsOtherVariantsNumNotAppendages(store_id!!, bagIndex - 1, serialId)
    }

    //生成当前规格serial
    fun createVariantsSerial(bagIndex: Int, variants_id: Int): String {
        // Example: bagIndex 1, id 1132, variant 4820 and one appendage 1687 with quantity 100 give
        // "bid_1_pid_1132_vid_4820_aid_1687_qty_100". Each appendage is logged as it is appended.
        return StringBuffer().apply {
            append("bid_")
            append(bagIndex)
            append("_")
            append("pid_")
            append(id)
            append("_vid_")
            append(variants_id)
            getAppendagesValueListCart().forEach {
                LogUtils.d("配料id" + it.id + ",配料数量" + it.quantity)
                append("_aid_")
                append(it.id)
                append("_qty_")
                append(it.quantity)
            }
        }.toString()
    }

    //生成当前规格serial
    fun createVariantsSerialNotAppendages(variants_id: Int): String {
        // The leading underscore matches the suffix left after the "bid_<n>" prefix is cut off a
        // full serial.
        return StringBuffer().apply {
            append("_pid_")
            append(id)
            append("_vid_")
            append(variants_id)
        }.toString()
    }

    //获取当前打包袋上商品总共数量
    fun getProductAllNum(bagIndex: Int): Int {
        // Unlike the no-argument overload, this picks its source with haveOptions() rather than
        // variant_id. Products with only appendage groups therefore read variantsBagList. Only
        // entries whose bagIndex equals the argument are summed.
        var num = 0
        if (haveOptions()) {
            variants?.forEach {
                it.variantsBagList?.forEach {
                    if (bagIndex == it.bagIndex) {
                        num += it.quantity
                    }
                }
            }
        } else {
            bagNum?.forEach {
                if (it.bagIndex == bagIndex) {
                    num += it.quantity
                }
            }
        }
        return num
    }

    //当前商品显示的单价
    fun getShowFinalPrice(): Double {
        // No currency conversion happens here. Example: final_price 10 plus condiments 1.5×2 and
        // 3×1 gives 16.0.
        return if (condiments.isNullOrEmpty()) {
            final_price
        } else {
            var condimentsPrice = 0.0
            condiments?.forEach {
                condimentsPrice = sum(condimentsPrice, multiply(it.final_price, it.quantity.toDouble()))
            }
            sum(final_price, condimentsPrice)
        }
    }

    val showPayPrice: Double
        @JvmName("showPayPriceValue") get() = getShowPayPrice()

    //实付价格，未设置时取商品总折扣价
    fun getShowPayPrice(): Double {
        // Example: total_real_pay_price -1.0 and total_final_amount 25.0 give 25.0. A value of 0.0
        // is returned as is.
        return if (total_real_pay_price < 0.0) total_final_amount else total_real_pay_price
    }

    //当前商品是否存在满减优惠券
    fun hasAllowance(): Boolean {
        // True only for promotion_type codes 23 and 24.
        return promotion_type == 23 || promotion_type == 24
    }

    //存在优惠活动
    fun havePromotion(): Boolean {
        return is_in_promotion == 1
    }

    //存在折扣
    fun haveDiscount(): Boolean {
        // haveDiscount and haveReductionPrice split on is_percent 1 and 0. Any other value makes
        // both false.
        return is_percent == 1 // /1-折扣; 0-金额;
    }

    //存在减免金额
    fun haveReductionPrice(): Boolean {
        return is_percent == 0 // /1-折扣; 0-金额;
    }

    //存在限量商品标题 首单特价非0 不存在为0
    fun haveLimitQuantity(): Boolean {
        // Any nonzero first_quantity counts, negatives included.
        return first_quantity != 0
    }

    //限量商品标题
    fun getLimitTitle(hasSuper: Boolean = false): String {
        // The hasSuper string takes first_quantity as a format argument. The other branch appends
        // the number after the plain string.
        return if (hasSuper) {
            toResString(R.string.product_limit_super, first_quantity)
        } else {
            toResString(R.string.product_limit) + first_quantity
        }
    }

    val totalPackFee: Double
        @JvmName("totalPackFeeValue") get() = getTotalPackFee()

    //打包费
    fun getTotalPackFee(): Double {
        // The converted packing_fee is multiplied by quantity. Example: a converted fee of 0.5 and
        // quantity 3 give 1.5.
        return multiply(quantity.toDouble(), formatRateValue(packing_fee, currency_code))
    }

    val productImage: String?
        @JvmName("productImageValue") get() = getProductImage()

    //获取商品主图
    fun getProductImage(): String? {
        // Uses only the first main_img entry. The img field is not consulted.
        return if (main_img.isNullOrEmpty()) null else main_img?.firstOrNull()
    }

    val discountTag: String
        @JvmName("discountTagValue") get() = getDiscountTag()

    //折扣文本提请
    fun getDiscountTag(): String {
        // In Chinese, discount_amount goes into the string as Double text, for example "8.0".
        // Otherwise 8.0 becomes a cost of 0.8, and 1 − 0.8 = 0.2 is passed to percentageFormat.
        return if (isZh(this)) {
            //折扣推广转换为8折
            toResString(R.string.product_discount_title, discount_amount.toString())
        } else {
            //折扣推广转换为20%OFF
            val cost: Double = (discount_amount / 10)
            val discountPercent = percentageFormat(sub(1.0, cost))
            toResString(R.string.product_discount_title, discountPercent)
        }
    }

    val reductionPriceTag: String
        @JvmName("reductionPriceTagValue") get() = getReductionPriceTag()

    //减免金额文本提请
    fun getReductionPriceTag(): String {
        return toResString(R.string.product_price_reduction)
    }

    val condimentsTotalPrice: Double
        @JvmName("condimentsTotalPriceValue") get() = getCondimentsTotalPrice()

    //获取当前商品顶部显示的商品加料总价
    fun getCondimentsTotalPrice(): Double {
        var condimentsTotalPrice = 0.0
        condiments?.forEach {
            // Condiment prices are converted per unit and summed, then multiplied by the product
            // quantity. Example: 1.5×2 plus 3×1 = 6 per unit, which at quantity 2 gives 12.
            condimentsTotalPrice += multiply(formatRateValue(it.final_price, currency_code), it.quantity.toDouble())
        }
        return multiply(condimentsTotalPrice, quantity.toDouble())
    }

    //获取当前商品首单优惠/特价：X件特价,N-X件原价
    fun getCurrencyTotalFinalPrice(activeNum: Int): Double {
        //购物车数量大于限制时段 并且存在1.首单优惠 2、特价
        return if (quantity > activeNum && first_quantity != 0) {
            //切换标准价格
            val originPrice = multiply(formatRateValue(price, currency_code), (quantity - activeNum).toDouble())
            // The first branch applies only when quantity exceeds activeNum and first_quantity is
            // nonzero. Example: quantity 5, activeNum 2, price 10 and final_price 6 give 10×3 +
            // 6×2 = 42, plus the condiment total for all 5 units.
            val discountPrice = multiply(formatRateValue(final_price, currency_code), activeNum.toDouble())
            val currencyCondimentsTotalPrice = getCondimentsTotalPrice()
            sum(originPrice, discountPrice + currencyCondimentsTotalPrice)
        } else {
            //无首单、特价
            val currencyTotalPrice = multiply(formatRateValue(final_price, currency_code), quantity.toDouble())
            val currencyCondimentsTotalPrice = getCondimentsTotalPrice()
            sum(currencyTotalPrice, currencyCondimentsTotalPrice)
        }
    }

    val currencyTotalPrice: Double
        @JvmName("currencyTotalPriceValue") get() = getCurrencyTotalPrice()

    //获取当前商品顶部显示的全部价格（无限制活动）
    fun getCurrencyTotalPrice(): Double {
        // The base uses the original price rather than final_price, while getCondimentsTotalPrice
        // still uses condiment final prices. Example: price 10, quantity 2 and condiments 6 per
        // unit give 20 + 12 = 32.
        val commonTotalPrice = multiply(formatRateValue(price, currency_code), quantity.toDouble())
        val currencyCondimentsTotalPrice = getCondimentsTotalPrice()
        return sum(commonTotalPrice, currencyCondimentsTotalPrice)
    }

    val productDistance: String
        @JvmName("productDistanceValue") get() = getProductDistance()

    //获取商品距离：int 小于1km，以米为单位:例如：100m ；大于1km，以公里为单位：例如1.10km
    fun getProductDistance(): String {
        // Above 1000 the value is shown in km. Example: 1100 becomes 1.1 and is formatted to two
        // digits. Exactly 1000 stays "1000m". Anything under 100, negatives included, shows
        // "<100m".
        return if (distance > 1000) {
            "${formatDigits(distance / 1000.0F, 2)}km"
        } else if (distance < 100) {
            "<100m"
        } else {
            "${distance}m"
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable Ints use readValue so
     * null survives. Fields that are never written keep their initializers.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        store_id = parcel.readValue(Int::class.java.classLoader) as? Int
        store_name = parcel.readString()
        unit = parcel.readString()
        main_img = parcel.createStringArray()
        title = parcel.readString()
        title_lang = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        desc = parcel.readString()
        hot = parcel.readInt()
        must = parcel.readInt()
        inventory = parcel.readInt()
        discount_inventory = parcel.readInt()
        sales = parcel.readValue(Int::class.java.classLoader) as? Int
        price = parcel.readDouble()
        variant_id = parcel.readInt()
        final_price = parcel.readDouble()
        packing_fee = parcel.readDouble()
        quantity = parcel.readInt()
        img = parcel.readString()
        // The element classes' companion objects act as their Parcelable.Creator instances here.
        variants = parcel.createTypedArrayList(ProductVariants)
        options = parcel.createTypedArrayList(ProductOptions)
        appendages = parcel.createTypedArrayList(ProductAppendagesList)
        bagNum = parcel.createTypedArrayList(ProductBagNum)
        condiments = parcel.createTypedArrayList(ProductAppendages)
        collection_ids = parcel.createIntArray()
        serial = parcel.readString()
        total_price = parcel.readDouble()
        total_final_price = parcel.readDouble()
        total_amount = parcel.readDouble()
        total_final_amount = parcel.readDouble()
        pay_price = parcel.readDouble()
        condiments_amount = parcel.readDouble()
        condiments_total_amount = parcel.readDouble()
        per_product_real_pay_price = parcel.readDouble()
        per_product_condiments_real_pay_price = parcel.readDouble()
        total_real_pay_price = parcel.readDouble()
        is_percent = parcel.readInt()
        first_quantity = parcel.readInt()
        discount_amount = parcel.readDouble()
        is_in_promotion = parcel.readInt()
        like_num = parcel.readInt()
        like_rate = parcel.readDouble()
        category_id = parcel.readInt()
        category_icon = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        category_name = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        weight = parcel.readString()
        images = parcel.createStringArrayList()
        currency_code = parcel.readString()
        is_open = parcel.readValue(Int::class.java.classLoader) as? Int
        desc_images = parcel.createStringArrayList()
        final_discount = parcel.readInt()
        promotion_id = parcel.readInt()
        uuid = parcel.readString() ?: "1"
        nickname = parcel.readString()
        avatar = parcel.readString()
        promotion_type = parcel.readInt()
        priority = parcel.readInt()
        label_name = parcel.readParcelable(MultiStringBean::class.java.classLoader)
        label_color = parcel.readString()
    }

    /**
     * Any field added to the Parcel must be written here and read in the constructor at the same
     * position, or every later field is read misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(store_id)
        parcel.writeString(store_name)
        parcel.writeString(unit)
        parcel.writeStringArray(main_img)
        parcel.writeString(title)
        parcel.writeParcelable(title_lang, flags)
        parcel.writeString(desc)
        parcel.writeInt(hot)
        parcel.writeInt(must)
        parcel.writeInt(inventory)
        parcel.writeInt(discount_inventory)
        parcel.writeValue(sales)
        parcel.writeDouble(price)
        parcel.writeInt(variant_id)
        parcel.writeDouble(final_price)
        parcel.writeDouble(packing_fee)
        parcel.writeInt(quantity)
        parcel.writeString(img)
        parcel.writeTypedList(variants)
        parcel.writeTypedList(options)
        parcel.writeTypedList(appendages)
        parcel.writeTypedList(bagNum)
        parcel.writeTypedList(condiments)
        parcel.writeIntArray(collection_ids)
        parcel.writeString(serial)
        parcel.writeDouble(total_price)
        parcel.writeDouble(total_final_price)
        parcel.writeDouble(total_amount)
        parcel.writeDouble(total_final_amount)
        parcel.writeDouble(pay_price)
        parcel.writeDouble(condiments_amount)
        parcel.writeDouble(condiments_total_amount)
        parcel.writeDouble(per_product_real_pay_price)
        parcel.writeDouble(per_product_condiments_real_pay_price)
        parcel.writeDouble(total_real_pay_price)
        parcel.writeInt(is_percent)
        parcel.writeInt(first_quantity)
        parcel.writeDouble(discount_amount)
        parcel.writeInt(is_in_promotion)
        parcel.writeInt(like_num)
        parcel.writeDouble(like_rate)
        parcel.writeInt(category_id)
        parcel.writeParcelable(category_icon, flags)
        parcel.writeParcelable(category_name, flags)
        parcel.writeString(weight)
        parcel.writeStringList(images)
        parcel.writeString(currency_code)
        parcel.writeValue(is_open)
        parcel.writeStringList(desc_images)
        parcel.writeInt(final_discount)
        parcel.writeInt(promotion_id)
        parcel.writeString(uuid)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(promotion_type)
        parcel.writeInt(priority)
        parcel.writeParcelable(label_name, flags)
        parcel.writeString(label_color)
    }

    override fun describeContents(): Int {
        return 0
    }

    //从当前serial中取得当前商品serial的后段
    //格式：bid_1_pid_1132_vid_4820_aid_1687_qty_100
    fun getProductSerial(bagIndex: Int, serial: String?): String {
        // Cuts off as many characters as "bid_<bagIndex>" has, without checking that the serial
        // really starts with it. Example: bagIndex 1 and "bid_1_pid_1132_vid_0" give
        // "_pid_1132_vid_0". A serial shorter than the prefix makes substring throw.
        val bagStr = "bid_$bagIndex"
        return serial?.substring(bagStr.length) ?: ""
    }

    //从当前serial中取得当前商品serial的后段
    //格式：bid_1_pid_1132_vid_4820_aid_1687_qty_100
    fun getProductSerialNotAppendages(bagIndex: Int, serial: String?): String {
        val bagStr = "bid_$bagIndex"
        // indexOf returns -1 when there is no "_aid", which sends control to the else branch, and
        // a null serial yields 0 and then "". Example: "bid_1_pid_5_vid_7_aid_9_qty_1" gives
        // "_pid_5_vid_7".
        val appendagesIndex = serial?.indexOf("_aid") ?: 0
        return if (appendagesIndex > bagStr.length) {
            serial?.substring(bagStr.length, appendagesIndex) ?: ""
        } else {
            serial?.substring(bagStr.length) ?: ""
        }
    }

    //单个打包袋索引，当前商品规格id和 当前规格的配料ids的总数量
    fun getQuantityByBagId(bagIndex: Int, variants_id: Int, appendagesId: String): Int {
        // Returns 0 when no variant has this id. Otherwise it sums that variant's bag entries
        // whose bag, variant and appendagesId all match exactly.
        var num = 0
        getVariantsById(variants_id)?.let {
            it.variantsBagList?.forEach { variantsBag ->
                if (variantsBag.bagIndex == bagIndex && variantsBag.variants_id == variants_id && variantsBag.appendagesId == appendagesId) {
                    num += variantsBag.quantity
                }
            }
        }
        return num
    }

    val quantityByBagSerialId: Int
        @JvmName("quantityByBagSerialIdValue") get() = getQuantityByBagSerialId()

    //当前商品serial，对应打包列表里所有的商品 即当前商品总数量
    fun getQuantityByBagSerialId(): Int {
        // For each bagNum position it builds this product's serial for bag index+1 from the
        // current appendage selection and compares suffixes. The bag prefix is thus ignored, and
        // the result is the quantity of this exact configuration across all bags.
        var num = 0
        bagNum?.forEachIndexed { index, it ->
            val serialId = createSerial(index + 1)
            val itSerial = getProductSerial(index + 1, it.serial)
            val currentSerial = getProductSerial(index + 1, serialId)
            if (itSerial == currentSerial) {
                num += it.quantity
            }
            LogUtils.d("当前serial=${currentSerial},${itSerial},总数量${num} ")
        }
        LogUtils.d(bagNum, appendages)
        return num
    }

    //当前商品serial，对应打包列表里当前打包ID的商品 即当前商品总数量
    fun getQuantityByBagSerialId(bagIndex: Int): Int {
        // Only the entry at list position bagIndex is checked, against the full serial for bag
        // bagIndex+1. This relies on list positions being 0-based while serial bag numbers are
        // 1-based.
        var num = 0
        LogUtils.d("打包袋idIndex" + bagIndex + ",bagNum数量" + bagNum?.size)
        bagNum?.forEachIndexed { index, it ->
            if (index == bagIndex) {
                val serialId = createSerial(bagIndex + 1)
                if (it.serial == serialId) {
                    LogUtils.d("打包袋id" + bagIndex)
                    num += it.quantity
                }
                LogUtils.d("当前serial=${serialId},总数量${num} ")
            }
        }
        LogUtils.d(bagNum, appendages)
        return num
    }

    //当前商品serial，对应打包列表里除当前打包ID以外其他商品中当前打包给，当前商品serial的数量
    //即：当前打包袋内减少数量后计算其他打包袋内serial的数量
    fun getQuantityByBagSerialIdOther(bagIndex: Int): Int {
        // Skips entries whose stored bagIndex equals the argument and compares the suffixes of all
        // others. The prefix is still built from the list position.
        var num = 0
        LogUtils.d("打包袋id$bagIndex,${bagNum?.size}")
        bagNum?.forEachIndexed { index, it ->
            if (it.bagIndex != bagIndex) {
                val serialId = createSerial(index + 1)
                val itSerial = getProductSerial(index + 1, it.serial)
                val currentSerial = getProductSerial(index + 1, serialId)
                if (itSerial == currentSerial) {
                    num += it.quantity
                }
                LogUtils.d("当前serial=${currentSerial},总数量${num} ")
            }
        }
        LogUtils.d(bagNum, appendages)
        return num
    }

    //单个打包袋索引内当前商品的总数量
    fun getQuantityByBagId(bagIndex: Int): Int {
        // Sums every entry in the bag whatever its serial, so different configurations are added
        // together.
        var num = 0
        if (!bagNum.isNullOrEmpty()) {
            bagNum?.forEach {
                if (it.bagIndex == bagIndex) {
                    num += it.quantity
                }
            }
        }
        return num
    }

    //该商品是否存在以上打包袋中
    fun haveProductByBagId(bagIndex: Int): Boolean {
        // True when any bagNum entry carries this bag index. A null bagNum gives false.
        val bagIndexList = mutableListOf<Int>()
        if (bagNum != null) {
            bagNum?.forEach {
                bagIndexList.add(it.bagIndex)
            }
        }
        return bagIndexList.contains(bagIndex)
    }

    //将以上打包袋全部移除
    fun clearProduct() {
        // Resets the quantity and every bag list but keeps the appendage selections, so later
        // serials are built the same way.
        quantity = 0
        bagNum?.clear()
        variants?.forEach {
            it.variantsBagList?.clear()
        }
    }

    //将以上打包袋内的商品规格清除
    fun clearProductVariants() {
        // Leaves quantity alone but zeroes every appendage item. Because serials include only
        // nonzero appendages, later serials fall back to the bare "..._vid_<n>" form.
        bagNum?.clear()
        variants?.forEach {
            it.variantsBagList?.clear()
        }
        appendages?.forEach {
            it.items?.forEach {
                it.quantity = 0
            }
        }
    }

    //将高级配料可选状态变为false
    fun setAppendageDisable() {
        appendages?.forEach {
            it.items?.forEach {
                it.haveEnabled = false
            }
        }
    }

    //保存商品改变前的数量
    fun saveOldQuantity(quantity: Int) {
        this.oldQuantity = quantity
    }

    //设置当前商品规格id和 当前规格的配料ids的数量
    fun setProductNum(bagIndex: Int, productNum: Int, serial: String? = null) {
        // bagIndex is stored on the entry as given, while a generated serial uses bagIndex+1. With
        // an empty bagNum and productNum 0, neither branch adds anything. A null bagNum makes
        // every add a no-op.
        val currentSerial = serial ?: createSerial(bagIndex + 1)
        LogUtils.d("商品序列号" + currentSerial + ",商品数量" + productNum + "," + bagNum + ",打包袋" + bagIndex)
        if ((bagNum.isNullOrEmpty()) && productNum != 0) {
            LogUtils.d("新建商品")
            val bagBean = ProductBagNum().apply {
                this.bagIndex = bagIndex
                this.quantity = productNum
                this.serial = currentSerial
            }
            bagNum?.add(bagBean)
        } else {
            // haveProductInBagNum below searches all bags, but the loop only changes entries that
            // match both this bag and the serial. Quantity 0 removes them through the iterator,
            // which avoids a concurrent-modification failure.
            if (haveBagIdInListByBagIndex(bagIndex)) {
                //当前打包袋有此类商品
                bagNum?.let { list ->
                    if (haveProductInBagNum(currentSerial)) {
                        //存在当前数量改变
                        list.iterator().run {
                            while (hasNext()) {
                                var item = next()
                                if (item.bagIndex == bagIndex && item.serial == currentSerial) {
                                    if (productNum == 0) {
                                        remove()
                                    } else {
                                        LogUtils.d("改变数量$productNum")
                                        item.quantity = productNum
                                    }
                                }
                                LogUtils.d(bagNum?.size)
                            }
                        }
                    } else {
                        //不存在当前需要添加用于新增数量
                        LogUtils.d("当前打包袋添加商品")
                        val bagBean = ProductBagNum().apply {
                            this.bagIndex = bagIndex
                            this.quantity = productNum
                            // In this branch the serial is stored when the product has
                            // appendages or a serial was passed in; otherwise the new entry keeps no serial.
                            if (haveAppendages() || serial != null) {
                                this.serial = currentSerial
                            }
                        }
                        bagNum?.add(bagBean)
                    }
                }
                // When the quantity drops to 0, every entry in a later bag moves down one index.
                // Example: clearing bag 1 turns bag 2's entries into bag 1.
                if (productNum == 0) {
                    bagNum?.forEach {
                        //移除后，后面打包袋的索引前移
                        LogUtils.d(it.bagIndex, it.quantity)
                        if (it.bagIndex > bagIndex) {
                            it.bagIndex = it.bagIndex - 1
                        }
                    }
                }
            } else {
                //无当前打包袋
                LogUtils.d("无当前打包袋,$productNum")
                if (productNum != 0) {
                    val bagBean = ProductBagNum().apply {
                        this.bagIndex = bagIndex
                        this.quantity = productNum
                        this.serial = currentSerial
                    }
                    bagNum?.add(bagBean)
                }
            }
        }
    }

    //bagNum中是否存在当前serial值
    fun haveProductInBagNum(serial: String): Boolean {
        // Compares the full serial, bag prefix included.
        bagNum?.forEach {
            if (it.serial == serial) {
                return true
            }
        }
        return false
    }

    //当前打包袋id和商品ids进行匹配
    fun haveBagIdInListByBagIndex(bagIndex: Int): Boolean {
        val bagIds = mutableListOf<Int>()
        bagNum?.forEach {
            bagIds.add(it.bagIndex)
        }
        return bagIds.contains(bagIndex)
    }

    // The last bag entry still holding this product: its serial is the one built for its own bag.
    fun lastBagHoldingSerial(): ProductBagNum? = bagNum?.lastOrNull { it.serial == createSerial(it.bagIndex + 1) }

    //根据打包袋索引 生成该商品的唯一标识serial 购物车弹窗
    fun createSerial(bagIndex: Int): String {
        // The variant is always written as "vid_0". Example: bag 1, id 1132 and appendage 1687
        // with quantity 100 give "bid_1_pid_1132_vid_0_aid_1687_qty_100".
        return StringBuffer().apply {
            //生成serial
            //格式：bid_1_pid_1132_vid_0_aid_1687_qty_100_aid_1688_qty_100
            append("bid_")
            append(bagIndex)
            append("_")
            append("pid_")
            append(id)
            append("_")
            append("vid_0")
            getAppendagesValueListCart().forEach {
                LogUtils.d("配料id" + it.id + ",配料数量" + it.quantity)
                append("_aid_")
                append(it.id)
                append("_qty_")
                append(it.quantity)
            }
        }.toString()
    }

    //根据打包袋索引 生成该商品的唯一标识serial 主页购物车弹窗
    fun createSerialCart(bagIndex: Int, appendagesValueList: List<ProductAppendages>?): String {
        // Same layout as createSerial, but it uses the caller's list in its own order without
        // dropping zero quantities. A null list adds no appendage segment.
        return StringBuffer().apply {
            //生成serial
            //格式：bid_1_pid_1132_vid_0_aid_1687_qty_100_aid_1688_qty_100
            append("bid_")
            append(bagIndex)
            append("_")
            append("pid_")
            append(id)
            append("_")
            append("vid_0")
            appendagesValueList?.forEach {
                LogUtils.d("配料id" + it.id + ",配料数量" + it.quantity)
                append("_aid_")
                append(it.id)
                append("_qty_")
                append(it.quantity)
            }
        }.toString()
    }

    //根据打包袋索引 生成该商品的唯一标识serial 主页购物车弹窗
    fun createVariantsSerialCart(
        bagIndex: Int,
        variants_id: Int,
        appendagesValueList: List<ProductAppendages>?
    ): String {
        // Like createSerialCart, but it writes the given variant id instead of 0.
        return StringBuffer().apply {
            //生成serial
            //格式：bid_1_pid_1132_vid_4820_aid_1687_qty_100_aid_1688_qty_100
            append("bid_")
            append(bagIndex)
            append("_")
            append("pid_")
            append(id)
            append("_vid_")
            append(variants_id)
            appendagesValueList?.forEach {
                LogUtils.d("配料id" + it.id + ",配料数量" + it.quantity)
                append("_aid_")
                append(it.id)
                append("_qty_")
                append(it.quantity)
            }
        }.toString()
    }

    //根据规格id获取规格
    fun getVariantsById(variants_id: Int): ProductVariants? {
        // Returns the first variant whose id matches, or null when variants is null or has no
        // match.
        variants?.let {
            it.forEach {
                if (it.id == variants_id) {
                    return it
                }
            }
        }
        return null
    }

    //其他打包袋内当前商品的总数量
    fun getQuantityByOtherBag(bagIndex: Int): Int {
        // Counts every other bag whatever the serial, so all configurations of this product are
        // included.
        var num = 0
        bagNum?.let {
            it.forEach {
                LogUtils.d(it, "打包袋" + bagIndex)
                if (it.bagIndex != bagIndex) {
                    num += it.quantity
                }
            }
        }
        return num
    }

    //根据appendages_id 生成获取到配料价格(SKU_ID)
    fun getAppendagesPriceById(appendages_id: String): Double {
        // Only the first two "-"-separated parts are used. Items whose id equals the first part
        // add final_price × the second part. Example: "1687-2" with final_price 1.5 gives 3.0.
        // Fewer than two parts, or a non-numeric second part, throws.
        var price = 0.0
        val ids = appendages_id.split("-")
        val variantsId = ids[0]
        val appendagesId = ids[1]
        getAppendagesAllList().forEach {
            if (it.id == toIntValue(variantsId)) {
                price = sum(price, multiply(it.final_price, appendagesId.toDouble()))
            }
        }
        return price
    }

    //根据variants_id和appendages_id 生成唯一的id（SKU_ID）
    fun builtinAppendagesId(): String {
        // Example: variant 4820 with condiments (1687, 2) and (1688, 1) gives
        // "4820-1687-2-1688-1". Without condiments the result is "4820-".
        return StringBuffer().apply {
            append(variant_id)
            append("-")
            append(builtinAppendagesIdByList(condiments))
        }.toString()
    }

    //生成唯一的id
    fun builtinAppendagesIdByList(appendages: ArrayList<ProductAppendages>?): String {
        if (appendages.isNullOrEmpty()) {
            return ""
        }
        val appendagesStrBuilder = StringBuffer()
        appendages.forEachIndexed { index, productAppendage ->
            if (index != 0) {
                appendagesStrBuilder.append("-")
            }
            appendagesStrBuilder.append("${productAppendage.id}-")
            appendagesStrBuilder.append("${productAppendage.quantity}")
        }
        return appendagesStrBuilder.toString()
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's Parcel
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
