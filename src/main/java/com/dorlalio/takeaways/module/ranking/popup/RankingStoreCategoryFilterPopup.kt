/*
 * Full-screen category drop-down for the rankings: initAllStoreCategory stores the current
 * category and loads the list, convert ticks the row whose id equals it, and a row tap reports
 * that category through the registered callback before closing. Taps on the empty area also close
 * it.
 */
package com.dorlalio.takeaways.module.ranking.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.store.StoreCategory
import com.dorlalio.takeaways.databinding.PopRankingStoreCategoryFilterBinding
import com.dorlalio.takeaways.utils.visible

/**
 * 排行榜「全部分类」下拉：列出全部店铺分类，当前的一项打勾；点一项回调它并关闭，点空白处关闭。
 */
class RankingStoreCategoryFilterPopup(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
) {

    interface RankingStoreCategoryFilterPopupCallBack {
        fun callBack(storeCategory: StoreCategory?)
    }

    private val bind = PopRankingStoreCategoryFilterBinding.inflate(LayoutInflater.from(context))
    private var callBack: RankingStoreCategoryFilterPopupCallBack? = null
    /**
     * Compared by id, not identity, so an equal category from another list still gets the tick.
     */
    private var selected: StoreCategory? = null

    private val categoryAdapter = object : BaseAdapter<StoreCategory>(R.layout.dialog_item_ranking_store_category, null) {
        override fun convert(holder: BaseViewHolder, item: StoreCategory) {
            holder.setText(R.id.rankingStoreCategoryItemTitle, item.selectText)
            holder.getView<android.view.View>(R.id.rankingStoreCategoryItemSelect).visible(item.id == selected?.id)
        }
    }

    init {
        contentView = bind.root
        isFocusable = true
        isOutsideTouchable = true
        // A background drawable, here transparent, is what lets PopupWindow dismiss on outside
        // touches on older Android versions.
        setBackgroundDrawable(ColorDrawable(0))
        bind.rankingStoreCategoryFilterContent.layoutManager = LinearLayoutManager(context)
        bind.rankingStoreCategoryFilterContent.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { _, _, position ->
            callBack?.callBack(categoryAdapter.data[position])
            close()
        }
        bind.rankingStoreCategoryFilterEmpty.setOnClickListener { close() }
    }

    fun setRankingStoreCategoryFilterPopupCallBack(callBack: RankingStoreCategoryFilterPopupCallBack?) {
        this.callBack = callBack
    }

    fun initAllStoreCategory(list: List<StoreCategory>?, select: StoreCategory?) {
        // Set before setList so the rows bound for the new list already see the new selection.
        selected = select
        categoryAdapter.setList(list)
    }

    fun close() {
        // Guarded so calling close on a hidden popup does nothing.
        if (isShowing) dismiss()
    }
}
