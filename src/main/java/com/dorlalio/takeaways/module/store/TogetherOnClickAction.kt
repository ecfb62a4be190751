/*
 * Callback that takes an order number and opens the activity's group-order fragment for the
 * captured store with that number.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.bean.store.Store

internal class TogetherOnClickAction(
    private val activity: StoreActivity,
    private val store: Store
) : (String) -> Unit {
    override fun invoke(orderNo: String) {
        activity.openStoreTogetherFragment(store, orderNo)
    }
}
