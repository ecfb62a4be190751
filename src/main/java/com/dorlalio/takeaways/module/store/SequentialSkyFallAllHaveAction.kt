/*
 * Runs when every sky-fall packet is already held: shows a single-button warm-prompt dialog, then
 * has the presenter reload the store's coupons.
 */
package com.dorlalio.takeaways.module.store

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.module.common.dialog.CommonSingleBtnDialog

internal class SequentialSkyFallAllHaveAction(private val activity: StoreActivity) : () -> Unit {
    override fun invoke() {
        CommonSingleBtnDialog(activity).setTitleTips(R.string.warm_prompt)
            .setMsg(R.string.dialog_sktfall_all_have).show()
        activity.presenter.postCouponsList(activity.storeId)
    }
}
