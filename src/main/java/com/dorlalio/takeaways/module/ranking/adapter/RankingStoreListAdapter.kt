/*
 * Extends the shared store list adapter with the ranking row layout and turns a null list into an
 * empty one. After the base binding, each row's header, if the layout has one, is refreshed with
 * the store, the current ranking category and the row's absolute position.
 */
package com.dorlalio.takeaways.module.ranking.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.ranking.view.RankingStoreHeader
import com.dorlalio.takeaways.module.store.list.fragment.adapter.StoreListCommonAdapter

class RankingStoreListAdapter(listData: MutableList<Store>?) :
    StoreListCommonAdapter(R.layout.item_recycler_ranking_store, listData ?: mutableListOf()) {

    var rankingCategoryBean: RankingCategoryBean? = null

    override fun convert(holder: BaseViewHolder, item: Store) {
        super.convert(holder, item)
        val absoluteAdapterPosition = holder.absoluteAdapterPosition
        holder.getViewOrNull<RankingStoreHeader>(R.id.rankingStoreItemHeader)
            ?.refresh(item, rankingCategoryBean, absoluteAdapterPosition)
    }
}
