/*
 * Two list adapters for search results: store rows and product rows. Each binds its item to the
 * custom view in its row layout. Paging and list states come from DorlaLioBaseListAdapter, which
 * SearchResultListFragment drives.
 */
package com.dorlalio.takeaways.module.search.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.product.Product
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.search.view.SearchProductItemView
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemView

/**
 * 搜索结果的店铺列表
 */
class SearchStoreAdapter : DorlaLioBaseListAdapter<Store>(R.layout.item_recycler_search_store) {
    override fun convert(holder: BaseViewHolder, item: Store) {
        // The row passes the holder's adapter position along with the store.
        holder.getView<StoreItemView>(R.id.storeItemView).refresh(item, holder.bindingAdapterPosition)
    }
}

/**
 * 搜索结果的商品列表
 */
class SearchProductAdapter : DorlaLioBaseListAdapter<Product>(R.layout.item_recycler_search_product) {
    override fun convert(holder: BaseViewHolder, item: Product) {
        // The product view receives only the item, not its position.
        holder.getView<SearchProductItemView>(R.id.searchProduct).setData(item)
    }
}
