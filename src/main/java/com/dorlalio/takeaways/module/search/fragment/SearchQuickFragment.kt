/*
 * Lists search suggestions while the user types. The host calls onInputChanged on each change, and
 * the latest text is kept in keyword. Empty text clears the list. Other text requests suggestions,
 * and a reply is applied only if the latest input still matches the text it was requested for.
 * Input that arrives before the view exists is replayed from initLogic. Tapping a suggestion with
 * a non-empty name starts a search with FROM_QUICK.
 */
package com.dorlalio.takeaways.module.search.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.library.base.base.BaseAdapter
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.bean.search.SearchQuickBean
import com.dorlalio.takeaways.databinding.FragmentSearchQuickBinding
import com.dorlalio.takeaways.module.search.SearchCallback
import com.dorlalio.takeaways.module.search.SearchContract
import com.dorlalio.takeaways.module.search.SearchPresenter

/**
 * 快捷搜索：输入时列出建议词，点一个即搜索它。
 */
class SearchQuickFragment : DorlaLioFragment<SearchContract.Presenter, FragmentSearchQuickBinding>(),
    SearchContract.SearchView {

    companion object {
        /** 结果页来源：点了快捷搜索建议 */
        const val FROM_QUICK = 5
    }

    /**
     * Starts with no data; rows show only the suggestion name.
     */
    private val quickAdapter = object : BaseAdapter<SearchQuickBean>(R.layout.item_recycler_search_quick, null) {
        override fun convert(holder: BaseViewHolder, item: SearchQuickBean) {
            holder.setText(R.id.tvContent, item.name)
        }
    }

    /** 最近一次输入；较早输入的应答到达时不再显示 */
    private var keyword: String? = null

    override fun createPresenter(): SearchContract.Presenter = SearchPresenter(this)

    override fun createViewBinding(): FragmentSearchQuickBinding = FragmentSearchQuickBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        get().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        get().recyclerView.adapter = quickAdapter
        quickAdapter.setOnItemClickListener { _, _, position ->
            val name = quickAdapter.data[position].name
            // Suggestions with an empty or null name do nothing when tapped.
            if (!name.isNullOrEmpty()) (activity as? SearchCallback)?.onStartSearch(name, from = FROM_QUICK)
        }
        // Replays input that came in while presenter was still null.
        keyword?.let { onInputChanged(it) }
    }

    fun onInputChanged(search: String?) {
        keyword = search
        if (search.isNullOrEmpty()) {
            quickAdapter.setList(null)
            return
        }
        // 尚未创建视图时，initLogic 会以最近的输入再请求一次
        if (presenter == null) return
        presenter.getSearchQuick(search) {
            // Typing "ab" then "abc": if the reply for "ab" arrives last, "ab" differs from
            // keyword "abc" and the reply is dropped.
            if (search == keyword) quickAdapter.setList(it)
        }
    }

    /**
     * Nothing comes back this way; suggestions arrive only through the callback.
     */
    override fun requestDataResult(what: Int, objResult: Any?, extras: Any?) {}
}
