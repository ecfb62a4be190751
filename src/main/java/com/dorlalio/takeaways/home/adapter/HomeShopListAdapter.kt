/*
 * Binds a list of shop entries to rows, choosing one of two row layouts by language when the
 * adapter is built. Each bind checks which of two item view types the row holds, fills it and
 * attaches a click handler that opens a store screen for that shop. New entries are appended in
 * place with a range-insert notification rather than a full refresh.
 */
package com.dorlalio.takeaways.home.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorlalio.common.model.ShopItems
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.SuperStoreActivity
import com.dorlalio.takeaways.home.item.HomeShopItemView
import com.dorlalio.takeaways.home2.store.item.StoreItemView
import com.dorlalio.takeaways.utils.LanguageUtils
import com.meiqia.meiqiasdk.util.Yr

/**
 * The language check runs once at construction, so a language change needs a new adapter to switch
 * layouts.
 */
class HomeShopListAdapter(listData: List<ShopItems>)
    : BaseQuickAdapter<ShopItems, BaseViewHolder>(if (LanguageUtils.isZh()) R.layout.adapter_home_shop_item else R.layout.adapter_home_shop_item2, listData) {
    /**
     * Only read when a row holds a StoreItemView, so setFrom must be called before rows bind to
     * affect them.
     */
    private var from = 2
    fun setFrom(from: Int){
        this.from = from
    }

    fun addAll(list: List<ShopItems>) {
        // Adapter positions include the header views
        var startPosition = data.size + headerLayoutCount
        // An empty list leaves the data unchanged, so no notification is sent.
        if (data.addAll(list)) {
            notifyItemRangeInserted(startPosition, list.size)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShopItems?) {
        if (null != item) {
            // The row may hold either item view type; a view of neither type gets no data or click
            // handler.
            var view = helper.getView<ViewGroup>(R.id.shop_item_hsiv_view)
            (view as? HomeShopItemView)?.apply {
                resources.let { res->
                    realWidth = res.displayMetrics.widthPixels - res.getDimensionPixelOffset(R.dimen.home_layout_margin_left) - res.getDimensionPixelOffset(R.dimen.home_layout_margin_right)
                }
                setData(item.waimai)
                setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (Utils.isFastDoubleClick()) return
                        // Shops with a super store open that screen; all others open ShopActivity
                        // with the shop id under "TYPE".
                        if (item.waimai.haveSuper()) {
                            SuperStoreActivity.start(mContext, item.waimai.shop_id)
                        } else {
                            var inShop = Intent(mContext, ShopActivity::class.java)
                            inShop.putExtra("TYPE", item.waimai.shop_id)
                            mContext.startActivity(inShop)
                        }
                    }
                })
            }
            (view as? StoreItemView)?.apply {
                setFrom(from)
                // This position counts header views too.
                refresh(item, helper.adapterPosition)
                setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        if (Utils.isFastDoubleClick()) return
                        Yr.d(item.waimai.cate_id)
                        if (item.waimai.haveSuper()) {
                            SuperStoreActivity.start(mContext, item.waimai.shop_id)
                        } else {
                            var inShop = Intent(mContext, ShopActivity::class.java)
                            inShop.putExtra("TYPE", item.waimai.shop_id)
                            mContext.startActivity(inShop)
                        }
                    }
                })
            }
        }
    }

}
