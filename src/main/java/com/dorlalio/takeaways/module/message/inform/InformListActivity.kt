/*
 * Shows one notice category as a paged list. The category read from the intent picks the adapter's
 * row layout and goes into every presenter call. The adapter's task listener asks the presenter
 * for a page keyed by the last item it holds. Results come back through onMessageList into
 * adapter.setResult, and finishRefresh ends the refresh indicator. For the order category only,
 * the right title view switches select mode. The top bar then toggles select-all, and the bottom
 * bar deletes the checked ids, leaves select mode and refreshes.
 */
package com.dorlalio.takeaways.module.message.inform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageInfoBean
import com.dorlalio.takeaways.databinding.ActivityInformListBinding
import com.dorlalio.takeaways.utils.DorlaLioAppLinkUtils

/**
 * Notices of one category (order or system), paged, opened from the message centre. A tap marks
 * the notice read and follows its link; order notices can be selected and deleted.
 */
class InformListActivity : DorlaLioActivity<InformListContract.Presenter, ActivityInformListBinding>(),
    InformListContract.InformListView {

    companion object {
        private const val EXTRA_CATEGORY = "inform_category"

        fun start(activity: Activity, category: Int) {
            activity.startActivity(Intent(activity, InformListActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY, category)
            })
        }
    }

    /**
     * If the extra is missing, the list falls back to the system category.
     */
    private val category: Int by lazy { intent.getIntExtra(EXTRA_CATEGORY, MessageCategoryBean.TYPE_SYSTEM) }

    /**
     * Built from category on first use, so the row layout is fixed for the life of the screen.
     */
    private val listAdapter: InformListAdapter by lazy { InformListAdapter(category) }

    override fun createPresenter(): InformListContract.Presenter = InformListPresenter(this)

    override fun createViewBinding() = ActivityInformListBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        setTitleValue(MessageCategoryBean.getTitle(category))
        val binding = get()
        binding.messageInfoRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.messageInfoRecyclerView.adapter = listAdapter.apply {
            setRefreshLayout(binding.messageInfoRefresh)
            setMultipleStatusView(binding.multipleStatusView)
            setOnTaskListener(object : DorlaLioBaseListAdapter.OnTaskListener {
                override fun onTask(isRefresh: Boolean, extra: Any?) {
                    // A refresh passes null, which the presenter sends as id 0 and time 0. Loading
                    // more passes the last item. Example: if the last item has id 57 and
                    // create_time 3600, the request is listMessage(category, 57, 3600).
                    presenter.listMessage(category, if (isRefresh) null else data.lastOrNull(), false)
                }
            })
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.let { onItemClick(it) }
            }
        }
        // Hidden for every category by default; only the order category can reveal them, through
        // setSelectMode.
        binding.selectLayoutTop.visibility = View.GONE
        binding.selectLayoutBottom.visibility = View.GONE
        if (category == MessageCategoryBean.TYPE_ORDER) {
            setRightView(R.string.select) { setSelectMode(!listAdapter.isSelectMode) }
            binding.selectLayoutTop.setOnClickListener {
                // Switches between all and none. If every item is checked the set is cleared;
                // otherwise every item with an id is added.
                listAdapter.selectAll(!listAdapter.isAllSelected())
                binding.ivSelect.isSelected = listAdapter.isAllSelected()
            }
            binding.tvAllDelete.setOnClickListener {
                // Takes a snapshot, because setSelectMode(false) in the callback clears the live
                // set. An empty selection makes no request and never calls back, so select mode
                // stays on.
                val ids = listAdapter.selectedIds.toList()
                presenter.deleteMessage(category, ids) {
                    setSelectMode(false)
                    listAdapter.swipeRefresh()
                }
            }
        }
    }

    override fun initData() {
        presenter.listMessage(category, null, true)
    }

    /**
     * selectedIds is cleared whenever select mode is turned off, and it only fills while select
     * mode is on. That means the set is already empty when the mode is entered, and resetting
     * ivSelect keeps the header check in step with it.
     */
    private fun setSelectMode(select: Boolean) {
        listAdapter.isSelectMode = select
        get().selectLayoutTop.visibility = if (select) View.VISIBLE else View.GONE
        get().selectLayoutBottom.visibility = if (select) View.VISIBLE else View.GONE
        get().ivSelect.isSelected = false
        rightView.setText(if (select) R.string.done else R.string.select)
    }

    private fun onItemClick(item: MessageInfoBean) {
        // In select mode a tap only toggles the check; it does not mark the notice read or open
        // its link.
        if (listAdapter.isSelectMode) {
            listAdapter.toggleSelect(item)
            get().ivSelect.isSelected = listAdapter.isAllSelected()
            return
        }
        // The local read flag changes only after the server confirms. The link below opens without
        // waiting for that, and opens even if the request fails.
        if (item.is_read != 1) {
            presenter.setMessageRead(category, item) {
                item.is_read = 1
                listAdapter.notifyDataSetChanged()
            }
        }
        if (!item.link.isNullOrEmpty()) {
            DorlaLioAppLinkUtils.openActivityByUri(this, Uri.parse(item.link))
        }
    }

    override fun onMessageList(list: List<MessageInfoBean>?) {
        // A null list here means the request failed.
        listAdapter.setResult(list)
    }

    override fun finishRefresh() {
        listAdapter.finishRefresh()
    }
}
