/*
 * Drives paged loading with a SmartRefreshLayout and a MultipleStatusView. A pull, a retry or
 * swipeRefresh resets the paging state and asks the OnTaskListener for a refresh. A load-more asks
 * it for the next page. The caller answers either one with setResult, which fills or extends the
 * list, picks the status view, decides whether more can load and advances the page. The refreshing
 * flag is how setResult knows which kind of request it is answering.
 */
package com.dorlalio.takeaways.app

import com.classic.common.MultipleStatusView
import com.dorlalio.library.base.base.BaseAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Paging list adapter of one item layout, as DorlaLioBaseMultiItemAdapter is for several: the page
 * count starts at 1 and rises by one for each result delivered; a page shorter than 20 is taken as
 * the last.
 */
abstract class DorlaLioBaseListAdapter<T>(resLayoutId: Int) : BaseAdapter<T>(resLayoutId, null) {

    protected var mRefreshLayout: SmartRefreshLayout? = null
    protected var mMultipleStatusView: MultipleStatusView? = null
    val defaultPageSize = 20
    val initialPage = 1
    val initialLastId = "0"
    private var mCurrentPage = 1
    private var mLastId = "0"
    /**
     * Starts true, so a setResult that comes before any request replaces the list.
     */
    private var refreshing = true
    private var mOnTaskListener: OnTaskListener? = null
    private var showNoMoreData = false
    /**
     * True only for a refresh started by swipeRefresh or a retry; a pull or a load-more clears it.
     */
    private var forceRefresh = false

    open val currentPage: Int
        get() = mCurrentPage

    open val lastId: String
        get() = mLastId

    val isRefreshing: Boolean
        get() = refreshing

    /**
     * 注意：onRetry()将接管重试，并从首页重新加载
     */
    fun setMultipleStatusView(multipleView: MultipleStatusView?) {
        mMultipleStatusView = multipleView
        multipleView?.setOnRetryClickListener { onRetry() }
    }

    fun setRefreshLayout(refreshLayout: SmartRefreshLayout?) {
        mRefreshLayout = refreshLayout
        refreshLayout?.run {
            // this@ is needed because inside run a bare autoRefresh() would call the layout's own
            // method.
            if (this@DorlaLioBaseListAdapter.autoRefresh()) {
                autoRefresh()
            }
            // Load-more stays off until setResult sees enough items.
            setEnableLoadMore(false)
            setOnRefreshListener {
                forceRefresh = false
                onRefresh()
            }
            setOnLoadMoreListener {
                onLoadMore()
            }
        }
    }

    fun showNoMoreData(value: Boolean) {
        showNoMoreData = value
    }

    fun setOnTaskListener(listener: OnTaskListener?) {
        mOnTaskListener = listener
    }

    fun swipeRefresh(extra: Any? = null) {
        // Ends any running refresh or load-more animation before the new request starts.
        finishRefresh()
        forceRefresh = true
        onRefresh(extra)
    }

    fun finishRefresh() {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
    }

    private fun onRefresh(extra: Any? = null) {
        mCurrentPage = initialPage
        mLastId = initialLastId
        refreshing = true
        mOnTaskListener?.onTask(true, extra)
    }

    private fun onLoadMore() {
        forceRefresh = false
        refreshing = false
        mOnTaskListener?.onTask(false)
    }

    private fun onRetry() {
        swipeRefresh()
    }

    open fun autoRefresh(): Boolean {
        return false
    }

    open fun enableLoadMore(): Boolean {
        return true
    }

    /**
     * A page of results: on a refresh it replaces the list (an empty page shows the empty view, a
     * null one the error view), otherwise it is appended. Null items are dropped.
     */
    open fun setResult(list: Collection<T?>?) {
        finishRefresh()
        val items = list?.filterNotNull()
        // Null and empty count as no data only on a refresh. On a load-more they go to the else
        // branch, add nothing and still advance the page.
        if (items.isNullOrEmpty() && isRefreshing) {
            if (items == null) {
                mMultipleStatusView?.showError()
            } else {
                mMultipleStatusView?.showEmpty()
            }
            mRefreshLayout?.setEnableLoadMore(false)
            setList(null)
            mCurrentPage = initialPage
            mLastId = initialLastId
        } else {
            mMultipleStatusView?.showContent()
            val size = items?.size ?: 0
            if (isRefreshing) {
                // A refresh with 20 items followed by a load-more with 7 gives 27 rows, and
                // currentPage is then 3.
                setList(items)
            } else if (items != null) {
                addData(items)
            }
            if (showNoMoreData) {
                mRefreshLayout?.setEnableLoadMore(true)
                // 没有更多数据
                if (size < defaultPageSize) {
                    // Fewer than 20 items marks the last page; 12 items on a refresh end it with
                    // the no-more footer.
                    mRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
                    if (isRefreshing) mRefreshLayout?.finishRefreshWithNoMoreData() else mRefreshLayout?.finishLoadMoreWithNoMoreData()
                }
            } else {
                // Without the footer, load-more is on only for a full page: 20 items turn it on
                // and 19 turn it off.
                mRefreshLayout?.setEnableLoadMore(enableLoadMore() && size >= defaultPageSize)
            }
            // After a refresh that returned data, currentPage is 2.
            mCurrentPage++
        }
    }

    /**
     * Resets the list and the paging state but leaves the status view and the refreshing flag as
     * they are.
     */
    fun clear() {
        finishRefresh()
        setList(null)
        mCurrentPage = initialPage
        mLastId = initialLastId
    }

    fun isForceRefresh(): Boolean {
        return forceRefresh
    }

    interface OnTaskListener {
        fun onTask(isRefresh: Boolean, extra: Any? = null)
    }
}
