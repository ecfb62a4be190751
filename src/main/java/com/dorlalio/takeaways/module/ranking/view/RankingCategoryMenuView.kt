/*
 * Ranking list-type menu: initData builds one row per item in list order, marking the row whose id
 * equals selectId. updateSelect later re-marks rows by index and, when asked, reports a changed
 * choice through the callback; row taps call it with notify true.
 */
package com.dorlalio.takeaways.module.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorlalio.takeaways.bean.ranking.RankingCategoryBean
import com.dorlalio.takeaways.databinding.ViewRankingCategoryMenuBinding
import com.dorlalio.takeaways.databinding.ViewRankingCategoryMenuItemBinding

/**
 * 排行榜菜单（涨幅、好评、回头率、热销…）：一项一行，选中的一项为 selected；点一项即回调它。
 */
class RankingCategoryMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val bind: ViewRankingCategoryMenuBinding =
        ViewRankingCategoryMenuBinding.inflate(LayoutInflater.from(context), this)

    private val items = mutableListOf<RankingCategoryBean>()
    /**
     * May be set before initData; the next build then marks the matching row.
     */
    private var selectId: Int? = null
    private var callBack: RankingCategoryMenuCallBack? = null

    interface RankingCategoryMenuCallBack {
        fun callBack(select: Boolean, selectItem: RankingCategoryBean?)
    }

    fun setRankingCategoryMenuCallBack(callBack: RankingCategoryMenuCallBack?) {
        this.callBack = callBack
    }

    fun initData(list: MutableList<RankingCategoryBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
        // Old rows are removed so child i keeps matching items[i], which updateSelect relies on.
        bind.rankingCategoryMenuLayout.removeAllViews()
        items.forEach { item ->
            val itemBind = ViewRankingCategoryMenuItemBinding.inflate(
                LayoutInflater.from(context), bind.rankingCategoryMenuLayout, false
            )
            itemBind.rankingCategoryMenuItem.text = item.title
            itemBind.rankingCategoryMenuItem.isSelected = item.id == selectId
            itemBind.root.setOnClickListener { updateSelect(item.id, true) }
            bind.rankingCategoryMenuLayout.addView(itemBind.root)
        }
    }

    /**
     * Marks the item with this id; notify = true reports it (only when the selection changes).
     */
    fun updateSelect(id: Int, notify: Boolean) {
        val changed = selectId != id
        selectId = id
        for (i in 0 until bind.rankingCategoryMenuLayout.childCount) {
            bind.rankingCategoryMenuLayout.getChildAt(i).isSelected = items.getOrNull(i)?.id == id
        }
        // Repeat taps are silent: e.g. with 2 selected, tapping 5 reports item 5 and tapping 5
        // again reports nothing; an id not in items reports a null item.
        if (notify && changed) callBack?.callBack(true, items.firstOrNull { it.id == id })
    }
}
