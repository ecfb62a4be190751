/*
 * Reports two store-related analytics events through BuriedPointDelegate, and skips both when the
 * store id is null. The checkout click derives its source code from the type of activity behind
 * the context. The store-home view reads its source from the launching intent.
 */
package com.dorlalio.takeaways.module.buried_point

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.dorlalio.takeaways.module.product.ProductDetailsActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.module.store.search.StoreSearchActivity

object StoreBuriedPointHelper {
    fun checkClick(context: Context, storeId: Int?) {
        storeId ?: return
        val activity = ActivityUtils.getActivityByContext(context)
        // StoreActivity gives 1, ProductDetailsActivity 2 and StoreSearchActivity 3. Any other
        // activity, or none resolved from the context, gives 0.
        val params = hashMapOf<String, Any>(
            "来源" to when (activity) {
                is StoreActivity -> 1
                is ProductDetailsActivity -> 2
                is StoreSearchActivity -> 3
                else -> 0
            },
            "商家id" to storeId
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_sku_settle_click", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun openStoreHome(intent: Intent, storeId: Int?) {
        storeId ?: return
        // An intent without the "buried_from" extra reports source 7.
        val params = hashMapOf<String, Any>(
            "来源" to intent.getIntExtra("buried_from", 7),
            "商家id" to storeId
        )
        val bean = BuriedPointDelegate.buildReportBean("behavior.food_shop_home_view", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }
}
