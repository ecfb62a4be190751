/*
 * Shows a tappable horizontal row holding a store's rank tag, and hides itself when the store has
 * no rank. A tap opens RankingActivity with the store's station, category and list type.
 */
package com.dorlalio.takeaways.module.takeaway.view.store

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.databinding.ViewStoreRankingBinding
import com.dorlalio.takeaways.module.ranking.RankingActivity
import com.dorlalio.takeaways.utils.visible

class StoreItemRankingView : LinearLayout {
    private var store: Store? = null
    private val viewBinding =
        ViewStoreRankingBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.store_item_ranking_bg)
        // Click
        setOnClickListener { _ ->
            onItemClick()
        }
    }

    /**
     * A tap before the first non-null refresh does nothing, because store is still null.
     */
    private fun onItemClick() {
        if (this.store != null) {
            RankingActivity.start(
                this.context,
                store?.station_id,
                store?.category_id,
                store?.list_type
            )
        }
    }

    /**
     * A null item returns early, keeping the previous store and visibility.
     */
    fun refresh(itemData: Store?, position: Int) {
        itemData ?: return
        this.store = itemData
        if (this.store!!.hasRank()) {
            this.visible(true)
            this.viewBinding.storeItemRankingText.text = this.store?.rank_tag
        } else {
            this.visible(false)
        }
    }
}
