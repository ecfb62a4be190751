/*
 * Reports the order-submission funnel. Page view, confirm click and success each post the same
 * parameters under their own event name, and all three return without reporting when the store is
 * null.
 */
package com.dorlalio.takeaways.module.buried_point

import com.dorlalio.takeaways.bean.store.Store

object SubmitOrderBuriedPointHelper {
    /**
     * Builds a new map on every call, holding the store id and a business type of 5 when
     * haveSuperStore() is true, otherwise 1.
     */
    private fun getEventLogData(store: Store): HashMap<String, Any> {
        return hashMapOf(
            "商家id" to store.store_id,
            "业务类型" to (if (store.haveSuperStore()) 5 else 1)
        )
    }

    fun submitOrderActivityView(store: Store?) {
        store ?: return
        val bean = BuriedPointDelegate.buildReportBean("behavior.order_sub_page_view", getEventLogData(store))
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun submitOrderPost(store: Store?) {
        store ?: return
        val bean = BuriedPointDelegate.buildReportBean("behavior.order_sub_confirm_click", getEventLogData(store))
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun submitOrderPostSuccess(store: Store?) {
        store ?: return
        val bean = BuriedPointDelegate.buildReportBean("behavior.order_success", getEventLogData(store))
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }
}
