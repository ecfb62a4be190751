/*
 * An overlay that turns typed text into search requests and a tapped result into a place_id for
 * the host page. Each text change is trimmed and handed to the search listener; the host runs the
 * search and hands the keywords and list back through setSearchResult. The overlay starts hidden
 * and the host makes it visible. close(), also reached from the back icon, hides the keyboard,
 * clears the text and hides the overlay again.
 */
package com.dorlalio.takeaways.module.area.location.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.takeaways.bean.common.SearchResultItemBean
import com.dorlalio.takeaways.databinding.ViewLocationSearchBinding
import com.dorlalio.takeaways.utils.afterTextChanged
import com.dorlalio.takeaways.utils.visible

/**
 * 地图选点页的地点搜索层：输入关键字搜索，点一条结果报告其 place_id。打开时由页面设为可见，close() 收起。
 */
class LocationSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val viewBinding: ViewLocationSearchBinding
    private val listAdapter = LocationSearchAdapter()
    private var searchListener: ((String) -> Unit)? = null
    private var selectListener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        viewBinding = ViewLocationSearchBinding.inflate(LayoutInflater.from(context), this)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = listAdapter
        // A tapped result with no place_id is ignored.
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter.data[position].place_id?.let { selectListener?.invoke(it) }
        }
        // Trimmed, so input of only spaces arrives as an empty string.
        viewBinding.etSearch.afterTextChanged { searchListener?.invoke(it.trim()) }
        viewBinding.ivDel.setOnClickListener { viewBinding.etSearch.setText("") }
        viewBinding.ivBack.setOnClickListener { close() }
        viewBinding.tvEmpty.visible(false)
        visibility = GONE
    }

    fun setOnSearchListener(l: (String) -> Unit) {
        searchListener = l
    }

    fun setOnSelectListener(l: (String) -> Unit) {
        selectListener = l
    }

    /**
     * A null list (empty keywords or a failed search) clears the results; an empty one for a
     * keyword shows the empty tip.
     */
    fun setSearchResult(keywords: String, list: List<SearchResultItemBean>?) {
        listAdapter.setKeywords(keywords)
        // Cleared first, so results for earlier keywords don't stay when the new list is empty or
        // null.
        listAdapter.clear()
        if (!list.isNullOrEmpty()) listAdapter.setResult(list)
        // For example, ("", null) hides the tip, while ("cafe", []) shows it.
        viewBinding.tvEmpty.visible(keywords.isNotEmpty() && list.isNullOrEmpty())
    }

    fun close() {
        // The keyboard is hidden before the text is cleared and the view goes away.
        KeyboardUtils.hideSoftInput(viewBinding.etSearch)
        viewBinding.etSearch.setText("")
        visibility = GONE
    }
}
