package com.dorlalio.takeaways.module.message

import com.dorlalio.im.bean.ChatConversationBean
import com.dorlalio.im.bean.IMMessageInfo
import com.dorlalio.im.callback.IMCallBack
import com.dorlalio.library.base.base.IActivityInterface
import com.dorlalio.takeaway.libs.rx.bindEventAndSchedulersThread
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.im.IMParams
import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageItemBean
import com.dorlalio.takeaways.http.DorlaLioCommonObserver2
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.im.manager.EGetSIMManager
import com.dorlalio.takeaways.module.message.api.MessageApi
import com.dorlalio.takeaways.module.common.rx.DefaultErrorConsumer
import com.dorlalio.takeaways.module.common.rx.DefaultOnCompleteAction
import com.dorlalio.takeaways.utils.DorlaLioUtils

class MessageCenterPresenter(v: MessageCenterContract.MessageCenterView) :
    MessageCenterContract.Presenter(v, MessageCenterModel()) {

    private val messageApi by lazy { DorlaLioHttpManager.createService(MessageApi::class.java) }

    override fun listCategoryMessage(showLoading: Boolean) {
        requestMessageList(showLoading, null)
    }

    /**
     * Unread counts of the IM conversations, reported with the categories through
     * onListMessageResult.
     */
    override fun requestIMTalkMessageNum(t: List<MessageCategoryBean>) {
        // A view that is not a DorlaLioActivity gets no result at all.
        val activity = mView as? DorlaLioActivity<*, *> ?: return
        if (!DorlaLioUtils.isHasLogin()) {
            // When logged out the categories are reported with null IM info and no IM request is
            // made.
            mView.onListMessageResult(t.toMutableList(), null)
            return
        }
        activity.imPresenter.requestIMData(IMParams(), false, false) { params ->
            params ?: return@requestIMData
            EGetSIMManager.getUnreadMessageNum(activity, params, object : IMCallBack<Any> {
                override fun callBack(action: Int, data: Any?, extra: Any?) {
                    // Reported for any action; data that is not IMMessageInfo is passed as null.
                    mView.onListMessageResult(t.toMutableList(), data as? IMMessageInfo)
                }
            })
        }
    }

    /**
     * The categories from the backend as list items (type 0), then the IM unread counts.
     */
    override fun requestMessageList(showLoading: Boolean, callback: ((List<MessageItemBean>) -> Unit)?) {
        if (showLoading) {
            (mView as? IActivityInterface)?.showLoadingDialog(null)
        }
        // The work happens in doOnNext; errors and completion go to the default handlers.
        mModel.requestMessageList()
            .bindEventAndSchedulersThread(mView)
            .doOnNext { categories ->
                val items = categories.map { category ->
                    MessageItemBean().apply {
                        type = MessageItemBean.WHAT_MESSAGE_TAKEAWAY
                        obj = category
                    }
                }
                // The callback gets the items first; the IM counts arrive later through
                // onListMessageResult.
                callback?.invoke(items)
                requestIMTalkMessageNum(categories)
            }
            .subscribe({ }, DefaultErrorConsumer(mView), DefaultOnCompleteAction(mView))
    }

    /**
     * messageId 0 marks every notice read; callBack gets whether that was the whole set.
     */
    override fun updateAllRead(messageId: Int, callBack: (Any?, Boolean) -> Unit?) {
        // The time is sent in seconds, e.g. 1_000_500 ms gives 1000.
        messageApi.setMessageRead(messageId, 0, System.currentTimeMillis() / 1000)
            .bindEventAndSchedulersThread(mView)
            .subscribe(object : DorlaLioCommonObserver2<Any>(true, true, mView) {
                override fun onSuccess(t: Any?) {
                    // The response is passed on unchanged.
                    callBack(t, messageId == 0)
                }
            })
    }

    /**
     * The IM conversations (customer service left out), newest first; after messageItemBean when
     * loading more.
     */
    override fun requestIMMessageRecent(
        showLoading: Boolean,
        messageItemBean: MessageItemBean?,
        pageSize: Int,
        callback: ((List<MessageItemBean>) -> Unit)?
    ) {
        val activity = mView as? DorlaLioActivity<*, *>
        if (activity == null || !DorlaLioUtils.isHasLogin()) {
            // An empty page is still delivered, so a paging list can finish loading.
            callback?.invoke(emptyList())
            return
        }
        // 0 when there is no anchor or it is not a chat conversation, which requests the first
        // page.
        val beforeTime = (messageItemBean?.obj as? ChatConversationBean)?.last_time ?: 0L
        activity.imPresenter.requestIMData(IMParams(), showLoading, false) { params ->
            params ?: return@requestIMData
            EGetSIMManager.requestIMMessageList(activity, params, beforeTime, pageSize, object : IMCallBack<Any> {
                override fun callBack(action: Int, data: Any?, extra: Any?) {
                    // Non-list data gives an empty page and other element types are dropped; this
                    // runs for any action.
                    val list = (data as? List<*>)?.filterIsInstance<ChatConversationBean>() ?: emptyList()
                    callback?.invoke(list.map { bean ->
                        MessageItemBean().apply {
                            type = MessageItemBean.WHAT_MESSAGE_CHAT
                            obj = bean
                        }
                    })
                }
            })
        }
    }
}
