/*
 * Adds paged loading to a multi-item adapter tied to a SmartRefreshLayout and a
 * MultipleStatusView. Refresh and load-more gestures, retry clicks and swipeRefresh all go through
 * onRefresh or onLoadMore, which set the refresh mode and ask the OnTaskListener to fetch. The
 * caller then hands the page to setResult, which replaces or appends rows, switches the status
 * view and decides whether more pages can load. setResult must therefore follow the onTask call
 * that started the load, since it reads the mode that call set.
 */
package com.dorlalio.takeaways.app

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.classic.common.MultipleStatusView
import com.dorlalio.library.base.base.BaseMultiItemAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class DorlaLioBaseMultiItemAdapter<T : MultiItemEntity>(dataList: List<T>?) : BaseMultiItemAdapter<T>(dataList) {

    protected var mRefreshLayout: SmartRefreshLayout? = null
    protected var mMultipleStatusView: MultipleStatusView? = null
    /**
     * Page length used to detect the last page: fewer than 20 rows means there is no more data.
     */
    val defaultPageSize = 20
    val initialPage = 1
    val initialLastId = "0"
    private var mCurrentPage = 1
    private var mLastId = "0"
    /**
     * True after a refresh request and false after load-more. setResult reads it to choose between
     * replacing and appending rows.
     */
    private var isRefresh = true
    private var mOnTaskListener: OnTaskListener? = null
    private var showNoMoreData = false
    /**
     * Set by swipeRefresh, and so by retry, and cleared by pull-to-refresh and load-more.
     * isForceRefresh exposes it.
     */
    private var forceRefresh = false

    /**
     * Open so subclasses can supply their own paging values. Here the page resets to 1 on refresh
     * and setResult advances it.
     */
    open val currentPage: Int
        get() = mCurrentPage

    open val lastId: String
        get() = mLastId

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
            // The qualified call reaches the adapter's autoRefresh hook, not the layout's method
            // of the same name inside run.
            if (this@DorlaLioBaseMultiItemAdapter.autoRefresh()) {
                autoRefresh()
            }
            // Load-more stays off until setResult sees a full page.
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

    /**
     * Stops any running refresh or load-more animation, then reloads from page 1 and passes extra
     * through to onTask.
     */
    fun swipeRefresh(extra: Any? = null) {
        finishRefresh()
        forceRefresh = true
        onRefresh(extra)
    }

    fun finishRefresh() {
        mRefreshLayout?.finishRefresh()
        mRefreshLayout?.finishLoadMore()
    }

    fun isRefreshing(): Boolean {
        return isRefresh
    }

    private fun onRefresh(extra: Any? = null) {
        mCurrentPage = initialPage
        mLastId = initialLastId
        isRefresh = true
        mOnTaskListener?.onTask(true, extra)
    }

    private fun onLoadMore() {
        forceRefresh = false
        isRefresh = false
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

    open fun setResult(list: Collection<T>?) {
        finishRefresh()
        // On an empty first page, null shows the error view, an empty list shows the empty view,
        // and paging resets.
        if ((list == null || list.isEmpty()) && isRefreshing()) {
            // 首页数据为空
            if (list == null) {
                mMultipleStatusView?.showError()
            } else {
                mMultipleStatusView?.showEmpty()
            }

            finishRefresh()
            mRefreshLayout?.setEnableLoadMore(false)
            setList(null)
            mCurrentPage = initialPage
            mLastId = initialLastId
        } else {
            mMultipleStatusView?.showContent()
            val size = list?.size ?: 0
            if (isRefreshing()) {
                setList(list)
                // In showNoMoreData mode, load-more stays on and a short page shows the
                // no-more-data footer instead of hiding load-more.
                if (showNoMoreData) {
                    mRefreshLayout?.setEnableLoadMore(true)
                    if (size < defaultPageSize) {
                        // 没有更多数据
                        mRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
                        mRefreshLayout?.finishRefreshWithNoMoreData()
                    }
                } else {
                    // Example: a 20-row page with enableLoadMore() true keeps load-more on, while
                    // 19 rows turns it off.
                    mRefreshLayout?.setEnableLoadMore(enableLoadMore() && size >= defaultPageSize)
                }
            } else {
                // On load-more, a null or empty page appends nothing but still advances the page.
                if (list != null) {
                    addData(list)
                }
                if (showNoMoreData) {
                    mRefreshLayout?.setEnableLoadMore(true)
                    if (size < defaultPageSize) {
                        // 没有更多数据
                        mRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
                        mRefreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    mRefreshLayout?.setEnableLoadMore(enableLoadMore() && size >= defaultPageSize)
                }
            }
            // Moves to the next page to request; for example, after a 20-row refresh currentPage
            // goes from 1 to 2.
            mCurrentPage++
        }
    }

    /**
     * Empties the list and resets paging without touching the status view or calling the listener.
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

    /**
     * extra is non-null only on a refresh started by swipeRefresh with an argument. Load-more
     * passes none.
     */
    interface OnTaskListener {
        fun onTask(isRefresh: Boolean, extra: Any? = null)
    }
}
