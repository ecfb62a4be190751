/*
 * Runs the search screen by swapping three fragments in one container: an index page added at
 * start, a quick-suggestion page shown while text is typed, and a result page shown once a search
 * runs. Toolbar callbacks and onStartSearch all lead into startSearch. startSearch fills the
 * toolbar, saves the keyword through the presenter, shows the result page and refreshes the index
 * page's history. showOrHideQuick and showOrHideResult each hide the other when showing, and
 * currentFragment records the page that back() treats as on top.
 */
package com.dorlalio.takeaways.module.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.KeyboardUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.search.SearchParams
import com.dorlalio.takeaways.databinding.ActivitySearchBinding
import com.dorlalio.takeaways.module.buried_point.SearchBuriedPointHelper
import com.dorlalio.takeaways.module.search.fragment.SearchIndexFragment
import com.dorlalio.takeaways.module.search.fragment.SearchQuickFragment
import com.dorlalio.takeaways.module.search.fragment.SearchResultZhFragment
import com.dorlalio.takeaways.module.search.view.SearchToolbar
import com.dorlalio.takeaways.utils.toResString

class SearchActivity : DorlaLioActivity<SearchContract.Presenter, ActivitySearchBinding>(),
    SearchContract.SearchView, SearchCallback {

    /**
     * Updated only when a page is shown, never when one is hidden, so back() relies on it to tell
     * whether a non-index page is up.
     */
    private var currentFragment: Fragment? = null

    private lateinit var indexFragment: SearchIndexFragment
    private var quickSearchFragment: SearchQuickFragment? = null
    // After a recreation the fragment manager has restored the result page; it is reused, so a new
    // search refreshes the page shown rather than adding a second one over it.
    private val searchResultFragment: Fragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<SearchResultZhFragment>().firstOrNull() ?: SearchResultZhFragment()
    }

    /**
     * Reads the extra under the same key start() writes; when the activity was launched without
     * that extra, default params are built instead.
     */
    private val searchParams: SearchParams by lazy {
        intent.getParcelableExtra<SearchParams>("intent_action_params")
            ?: SearchParams.buildSearchParam(SearchParams.FROM_DEFAULT)
    }

    companion object {
        /**
         * A null params argument is replaced by the default params, so the extra is always present
         * when the activity is launched this way.
         */
        fun start(context: Context, params: SearchParams? = null) {
            context.startActivity(
                Intent(context, SearchActivity::class.java).apply {
                    putExtra(
                        "intent_action_params",
                        params ?: SearchParams.buildSearchParam(SearchParams.FROM_DEFAULT)
                    )
                })
        }
    }

    override fun createPresenter(): SearchContract.Presenter {
        return SearchPresenter(this)
    }

    override fun createViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        indexFragment = SearchIndexFragment()
        quickSearchFragment = SearchQuickFragment()
        currentFragment = indexFragment
        // Committed synchronously, and allowed even after state is saved, so the index page is
        // attached before any toolbar callback can run.
        supportFragmentManager.beginTransaction().add(
            R.id.flContainer,
            indexFragment
        ).commitNowAllowingStateLoss()
        viewBinding?.apply {
            searchToolbar.onClick = object : SearchToolbar.OnClick {
                override fun close() {
                    KeyboardUtils.hideSoftInput(this@SearchActivity)
                    back()
                }

                // With empty input, the toolbar hint becomes the keyword, unless it is still the
                // default hint text, in which case nothing happens. For example, a hint of "pizza"
                // set from the params searches "pizza". The hint is then reset to the default.
                override fun search(search: String?) {
                    var searchStr = if (search.isNullOrEmpty()) {
                        // 无输入时使用提示词，提示词为默认文案则不搜索
                        val hint = viewBinding?.searchToolbar?.editHintText
                            ?: toResString(R.string.hit_index_search)
                        if (hint == toResString(R.string.hit_index_search)) {
                            return
                        }
                        hint
                    } else {
                        search
                    }
                    viewBinding?.searchToolbar?.setEditHint(R.string.hit_index_search)
                    if (!TextUtils.isEmpty(searchStr)) {
                        // The ad click is counted only when the keyword equals the ad's tag and
                        // the result page is not already current, so repeating the search on the
                        // result page does not count it again.
                        if (TextUtils.equals(
                                searchStr,
                                searchParams.searchAdBean?.searchTag
                            ) && currentFragment != searchResultFragment
                        ) {
                            presenter.searchItemOnClickCount(
                                searchParams.searchAdBean,
                                "search_click_count"
                            )
                        }
                    }
                    SearchBuriedPointHelper.searchBtnClick(searchStr)
                    // from = 1 marks a toolbar-started search; onResume passes 2 or 3.
                    startSearch(searchStr, from = 1)
                }

                // Any non-empty text shows the quick page, which also hides results; clearing the
                // text hides it. The text is forwarded either way.
                override fun afterTextChanged(search: String?) {
                    showOrHideQuick(!TextUtils.isEmpty(search))
                    quickSearchFragment?.onInputChanged(search)
                }

                // Tapping the field brings back the quick page only when a keyword is already
                // typed.
                override fun onSearchClicked() {
                    val text = searchToolbar.editKeyWord
                    if (!text.isNullOrEmpty()) {
                        showOrHideQuick(true)
                    }
                }

                override fun onClear() {
                    showOrHideQuick(false)
                }
            }
        }
    }

    /**
     * A non-empty hint from the params replaces the toolbar's own hint; otherwise the toolbar
     * keeps its default.
     */
    override fun initData() {
        if (!searchParams.searchHintText.isNullOrEmpty()) {
            get().searchToolbar.editHintText = searchParams.searchHintText
        }
        SearchBuriedPointHelper.searchPageView(searchParams.from)
    }

    /**
     * Clears the keyword first. If a quick or result page is current and the params do not ask to
     * finish, it hides both and returns to the index page. In any other case it falls through to
     * the base back handling.
     */
    override fun back() {
        //清空搜索关键词
        get().searchToolbar.editKeyWord = ""
        if (currentFragment !is SearchIndexFragment && !searchParams.isFinish) {
            showOrHideQuick(false)
            showOrHideResult(false)
            currentFragment = indexFragment
        } else {
            super.back()
        }
    }

    /**
     * Re-runs the search for the params' tag on every resume, not just the first one. from is 2
     * when an ad bean exists and the search came from home or takeaway, and 3 otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (!searchParams.searchTag.isNullOrEmpty()) {
            startSearch(
                searchParams.searchTag,
                from = if (searchParams.searchAdBean != null &&
                    (searchParams.from == SearchParams.FROM_HOME ||
                            searchParams.from == SearchParams.FROM_TAKEAWAY)
                ) {
                    2
                } else {
                    3
                }
            )
        }
    }

    override fun onStartSearch(s: String, position: Int?, from: Int) {
        startSearch(s, position, from)
    }

    /**
     * A null or empty keyword does nothing at all, including no tracking event; position defaults
     * to -1.
     */
    private fun startSearch(keyWords: String?, position: Int? = -1, from: Int) {
        if (!keyWords.isNullOrEmpty()) {
            get().searchToolbar.editKeyWord = keyWords
            KeyboardUtils.hideSoftInput(this)//关闭键盘
            presenter.saveSearchRecord(keyWords)
            showOrHideResult(true)
            (searchResultFragment as? SearchResultZhFragment)?.startSearch(keyWords, position)
            //刷新历史搜索
            indexFragment.refreshSearchHistoryData()
            SearchBuriedPointHelper.enterSearchResultPage(from)
        }
    }

    /*
     * 显示or隐藏快捷搜索
     */
    private fun showOrHideQuick(show: Boolean) {
        // Showing adds the quick fragment on first use with a synchronous commit, and later only
        // shows it. Hiding it leaves currentFragment unchanged.
        val ft = supportFragmentManager.beginTransaction()
        quickSearchFragment?.let {
            if (show) {
                if (it.isAdded) {
                    ft.show(it).commitAllowingStateLoss()
                } else {
                    ft.add(R.id.flContainer, it)
                        .show(it).commitNowAllowingStateLoss()
                }
                currentFragment = it
            } else {
                ft.hide(it).commitAllowingStateLoss()
            }
        }
        // The mutual calls stop after one step, because the other method is called with false and
        // so does not call back.
        if (show) {
            showOrHideResult(false)
        }
    }

    /**
     * 显示or隐藏搜索结果
     */
    private fun showOrHideResult(show: Boolean) {
        // Mirrors showOrHideQuick for the result page, which is reused across searches, so a new
        // search refreshes the same page.
        val ft = supportFragmentManager.beginTransaction()
        searchResultFragment.let {
            if (show) {
                if (it.isAdded) {
                    ft.show(it).commitAllowingStateLoss()
                } else {
                    ft.remove(it).commitNowAllowingStateLoss()
                    ft.add(R.id.flContainer, it)
                        .show(it).commitNowAllowingStateLoss()
                }
                currentFragment = it
            } else {
                ft.hide(it).commitAllowingStateLoss()
            }
        }
        if (show) {
            showOrHideQuick(false)
        }
    }

    /**
     * Every result delivered through the view is ignored by this activity.
     */
    override fun requestDataResult(what: Int, objResult: Any?, extras: Any?) {
    }

}
