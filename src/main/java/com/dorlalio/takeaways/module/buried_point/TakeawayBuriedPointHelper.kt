/*
 * Reports analytics for the takeaway home page: page view, carousel banners, category entries,
 * recommended products, merchant-feature tabs and store list items. Each method checks its input,
 * builds a fresh parameter map and posts it through BuriedPointDelegate under a fixed event name,
 * returning silently when key input is missing. toBuriedPointValue turns a feature filter item
 * into the numeric code used by both tab events. Each view/click pair differs only in event name,
 * and for store items also in the "来源" value.
 */
package com.dorlalio.takeaways.module.buried_point

import com.dorlalio.takeaways.app.DorlaLioConstant
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.bean.recommend.RecommendProductBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.bean.store.StoreFilter
import com.dorlalio.takeaways.bean.store.StoreSort

object TakeawayBuriedPointHelper {
    /**
     * Compares the item's value against the FILTER_CHARACTERISTIC entries in order and returns the
     * first matching code. For example, a value equal to FILTER_CHARACTERISTIC[1] yields 6, and
     * one equal to FILTER_CHARACTERISTIC_NEARBY yields 5. A null item or an unmatched value yields
     * 1. FILTER_CHARACTERISTIC must hold at least six entries for these index reads.
     */
    fun toBuriedPointValue(storeFilterItem: StoreFilter.StoreFilterItem?): Int {
        if (storeFilterItem == null) return 1
        return when (storeFilterItem.value) {
            DorlaLioConstant.FILTER_CHARACTERISTIC[0] -> 2
            DorlaLioConstant.FILTER_CHARACTERISTIC[1] -> 6
            DorlaLioConstant.FILTER_CHARACTERISTIC[2] -> 4
            DorlaLioConstant.FILTER_CHARACTERISTIC[3] -> 8
            DorlaLioConstant.FILTER_CHARACTERISTIC[4] -> 3
            DorlaLioConstant.FILTER_CHARACTERISTIC[5] -> 7
            DorlaLioConstant.FILTER_CHARACTERISTIC_NEARBY -> 5
            else -> 1
        }
    }

    fun takeawayView() {
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_home_page_view")
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayBannerView(url: String?) {
        // Both null and empty urls are skipped.
        if (url.isNullOrEmpty()) return
        val params = hashMapOf<String, Any>("url" to url)
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_carousel_view",params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayBannerClick(url: String?) {
        if (url.isNullOrEmpty()) return
        val params = hashMapOf<String, Any>("url" to url)
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_carousel_click",params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayCategoryView(bannerBean: BannerBean?) {
        // Returns when either the bean or its itemTitle is null, so a category is reported only
        // when it has a title.
        bannerBean?.itemTitle ?: return
        val params = hashMapOf<String, Any>("一级分类" to bannerBean.itemTitle!!)
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_category_entr_view",params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayCategoryClick(bannerBean: BannerBean?) {
        bannerBean?.itemTitle ?: return
        val params = hashMapOf<String, Any>("一级分类" to bannerBean.itemTitle!!)
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_category_entr_click",params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayFoodRecommendView(recommendProductBean: RecommendProductBean?) {
        recommendProductBean ?: return
        // A missing product id is reported as 0, and a missing store_info or store_id as an empty
        // string, so the merchant value is not always numeric.
        val params = hashMapOf<String, Any>(
            "商品id" to (recommendProductBean.id ?: 0),
            "商家id" to (recommendProductBean.store_info?.store_id ?: "")
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_recommend_sku_view", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayFoodRecommendClick(recommendProductBean: RecommendProductBean?) {
        recommendProductBean ?: return
        val params = hashMapOf<String, Any>(
            "商品id" to (recommendProductBean.id ?: 0),
            "商家id" to (recommendProductBean.store_info?.store_id ?: "")
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_recommend_sku_click", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayFoodRecommendMoreClick() {
        // Posts only the event name, with no parameter map.
        BuriedPointDelegate.getInstance().postReportBean("behavior.food_recommend_more_click")
    }

    fun takeawayShopCharacteristicTabView(storeFilterItem: StoreFilter.StoreFilterItem?) {
        // Items with a null value are not reported, so here toBuriedPointValue returns 1 only for
        // a value that matches no known feature.
        storeFilterItem?.value ?: return
        val params = hashMapOf<String, Any>("商家特色" to toBuriedPointValue(storeFilterItem))
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_shop_category_view", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayShopCharacteristicTabClick(storeFilterItem: StoreFilter.StoreFilterItem?) {
        storeFilterItem?.value ?: return
        val params = hashMapOf<String, Any>("商家特色" to toBuriedPointValue(storeFilterItem))
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_shop_category_click", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayShopItemView(
        store: Store?,
        pos: Int,
        storeCharacteristicItem: StoreFilter.StoreFilterItem?,
        storeCategory: StoreCategory?,
        storeStoreSort: StoreSort?,
        storeFilter: Map<String, List<StoreFilter.StoreFilterItem>?>?,
    ) {
        val shopId = store?.store_id ?: return
        // The filter flag "筛选" becomes 2 when a sort is set or when the filter map has at least
        // one key, even if that key's list is null or empty. For example, a null sort with a
        // two-key map gives 2, while a null sort with a null map gives 1.
        val screen = if (storeStoreSort != null) {
            true
        } else {
            storeFilter?.size ?: 0 > 0
        }
        // "来源" is 2 for this view event and 1 for the click event below, and pos is passed through
        // unchanged.
        val params = hashMapOf<String, Any>(
            "来源" to 2,
            "筛选" to (if (screen) 2 else 1),
            "位置" to pos,
            "商家id" to shopId
        )
        // 99999998 stands for the "all stores" category
        if (storeCategory == null || storeCategory.isAllStoreCategory()) {
            // A null category is reported the same way as the all-stores category.
            params["分类id"] = 99999998
        } else {
            params["分类id"] = storeCategory.id
        }
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_shoplist_shop_view", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun takeawayShopItemClick(
        store: Store?,
        pos: Int,
        storeCharacteristicItem: StoreFilter.StoreFilterItem?,
        storeCategory: StoreCategory?,
        storeStoreSort: StoreSort?,
        storeFilter: Map<String, List<StoreFilter.StoreFilterItem>?>?,
    ) {
        // Follows takeawayShopItemView step for step, including the filter flag and the category
        // fallback, but posts the click event with "来源" set to 1.
        val shopId = store?.store_id ?: return
        val screen = if (storeStoreSort != null) {
            true
        } else {
            storeFilter?.size ?: 0 > 0
        }
        val params = hashMapOf<String, Any>(
            "来源" to 1,
            "筛选" to (if (screen) 2 else 1),
            "位置" to pos,
            "商家id" to shopId
        )
        if (storeCategory == null || storeCategory.isAllStoreCategory()) {
            params["分类id"] = 99999998
        } else {
            params["分类id"] = storeCategory.id
        }
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_shoplist_shop_click", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }
}
