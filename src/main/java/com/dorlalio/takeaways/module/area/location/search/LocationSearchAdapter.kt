/*
 * Binds place search results. The main text (or the description) is shown with the first
 * case-insensitive match of the current keywords coloured, and the secondary text (or the
 * description) goes below. convert reads keywords at bind time, so setKeywords has to run before
 * the list is set.
 */
package com.dorlalio.takeaways.module.area.location.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.common.SearchResultItemBean

/**
 * 地点搜索结果；名称中与关键字相同的部分高亮
 */
class LocationSearchAdapter : DorlaLioBaseListAdapter<SearchResultItemBean>(R.layout.item_location_search_list) {

    /**
     * Empty means nothing is highlighted.
     */
    private var keywords: String = ""

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    override fun enableLoadMore(): Boolean = false

    override fun convert(holder: BaseViewHolder, item: SearchResultItemBean) {
        val name = item.structured_formatting?.main_text ?: item.description ?: ""
        holder.setText(R.id.tvName, highlight(name))
        holder.setText(R.id.tvSubName, item.structured_formatting?.secondary_text ?: item.description ?: "")
    }

    private fun highlight(text: String): CharSequence {
        // Only the first match is coloured. For example, keywords "ma" on "Main Market" colours
        // characters 0 to 2.
        val start = if (keywords.isEmpty()) -1 else text.indexOf(keywords, ignoreCase = true)
        if (start < 0) return text
        return SpannableString(text).apply {
            // The span runs from start for keywords.length characters. The case-insensitive
            // compare goes character by character, so the matched text has the same length as the
            // keywords.
            setSpan(ForegroundColorSpan(Color.parseColor("#FF6637")), start, start + keywords.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
