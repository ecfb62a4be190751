/*
 * Binds each BannerBean in the home list by handing it to the row's root view, which must be a
 * HomeItemView for anything to be shown.
 */
package com.dorlalio.takeaways.module.home.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseAdapter
import com.dorlalio.takeaways.bean.common.BannerBean
import com.dorlalio.takeaways.module.home.view.HomeItemView

class HomeAdapter : DorlaLioBaseAdapter<BannerBean>(R.layout.item_recycler_home_item, null){

    override fun convert(helper: BaseViewHolder, item: BannerBean) {
        (helper.itemView as? HomeItemView)?.initData(item)
    }

}
