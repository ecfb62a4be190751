/*
 * Binds each ShopItems entry into a store row and gives the row a click that opens a store screen.
 * The row layout is picked at construction from LanguageUtils.isZh(). convert then checks which
 * custom view the shop_item_hsiv_view id resolves to: a StoreItemView gets the whole item plus the
 * adapter position, while a HomeShopItemView gets only item.waimai and a computed width. Both
 * paths pass the adapter's from value before binding. Both click handlers drop fast repeat taps,
 * then open SuperStoreActivity when haveSuper() is true, or otherwise ShopActivity with shop_id
 * under the "TYPE" extra.
 */
package com.dorlalio.takeaways.home2.store.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.adapter.DorlaLioBaseAdapter
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.SuperStoreActivity
import com.dorlalio.takeaways.home.item.HomeShopItemView
import com.dorlalio.takeaways.home2.store.item.StoreItemView
import com.dorlalio.takeaways.utils.LanguageUtils

class StoreListCommonAdapter(listData: List<ShopItems>) :
    DorlaLioBaseAdapter<ShopItems>(
        if (LanguageUtils.isZh()) R.layout.adapter_home_shop_item else R.layout.adapter_home_shop_item2,
        listData
    ) {

    /**
     * Read in convert each time a row is bound, so a change only affects rows bound after it.
     */
    var from = 1

    override fun convert(holder: BaseViewHolder, item: ShopItems) {

        (holder.getView<ViewGroup>(R.id.shop_item_hsiv_view) as? StoreItemView)?.let {
            it.setFrom(from)
            it.refresh(item, holder.adapterPosition)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!Utils.isFastDoubleClick()) {
                        if (item.waimai.haveSuper()) {
                            SuperStoreActivity.start(mContext, item.waimai.shop_id)
                        } else {
                            mContext.startActivity(
                                Intent(mContext, ShopActivity::class.java)
                                    .putExtra("TYPE", item.waimai.shop_id)
                            )
                        }
                    }
                }
            })
        }

        (holder.getView<ViewGroup>(R.id.shop_item_hsiv_view) as? HomeShopItemView)?.let {
            it.setFrom(from)

            //单列宽度
            it.setRealWidth(it.resources.displayMetrics.widthPixels
                    - it.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_left)
                    - it.resources.getDimensionPixelOffset(R.dimen.home_layout_margin_right)
            )

            it.setData(item.waimai)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!Utils.isFastDoubleClick()) {
                        if (item.waimai.haveSuper()) {
                            SuperStoreActivity.start(mContext, item.waimai.shop_id)
                        } else {
                            mContext.startActivity(
                                Intent(mContext, ShopActivity::class.java)
                                    .putExtra("TYPE", item.waimai.shop_id)
                            )
                        }
                    }
                }
            })
        }
    }

}
