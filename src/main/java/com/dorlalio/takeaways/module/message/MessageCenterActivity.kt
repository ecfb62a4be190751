package com.dorlalio.takeaways.module.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.im.bean.ChatConversationBean
import com.dorlalio.im.bean.ChatMessage
import com.dorlalio.im.bean.IMMessageInfo
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.event.CommonEvent
import com.dorlalio.takeaways.bean.login.LoginEvent
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageItemBean
import com.dorlalio.takeaways.bean.message.MessageUnReadNum
import com.dorlalio.takeaways.databinding.ActivityMessageCenterBinding
import com.dorlalio.takeaways.module.common.dialog.CommonConfirmDialog
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.message.adapter.MessageCategoryAdapter
import com.dorlalio.takeaways.module.message.view.MessageCenterHeaderView
import com.dorlalio.takeaways.utils.DorlaLioUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.utils.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MessageCenterActivity : DorlaLioActivity<MessageCenterContract.Presenter, ActivityMessageCenterBinding>(), MessageCenterContract.MessageCenterView {

    private var vsNotificationRoot: View? = null
    private val pageSize: Int = 20

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageCenterActivity::class.java))
        }
    }

    override fun createPresenter(): MessageCenterContract.Presenter {
        return MessageCenterPresenter(this)
    }

    override fun createViewBinding(): ActivityMessageCenterBinding {
        return ActivityMessageCenterBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.message_center)
        updateNotificationEnabled()
        setRightIconView(R.mipmap.icon_message_clear, {
            CommonConfirmDialog(this).setMsg(R.string.clear_message_tip).setRightClickListener {
                updateReadMessage()
            }.show()
        })
        setTitleBold(true)
        viewBinding?.let {
            it.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = messageCategoryAdapter.apply {
                    addHeaderView(headerView)
                }
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {

                            val topHeight = 56f.dp().toFloat()
                            val totalDy = topHeight * 2
                            val firstView = layoutManager.findViewByPosition(0)
                            var alpha = abs(firstView?.top ?: 0) / totalDy
                            if (alpha < 0) alpha = 0f else if (alpha > 1) alpha = 1f
                            val argb = DorlaLioUtils.colorAlpha(Color.WHITE, alpha)
                            this@MessageCenterActivity.get().titleBar.commonToolbarLayout.setBackgroundColor(argb)

                            this@MessageCenterActivity.get().viewBg.alpha = 1f - alpha
                        }
                    }
                })
            }
            it.srRefreshLayout.apply {
                setOnRefreshListener {
                    requestMessageList(showLoading = false, refreshChatMessage = true)
                }
                setOnLoadMoreListener {
                    val lastBean = messageCategoryAdapter.data.lastOrNull()
                    if (lastBean != null && lastBean.obj is ChatConversationBean) {
                        listConversation(showLoading = false, lastBean, refresh = false)
                    }
                }
            }
        }
        BusinessHelper.initChat(this, showLoading = false)
    }

    override fun initData() {
        requestMessageList(showLoading = true, refreshChatMessage = true)
    }

    private fun startRefresh() {
        requestMessageList(showLoading = true, refreshChatMessage = false)
    }

    private fun updateReadMessage() {
        presenter.updateAllRead(0) { _, allRead ->
            startRefresh()
            updateChatMessageRead()
            if (allRead) EventBus.getDefault().post(MessageUnReadNum())
        }
    }

    private fun updateNotificationEnabled() {
        if (!DorlaLioUtils.isNotificationEnabled(this)) {
            initVsNotification()
        } else vsNotificationRoot?.visibility = View.GONE
    }

    override fun finishRefresh() {
        viewBinding?.srRefreshLayout?.finishRefresh()
        viewBinding?.srRefreshLayout?.finishLoadMore()
    }

    private fun initVsNotification() {
        if (vsNotificationRoot == null) vsNotificationRoot = get().vsNotification.inflate()
        vsNotificationRoot?.let {
            it.findViewById<View>(R.id.ivClose)?.setOnClickListener {
                vsNotificationRoot?.visibility = View.GONE
            }
            it.findViewById<View>(R.id.tvOpen)?.setOnClickListener {
                DorlaLioUtils.toSetting(this)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        updateNotificationEnabled()
        startRefresh()
    }

    override fun onListMessageResult(dataList: MutableList<MessageCategoryBean>, imMessageInfo: IMMessageInfo?) {

    }

    private val headerView: MessageCenterHeaderView by lazy {
        MessageCenterHeaderView(this)
    }

    private val spaceFootView: View by lazy {
        View(this).apply {
            setBackgroundColor(Color.WHITE)
            minimumHeight = 230
        }
    }

    private val messageCategoryAdapter: MessageCategoryAdapter by lazy {
        MessageCategoryAdapter(null).apply {
            addFooterView(spaceFootView)
        }
    }

    private fun requestMessageList(showLoading: Boolean = false, refreshChatMessage: Boolean = false) {
        presenter.requestMessageList(showLoading) { list ->
            headerView.setDataInfo(list)
            var unread = 0
            for (item in list) {
                unread += (item.obj as? MessageCategoryBean)?.unread ?: 0
            }
            EventBus.getDefault().post(MessageUnReadNum().apply { this.unread = unread })

            if (refreshChatMessage) {
                listConversation(showLoading, null, refresh = true)
            }
        }
    }

    private fun updateChatMessageRead() {
        messageCategoryAdapter.updateChatMessageAllRead()
    }

    private fun listConversation(showLoading: Boolean, messageItemBean: MessageItemBean?, refresh: Boolean) {
        presenter.requestIMMessageRecent(showLoading, messageItemBean, pageSize) {
            if (refresh) {
                viewBinding?.viewSpace?.visible(it.isNotEmpty())
                viewBinding?.viewEmpty?.visible(it.isEmpty())
                messageCategoryAdapter.updateDataList(it)
            } else messageCategoryAdapter.addData(it)

            finishRefresh()
            val hasMore = it.size >= pageSize
            viewBinding?.srRefreshLayout?.setEnableLoadMore(hasMore)
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        if (loginEvent.type == "loginOut") killMySelf()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(commonEvent: CommonEvent) {
        if (commonEvent.isIMMessage) {
            (commonEvent.obj as? ChatMessage)?.let {
                if (it.isSaveToConversationList) {
                    val chatConversationBean = commonEvent.obj2 as? ChatConversationBean
                    if (chatConversationBean != null) {
                        if (chatConversationBean.isChatCustomerService) return
                        messageCategoryAdapter.addOrInsertChatConversation(chatConversationBean)
                    }
                }
            }
        }
        if (commonEvent.isSyncMessage) { // 收到信息
            requestMessageList(false)
        }

        if (commonEvent.isUpdateChatConversationBaseInfo) {
            (commonEvent.obj as? ChatConversationBean)?.let {
                messageCategoryAdapter.updateChatMessageBaseInfo(it)
            }
        }
    }
}
