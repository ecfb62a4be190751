/*
 * Supplies the order-detail layout to RxBaseActivity through getLayoutId, with no other behavior.
 */
package com.dorlalio.takeaways.order_detail.activity

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.base.RxBaseActivity

//订单详情
class OrderDetailEnActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
       return  R.layout.activity_order_detail_en
    }
}
