/*
 * Binds each coupon in a dialog list by handing the whole Coupons item to a CouponItemInStoreView,
 * which renders it, and the adapter sets nothing else on the row.
 */
package com.dorlalio.takeaways.module.store.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.module.coupons.view.CouponItemInStoreView

class CouponDialogAdapter : BaseQuickAdapter<Coupons, BaseViewHolder>(R.layout.item_recycler_coupon_dialog) {
    override fun convert(holder: BaseViewHolder, item: Coupons) {
        holder.getView<CouponItemInStoreView>(R.id.couponDetails).updateUI(item)
    }
}
