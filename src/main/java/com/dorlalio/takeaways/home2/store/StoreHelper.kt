/*
 * Builds the StoreFilter groups used for store filtering by pairing each string-array title with
 * the EConstant value at the same index. buildData returns three groups in a fixed order: delivery
 * type, promotion and store characteristics. The last group comes from buildStoreCharacteristic.
 * buildStoreCharacteristicForHomeByZh instead picks three fixed characteristic entries. The two
 * isShow checks depend only on whether from equals 1.
 */
package com.dorlalio.takeaways.home2.store

import android.content.Context
import android.content.res.Resources

import com.dorlalio.common.EConstant
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.utils.toResString

object StoreHelper {

    fun buildData(context: Context, deliveryTypeNotContainAll: Boolean = false): List<StoreFilter> {
        val list = arrayListOf<StoreFilter>()
        val resources = context.resources

        /** 配送方式 */
        list.add(StoreFilter().also {
            it.title = R.string.配送方式.toResString()
            val titles = resources.getStringArray(R.array.filter_pei)
            val values = EConstant.FILTER_DELIVERY_TYPE
            it.items = buildStoreFilterItem(titles, values)

            // When the flag is set, the first delivery pair is removed. This relies on the pairing
            // having produced at least one item, since removeAt(0) on an empty list throws.
            if (deliveryTypeNotContainAll)
                it.items?.removeAt(0)
        })

        /** 优惠信息 */
        list.add(StoreFilter().also {
            it.title = R.string.优惠信息.toResString()
            val titles = resources.getStringArray(R.array.filter_youhui)
            val values = EConstant.FILTER_PROMOTION
            it.items = buildStoreFilterItem(titles, values)
        })

        /** 商家特色 */
        list.add(buildStoreCharacteristic(resources))

        return list
    }

    fun buildStoreCharacteristic(resources: Resources): StoreFilter {
        val filter = StoreFilter()
        /** 商家特色 */
        filter.title = R.string.商家特色.toResString()
        val titles = resources.getStringArray(R.array.filter_tese)
        val values = EConstant.FILTER_CHARACTERISTIC
        filter.items = buildStoreFilterItem(titles, values)
        return filter
    }

    fun buildStoreCharacteristicForHomeByZh(resources: Resources): StoreFilter {
        val filter = StoreFilter()
        /** 商家特色 */
        filter.title = R.string.商家特色.toResString()
        val items = arrayListOf<StoreFilter.StoreFilterItem>()
        val titles = resources.getStringArray(R.array.filter_tese)
        // Uses indices 0, 4 and 2 of the characteristic values, in that order, and retitles entry
        // 0 from new_store_discount. Both filter_tese and FILTER_CHARACTERISTIC need at least five
        // entries.
        items.add(
            StoreFilter.StoreFilterItem(resources.getString(R.string.new_store_discount), EConstant.FILTER_CHARACTERISTIC[0])
        )
        items.add(StoreFilter.StoreFilterItem(titles[4], EConstant.FILTER_CHARACTERISTIC[4]))
        items.add(StoreFilter.StoreFilterItem(titles[2], EConstant.FILTER_CHARACTERISTIC[2]))
        filter.items = items
        return filter
    }

    private fun buildStoreFilterItem(titles: Array<String>, values: Array<String>): MutableList<StoreFilter.StoreFilterItem> {
        val list = arrayListOf<StoreFilter.StoreFilterItem>()
        // Pairs items by index up to the shorter array, so with 5 titles and 4 values the fifth
        // title is dropped.
        for (i in 0 until Math.min(titles.size, values.size)) {
            list.add(StoreFilter.StoreFilterItem(titles[i], values[i]))
        }
        return list
    }

    /**
     * Any from other than 1 shows hot products; isShowStoreLogo applies the same rule.
     */
    fun isShowHotProduct(from: Int): Boolean {
        return from != 1
    }

    fun isShowStoreLogo(from: Int): Boolean {
        return from != 1
    }
}
