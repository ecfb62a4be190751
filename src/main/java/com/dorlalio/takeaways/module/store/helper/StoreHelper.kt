/*
 * Builds ready-to-display data for store screens: filter groups from string-array resources paired
 * with constant value arrays, category lists with added "all" entries, merged promotion lists, and
 * share payloads. It also maps integer from codes to display flags and posts cart events on the
 * default EventBus. Several results depend on isZh, which changes which filter items, category
 * entries and hot-product flags come out. The object holds no state, but buildStoreCategory adds
 * children to the categories passed in.
 */
package com.dorlalio.takeaways.module.store.helper

import android.content.Context
import android.content.res.Resources

import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.common.OperationEvent
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.product.ProductType
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreFilter.StoreFilterItem
import com.dorlalio.takeaways.bean.store.StoreShareContent
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.utils.formatCDN
import com.dorlalio.takeaways.utils.isZh
import com.dorlalio.takeaways.utils.toResString

import org.greenrobot.eventbus.EventBus

object StoreHelper {
    /**
     * Returns three groups in fixed order: delivery types, promotions, then store characteristics.
     * Each group pairs a resource string array with its matching constant value array.
     */
    fun buildData(context: Context): List<StoreFilter> {
        val list = ArrayList<StoreFilter>()
        val resources = context.resources
        //配送方式
        val delivery_types = StoreFilter()
        delivery_types.title = R.string.delivery_types.toResString()
        val deliveryItems = resources.getStringArray(R.array.delivery_types_items)
        delivery_types.items = buildStoreFilterItem(deliveryItems, DorlaLioConstant.FILTER_DELIVERY_TYPE)
        list.add(delivery_types)
        //优惠活动
        val discounts_info = StoreFilter()
        discounts_info.title = R.string.discounts_info.toResString()
        val discountsInfoItems = resources.getStringArray(R.array.discounts_info_items)
        discounts_info.items = buildStoreFilterItem(discountsInfoItems, DorlaLioConstant.FILTER_PROMOTION)
        list.add(discounts_info)
        //更多筛选中的筛选
        list.add(buildStoreCharacteristic(resources))
        return list
    }

    fun buildStoreCharacteristic(resources: Resources): StoreFilter {
        val store_characteristic = StoreFilter()
        store_characteristic.title = R.string.store_characteristic.toResString()
        val storeCharacteristicItems = getStoreCharacteristicItems(resources)
        store_characteristic.items = buildStoreFilterItem(storeCharacteristicItems, DorlaLioConstant.FILTER_CHARACTERISTIC)
        return store_characteristic
    }

    fun buildStoreCharacteristicForTakeawayHome(resources: Resources): StoreFilter {
        val store_characteristic = StoreFilter()
        store_characteristic.title = R.string.store_characteristic.toResString()
        val storeCharacteristicItems = getStoreCharacteristicItems(resources)
        // When isZh holds, only entries 0, 4 and 2 are kept, in that order, so both arrays need at
        // least five elements. Otherwise the full list is built and a nearby-store item is put
        // first.
        if (this.isZh) {
            val items = ArrayList<StoreFilterItem>()
            items.add(StoreFilterItem(storeCharacteristicItems[0], DorlaLioConstant.FILTER_CHARACTERISTIC[0]))
            items.add(StoreFilterItem(storeCharacteristicItems[4], DorlaLioConstant.FILTER_CHARACTERISTIC[4]))
            items.add(StoreFilterItem(storeCharacteristicItems[2], DorlaLioConstant.FILTER_CHARACTERISTIC[2]))
            store_characteristic.items = items
        } else {
            store_characteristic.items = buildStoreFilterItem(storeCharacteristicItems, DorlaLioConstant.FILTER_CHARACTERISTIC)
            store_characteristic.items?.add(0, StoreFilterItem(R.string.nearby_store.toResString(), DorlaLioConstant.FILTER_CHARACTERISTIC_NEARBY))
        }

        return store_characteristic
    }

    private fun getStoreCharacteristicItems(resources: Resources): Array<String> {
        return resources.getStringArray(R.array.store_characteristic_items)
    }

