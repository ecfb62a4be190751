/*
 * Compact store ranking block for the search home page: setData keeps the whole RankingStoreBean
 * and loads its stores, convert numbers each row and looks up its category name in that same bean,
 * and taps open either the store or the full rankings. The block stays hidden until a non-empty
 * store list arrives.
 */
package com.dorlalio.takeaways.module.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.ranking.RankingStoreBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreBundleData
import com.dorlalio.takeaways.databinding.ViewRankingStoreListSimpleBinding
import com.dorlalio.takeaways.module.ranking.RankingActivity
import com.dorlalio.takeaways.module.store.StoreActivity
import com.dorlalio.takeaways.utils.load
import com.dorlalio.takeaways.utils.visible

/**
 * 搜索首页的排行榜店铺（简版）：名次、店铺图、店名与所属分类；点店铺打开店铺，点「更多」打开排行榜。
 * 没有店铺时整块隐藏。
 */
class RankingStoreListSimpleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val bind: ViewRankingStoreListSimpleBinding

    private var rankingStoreBean: RankingStoreBean? = null

    private val storeAdapter = object : BaseAdapter<Store>(R.layout.item_recycler_ranking_store_list_simple, null) {
        override fun convert(holder: BaseViewHolder, item: Store) {
            // Ranks are 1-based from the adapter position, e.g. the third row shows 3.
            val rank = holder.bindingAdapterPosition + 1
            holder.setText(R.id.tvRankingStoreListSimpleItemNum, rank.toString())
            holder.getView<ImageView>(R.id.rankingStoreListSimpleItemImg).load(item.logo)
            holder.setText(R.id.rankingStoreListSimpleItemName, item.name)
            holder.setText(
                R.id.rankingStoreListSimpleItemDesc,
                rankingStoreBean?.categories?.firstOrNull { it.id == item.category_id }?.name ?: ""
            )
        }
    }

    init {
        orientation = VERTICAL
        bind = ViewRankingStoreListSimpleBinding.inflate(LayoutInflater.from(context), this)
        bind.rankingStoreListSimpleContent.layoutManager = LinearLayoutManager(context)
        bind.rankingStoreListSimpleContent.adapter = storeAdapter
        storeAdapter.setOnItemClickListener { _, _, position ->
            StoreActivity.start(context, StoreBundleData(storeAdapter.data[position].store_id))
        }
        bind.rankingStoreListSimpleMore.setOnClickListener {
            // Opens the rankings with only the list type, so station and category take
            // RankingActivity's defaults.
            RankingActivity.start(context, null, null, rankingStoreBean?.hit_list_type)
        }
        visible(false)
    }

    fun setData(bean: RankingStoreBean?) {
        // Stored before setList so convert can read the categories when the new rows bind.
        rankingStoreBean = bean
        val stores = bean?.data
        // Null and empty store lists both hide the block.
        visible(!stores.isNullOrEmpty())
        storeAdapter.setList(stores)
    }
}
