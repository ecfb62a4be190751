/*
 * Lists the user's past feedback and complaints page by page. The activity uses FeedBackPresenter,
 * and a DorlaLioBaseListAdapter holds the paging state. requestList builds page and page_size from
 * the adapter's current values and hands the result back through setResult. initLogic wires the
 * adapter to the refresh layout and status view, and its task listener triggers the later loads,
 * while initData loads the first page with a loading indicator.
 */
package com.dorlalio.takeaways.module.feedback.history

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.feedback.FeedbackHistoryInfo
import com.dorlalio.takeaways.databinding.ActivityFeedbackHistoryBinding
import com.dorlalio.takeaways.module.feedback.FeedBackContract
import com.dorlalio.takeaways.module.feedback.FeedBackPresenter
import com.dorlalio.takeaways.utils.secondFormatTime
import com.dorlalio.takeaways.utils.visible

/**
 * 反馈历史：按页列出提交过的反馈与投诉（类型、订单号、内容、时间、是否已回复）。
 */
class FeedbackHistoryActivity : DorlaLioActivity<FeedBackContract.Presenter, ActivityFeedbackHistoryBinding>(),
    FeedBackContract.FeedBackView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackHistoryActivity::class.java))
        }
    }

    /**
     * The adapter is created with the activity, so it exists before initLogic attaches it to the
     * views.
     */
    private val listAdapter = object : DorlaLioBaseListAdapter<FeedbackHistoryInfo>(R.layout.item_recycler_feedback_history) {
        override fun convert(holder: BaseViewHolder, item: FeedbackHistoryInfo) {
            holder.setText(R.id.tvTitle, if (item.hasReply()) R.string.feedback_replied else R.string.feedback_not_replied)
            holder.setText(R.id.tvTime, item.create_time.secondFormatTime())
            // The type title and value are hidden together when the item has no feedback type.
            // Their text is still set, so recycled holders don't keep values from an earlier item.
            visible(holder.getView(R.id.tvFeedbackTypeTitle), item.hasFeedbackType())
            visible(holder.getView(R.id.tvFeedbackType), item.hasFeedbackType())
            holder.setText(R.id.tvFeedbackType, item.feedbackType())
            // The same pattern applies to the order number rows.
            visible(holder.getView(R.id.tvOrderTitle), item.hasOrderNo())
            visible(holder.getView(R.id.tvOrder), item.hasOrderNo())
            holder.setText(R.id.tvOrder, item.order_no)
            holder.setText(R.id.tvContent, item.content)
        }
    }

    override fun createPresenter() = FeedBackPresenter(this)

    override fun createViewBinding() = ActivityFeedbackHistoryBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.history)
        get().recyclerView.layoutManager = LinearLayoutManager(this)
        get().recyclerView.adapter = listAdapter
        listAdapter.setRefreshLayout(get().refreshLayout)
        listAdapter.setMultipleStatusView(get().multipleStatusView)
        // Every task, whether a refresh or not, goes through this listener; isRefresh and extra
        // are not read. The page sent is whatever currentPage holds at that moment.
        listAdapter.setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
            override fun onTask(isRefresh: Boolean, extra: Any?) {
                // These loads pass false for the loading indicator; only initData shows one.
                requestList(false)
            }
        })
    }

    override fun initData() {
        // The first load shows a loading indicator.
        requestList(true)
    }

    private fun requestList(showLoading: Boolean) {
        // Both values are sent as strings because the history request takes a String-to-String
        // query map.
        val params = hashMapOf(
            "page" to listAdapter.currentPage.toString(),
            "page_size" to listAdapter.defaultPageSize.toString()
        )
        presenter.listFeedbackHistory(showLoading, params) {
            // The presenter turns a null list into an empty one, so setResult never receives null.
            listAdapter.setResult(it)
        }
    }
}
