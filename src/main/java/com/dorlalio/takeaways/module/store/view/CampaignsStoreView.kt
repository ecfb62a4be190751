/*
 * Builds a vertical list of promotion rows and rebuilds it from scratch on every setPromotionList
 * call. The raw list passes through StoreHelper.buildStorePromotion, then
 * PromotionBase.buildItemView turns each entry into a view. Entries that yield no view are
 * skipped, and a null result leaves the list empty.
 */
package com.dorlalio.takeaways.module.store.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.PromotionBase
import com.dorlalio.takeaways.module.store.helper.StoreHelper
import com.dorlalio.takeaways.utils.dp

class CampaignsStoreView : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun setPromotionList(
        list: List<PromotionBase>?,
        color: Int = R.color.colorTextPrimary,
    ) {
        removeAllViews()
        val promotionList = StoreHelper.buildStorePromotion(list)
        promotionList?.forEachIndexed { index, promotionBase ->
            val view = PromotionBase.buildItemView(context, promotionBase,color)
            if (view == null) return@forEachIndexed
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            val param = LayoutParams(-1, -2)
            // Uses the source index, so if item 0 yields no view, the first row actually added
            // still gets the 10dp top margin.
            param.topMargin = if (index == 0) 0 else 10f.dp
            addView(view, param)
        }
    }

}
