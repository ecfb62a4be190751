/*
 * Lists the user's point history with paging and pull-to-refresh handled by
 * IntegralDetailsAdapter. initData attaches the status view, the refresh layout and a task
 * listener to the adapter, then starts the first refresh. For every load the adapter requests, the
 * listener builds the paging params from the adapter's current state. It asks the presenter for
 * that page and feeds the result back through setResult. Results are not routed through
 * requestDataResult here.
 */
package com.dorlalio.takeaways.module.integral.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.databinding.ActivityIntegralDetailsBinding
import com.dorlalio.takeaways.module.integral.IntegralContract
import com.dorlalio.takeaways.module.integral.IntegralPresenter
import com.dorlalio.takeaways.module.integral.adapter.IntegralDetailsAdapter

/**
 * 积分明细：按最后一条记录的 id 翻页。
 */
class IntegralDetailsActivity : DorlaLioActivity<IntegralContract.Presenter, ActivityIntegralDetailsBinding>(),
    IntegralContract.IntegralView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IntegralDetailsActivity::class.java))
        }
    }

    /**
     * Holds the data and the paging state that every onTask call reads.
     */
    private val detailsAdapter = IntegralDetailsAdapter()

    override fun createPresenter(): IntegralContract.Presenter = IntegralPresenter(this)

    override fun createViewBinding(): ActivityIntegralDetailsBinding =
        ActivityIntegralDetailsBinding.inflate(layoutInflater)

    override fun initData() {
        setTitleValue(R.string.mine_points_details)
        get().recycler.layoutManager = LinearLayoutManager(this)
        get().recycler.adapter = detailsAdapter
        detailsAdapter.setMultipleStatusView(get().multipleStatusView)
        detailsAdapter.setRefreshLayout(get().refreshLayout)
        // The same listener serves refresh and load-more; neither isRefresh nor extra changes the
        // request.
        detailsAdapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                // The params are read fresh from the adapter on each call: last_id comes from
                // currentPage and per_page from defaultPageSize, both as Long.
                val params = hashMapOf(
                    "last_id" to detailsAdapter.currentPage.toLong(),
                    "per_page" to detailsAdapter.defaultPageSize.toLong()
                )
                presenter.getUserPointList(params) { detailsAdapter.setResult(it) }
            }
        })
        // Called after the status view, the refresh layout and the task listener are attached, so
        // the adapter has all of them before the first load.
        detailsAdapter.swipeRefresh()
    }

    override fun requestDataResult(what: Int, o: Any?, o2: Any?) {}
}