    /**
     * Pairs titles and values by position up to the shorter array. For example, 5 titles and 4
     * values give 4 items, and the fifth title is dropped.
     */
    private fun buildStoreFilterItem(titles: Array<String>, values: Array<String>): MutableList<StoreFilterItem> {
        val items = ArrayList<StoreFilterItem>()
        for (i in 0 until titles.size.coerceAtMost(values.size)) {
            StoreFilterItem(titles[i], values[i]).let { items.add(it) }
        }
        return items
    }

    fun isFromTakeaway(from: Int): Boolean {
        return from == 1
    }

    fun isFromSearch(from: Int): Boolean {
        return from == 2
    }

    fun isFromStoreList(from: Int): Boolean {
        return from == 3
    }

    fun isFromRanking(from: Int): Boolean {
        return from == 5
    }

    /**
     * False only when from is 1 or 2 and isZh is false. For example, from=1 without isZh gives
     * false, and from=3 always gives true.
     */
    fun isShowHotProduct(from: Int): Boolean {
        return ((from != 1) || this.isZh)
                && ((from != 2) || this.isZh)
    }

    fun postClearStoreCartEvent(storeId: Int) {
        val event = OperationEvent("clearCart")
        event.storeId = storeId
        EventBus.getDefault().post(event)
    }

    /**
     * Subscribers read the new count from obj and the target store from storeId.
     */
    fun postUpdateStoreCartEvent(storeId: Int, num: Int) {
        val event = OperationEvent("updateCartNum")
        event.storeId = storeId
        event.obj = num
        EventBus.getDefault().post(event)
    }

    /**
     * Each input category's children are changed in place: null becomes an empty list, and an
     * "all" child is put first when isZh holds or children exist. The combined "all" category is
     * put at the front only when isZh holds.
     */
    fun buildStoreCategory(list: List<StoreCategory>?): List<StoreCategory> {
        val storeCategoryList = ArrayList<StoreCategory>()
        val allStoreCategory = StoreCategory.buildAllStoreCategory()
        allStoreCategory.children?.add(StoreCategory.buildAllStoreCategoryChildrenItem())
        val isZh = this.isZh
        list?.let { rList ->
            for (storeCategory in rList) {
                if (storeCategory != null) {
                    //只有中文的时候，才判断子分类
                    if (isZh) {
                        // This copy into the combined category happens before the per-category
                        // "all" child is inserted, so the combined list holds only the real
                        // children.
                        storeCategory.children?.run {
                            if (this.isNotEmpty()) {
                                allStoreCategory.children?.addAll(this)
                            }
                        }
                    }
                    var children = storeCategory.children
                    if (children == null) {
                        children = ArrayList()
                        storeCategory.children = children
                    }
                    if (isZh || !children.isNullOrEmpty()) {
                        children.add(0, storeCategory.buildChildrenAllItem())
                    }
                }
                storeCategoryList.add(storeCategory)
            }
        }
        if (this.isZh) {
            storeCategoryList.add(0, allStoreCategory)
        }
        return storeCategoryList
    }

    /**
     * Type 5 is kept only with a non-empty title. All type-4 entries merge into one new entry at
     * the first type-4 position, with summed amount and the first one's currency. For example,
     * amounts 3 and 2 give one entry of 5. A null type is treated as -99 and kept as is. Types 2
     * and 3 are then each collapsed by buildPromotionComplex.
     */
    fun buildStorePromotion(list: List<PromotionBase>?): List<PromotionBase> {
        val promotions = ArrayList<PromotionBase>()
        list?.let { rList ->
            for (item in rList) {
                val type = (item.type ?: -99)
                when (type) {
                    5 -> if (!item.title?.currentText.isNullOrEmpty()) promotions.add(item)
                    else -> {
                        when (type) {
                            4 -> {
                                val index = promotions.index(type)
                                if (index >= 0) {
                                    promotions[index].amount += item.amount
                                } else {
                                    PromotionBase().apply {
                                        this.type = type
                                        this.amount = item.amount
                                        currency_code = item.currency_code
                                    }.let { promotions.add(it) }
                                }
                            }
                            else -> promotions.add(item)
                        }
                    }
                }
            }
        }

        buildPromotionComplex(promotions, 2)
        buildPromotionComplex(promotions, 3)

        return promotions
    }

    /**
     * Removes every entry of the given type, walking backwards and inserting at the front so the
     * original order is kept. It then inserts one entry whose customTitle joins their titles with
     * commas, at the first entry's old position. For example, [A2, B1, C2] becomes ["A,C"2, B1].
     * The currency comes from the last merged item, defaulting to USD. Since every removed entry
     * sits at or after index, index stays within bounds for the insert. With no match, nothing
     * changes.
     */
    private fun buildPromotionComplex(data: MutableList<PromotionBase>, type: Int) {
        val index = data.index(type)
        val items = ArrayList<PromotionBase>()
        if (index >= 0) {
            for (i in data.lastIndex downTo 0) {
                if (data[i].type == type) {
                    items.add(0, data.removeAt(i))
                }
            }
        }
        var currencyCode = "USD"
        val builder = StringBuilder()
        for (item in items) {
            currencyCode = item.currency_code ?: "USD"
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            builder.append(item.getPromotionTitle(false))
        }
        if (builder.isNotEmpty()) {
            PromotionBase().apply {
                this.type = type
                customTitle = builder.toString()
                this.currency_code = currencyCode
            }.let { data.add(index, it) }
        }
    }

    /**
     * Gives the position of the first promotion with the given type, or -1 when there is none or
     * the list is null.
     */
    private fun List<PromotionBase>?.index(type: Int?): Int {
        this?.let { rPromotions ->
            for ((index, promotion) in rPromotions.withIndex()) {
                if (promotion.type == type) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * 创建店铺捆绑商品的分类
     */
    fun buildProductType(type: Int = 0): ProductType {
        // Always uses id -2000 and "search". Only the title varies with type: -17, 0 (the
        // default), 18, or another string for any other value.
        return ProductType(-2000,
                when (type) {
                    -17 -> R.string.store_cate_share.toResString()
                    0 -> R.string.store_cate_searcher.toResString()
                    18 -> R.string.food_recommendation.toResString()
                    else -> R.string.store_cate_activity.toResString()
                }, "search")
    }

    /**
     * True for the same from values that isFromTakeaway and isFromStoreList accept.
     */
    fun isStatisticsBrowseStore(from: Int): Boolean {
        return (from == 1)
                || (from == 3)
    }

    fun buildShareItem(store: Store?, shareInfo: StoreShareContent?, shareContent: String?): ShareItem {
        return ShareItem().apply {
            // Fields are filled only when store is non-null; otherwise a blank ShareItem is
            // returned.
            store?.run {
                shareType = 101
                shareUrl = BusinessHelper.getStoreShareUrl(store_id, shareInfo?.id)
                image = logo.formatCDN("!200x200.jpg")
                title = name ?: ""
                // A template is used only if it contains the store placeholder, which is replaced
                // by the bracketed title. For example, name "Foo" and template "Try
                // {{store_name}}" give "Try [Foo]". Any other template is ignored.
                shareInfo?.content?.currentText?.let {
                    if (it.contains("{{store_name}}")) {
                        title = it.replace("{{store_name}}", "[$title]")
                    }
                }
                content = shareContent
            }
        }
    }

    fun buildShareProduct(store: Store?, product: Product?, shareInfo: StoreShareContent?, shareContent: String?): ShareItem {
        return ShareItem().apply {
            store?.run {
                shareType = 101
                shareUrl = BusinessHelper.getProductShareUrl(store_id, product?.id, shareInfo?.id)
                image = product?.productImage.formatCDN("!200x200.jpg")
                title = name ?: ""
                //replace
                shareInfo?.content?.currentText?.let {
                    // Unlike buildShareItem, a template is used as-is unless it has both
                    // placeholders, and then both are replaced. A null product gives "[null]" for
                    // the product part.
                    title = if (it.contains("{{store_name}}") && it.contains("{{product_name}}")) {
                        it.replace("{{store_name}}", "[$title]")
                                .replace("{{product_name}}", "[${product?.title}]")
                    } else {
                        it
                    }
                }
                content = shareContent
            }
        }
    }

    fun isShowStoreLogo(from: Int): Boolean {
        return from != 1
    }

    fun isShowPromotions(from: Int): Boolean {
        return from == 2
    }
}
