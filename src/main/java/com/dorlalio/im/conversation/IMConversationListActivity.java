/*
 * Shows the signed-in user's conversation list, filled in pages of mPageSize rows and kept live by
 * two observers that initLogic registers with IMChatHelper and onDestroy removes. The first page
 * loads once after the connection callback supplies a user ID, and again whenever the base
 * observer reports msgType 2. Later pages load on scroll, using the adapter's last row as the
 * cursor, and addData decides from each page's size whether more can be asked for. Incoming
 * messages update, add or remove rows; an unknown conversation is looked up first in the database
 * and then on the server. Deleting a row asks for confirmation, calls the server, and removes the
 * row locally only on success.
 */
package com.dorlalio.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.im.base.IMAppManager;
import com.dorlalio.im.base.IMBaseObserver;
import com.dorlalio.im.base.IMChatBaseActivity;
import com.dorlalio.im.base.IMChatObserver;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatConversationDetailResult;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.DefaultResult;
import com.dorlalio.im.bean.IMChatParams;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.common.dialog.IMCommonConfirmDialog;
import com.dorlalio.im.conversation.adapter.IMConversationListAdapter;
import com.dorlalio.im.conversation.pop.IMConversationTitleTipsPopupWin;
import com.dorlalio.im.conversation.view.IMConversationEmptyView;
import com.dorlalio.im.conversation.view.IMConversationFooterView;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.interfaces.IMChatHttpCallBack;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.im.utils.IMChatUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @des 聊天会话列表页面
 */
public class IMConversationListActivity extends IMChatBaseActivity {
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page size for both the database and the server loads; a returned page shorter than this is
     * taken as the end of the data.
     */
    private int mPageSize = 20;
    private IMConversationListAdapter mIMConversationListAdapter;
    private IMChatParams mIMChatParams;
    private IMConversationTitleTipsPopupWin mIMConversationTitleTipsPopupWin;
    private IMConversationFooterView mIMConversationFooterView;

    /**
     * 跳转到聊天会话列表
     */
    public static void startChat(Context context, IMChatParams imDataBean) {
        Intent intent = new Intent(context, IMConversationListActivity.class);
        if (imDataBean != null) {
            intent.putExtra("im_data", imDataBean);
        }
        context.startActivity(intent);
    }

    /**
     * 关闭聊天会话列表页
     */
    public static void finishAndOut() {
        IMAppManager.finish(IMConversationListActivity.class);
    }

    @Override
    public int getContentViewLayout() {
        return R.layout.im_activity_conversation_list;
    }

    @Override
    protected void onDestroy() {
        // Removes the observers added at the end of initLogic, so a destroyed page gets no further
        // message or status callbacks.
        IMChatHelper.getInstance().removeChatObserver(mIMChatObserver);
        IMChatHelper.getInstance().removeBaseObserver(mIMBaseObserver);
        super.onDestroy();
    }

    @Override
    public boolean isContinue(Bundle savedInstanceState) {
        // When restored from saved state while the long connection is down, the page declines to
        // continue instead of showing a list that cannot load.
        if (savedInstanceState != null && !IMManager.getInstance().isConnect()) { // 长连接断开
            return false;
        }
        return super.isContinue(savedInstanceState);
    }

    @Override
    public void initLogic() {
        // Read before initRecyclerView and dealNextStep, because both of them use mIMChatParams.
        mIMChatParams = getIntent().getParcelableExtra("im_data");
        setToolbarTitle(R.string.im_chat_conversation_title);
        initView();
        initRefreshLayout();
        initRecyclerView();
        monitorConnectStatus();
        dealNextStep();
        // The observers are registered last because their handlers call the adapter, which must
        // already exist.
        IMChatHelper.getInstance().addChatObserver(mIMChatObserver);
        IMChatHelper.getInstance().addBaseObserver(mIMBaseObserver);
    }

    /**
     * socket连接成功后进行初始化加载会话列表
     */
    private boolean mIsHasInit = false;

    private void loadDataByInit() {
        // With an empty user ID the flag stays false, so a later callback can still trigger the
        // first load.
        if (!mIsHasInit && !TextUtils.isEmpty(IMUserManager.getInstance().getUserId())) { // socket连接成功,进行加载会话列表
            mIsHasInit = true;
            loadData();
        }
    }

    /**
     * 建立连接成功后执行的方法
     */
    @Override
    protected void callBackAfterBuildConnect(int actionCode) {
        if (TextUtils.isEmpty(IMUserManager.getInstance().getUserId())) { // 未获取到用户ID，退出聊天
            IMChatUtils.showMessageToast(IMConversationListActivity.this, getString(R.string.im_socket_connect_fail));
            finish();
        } else {
            loadDataByInit();
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        mSmartRefreshLayout = findViewById(R.id.imChatConversationRefresh);
        mRecyclerView = findViewById(R.id.imChatConversationRvContent);
        final ImageView imageView = findViewById(R.id.imToolbarTipsImg);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(IMChatThemeHelper.getConversationListHeaderTipsIcon(this));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap and reused, and each tap toggles it
                // between shown and dismissed.
                if (mIMConversationTitleTipsPopupWin == null) {
                    mIMConversationTitleTipsPopupWin = new IMConversationTitleTipsPopupWin(IMConversationListActivity.this);
                }
                if (mIMConversationTitleTipsPopupWin.isShowing()) {
                    mIMConversationTitleTipsPopupWin.dismiss();
                } else {
                    mIMConversationTitleTipsPopupWin.show(imageView);
                }
            }
        });
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Both gestures start off. addData turns load-more on only after a full page arrives, and
        // auto load-more then calls loadMoreData when the list reaches the bottom.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新已禁用
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();  // 加载更多数据
            }
        });
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mIMConversationListAdapter = new IMConversationListAdapter();
        IMConversationEmptyView imConversationEmptyView = new IMConversationEmptyView(this);
        mIMConversationListAdapter.setEmptyView(imConversationEmptyView);
        // Created once here; addData attaches it when paging ends and removes it when more pages
        // may follow.
        mIMConversationFooterView = new IMConversationFooterView(this);
        mRecyclerView.setAdapter(mIMConversationListAdapter);
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Change animations are turned off, so rows updated in place by incoming messages redraw
        // directly.
        if (animator != null) {
            // 取消列表项动画
            mRecyclerView.setItemAnimator(null);
        }
        // The adapter gets a service phone only when the caller passed a non-empty one.
        if (mIMChatParams != null && !TextUtils.isEmpty(mIMChatParams.service_phone)) { // 默认使用传入的服务电话
            mIMConversationListAdapter.setServicePhone(mIMChatParams.service_phone);
        }
    }

    /**
     * 判断外部传入聊天参数进行下一步操作
     * 如果指定会话id时进行跳转到会话页面
     */
    private void dealNextStep() {
        // Both missing params and a missing chat_id leave the page as a plain list; otherwise the
        // chat opens over the list, which still loads behind it.
        if (mIMChatParams == null) {
            return;
        } else if (TextUtils.isEmpty(mIMChatParams.chat_id)) { // 会话id
            return;
        }
        IMChatActivity.start(this, mIMChatParams);
    }

    /**
     * 从数据库中重新加载数据
     */
    private void reloadData() {
        // Reads the first page from the local database, starting from 0L, and replaces the shown
        // list with it.
        IMChatHelper.getInstance().getChatConversationListFromDB(this, 0l, mPageSize, new IMCallBack() {
            @Override
            public void callBack(int action, Object data1, Object data2) {
                List<ChatConversationBean> itemBeanList = (List<ChatConversationBean>) data1;
                addData(itemBeanList, false);
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Requests page 1 and replaces the whole list, so it serves as both the first load and the
        // reload after a reconnect.
        IMManager.getInstance().loadConversationList(this, 1, mPageSize, true, false, new IMCallBack<List<ChatConversationBean>>() {
            @Override
            public void callBack(int action, List<ChatConversationBean> data1, Object data2) {
                addData(data1, false);
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // The current last row is the cursor for the next page, and the results are appended
        // rather than replacing the list.
        ChatConversationBean itemBean = mIMConversationListAdapter.getLastData();
        IMManager.getInstance().loadMoreChatConversationList(this, itemBean, mPageSize, new IMCallBack<List<ChatConversationBean>>() {
            @Override
            public void callBack(int action, List<ChatConversationBean> data1, Object data2) {
                addData(data1, true);
            }
        });

    }

    /**
     * 重新连接时重新加载会话列表
     */
    private void refreshData(boolean isReConnection) {
        // Only true reloads; with false nothing is requested.
        if (isReConnection) { // 重新加载
            loadData();
        }
    }


    /**
     * 将列表加入到适配器中
     */
    private void addData(List<ChatConversationBean> itemBeanList, boolean isLoadMore) {
        // Returns if the views have not been set up yet.
        if (mSmartRefreshLayout == null) {
            return;
        }
        // A null list counts as size 0, so it ends paging like an empty page.
        int listSize = itemBeanList != null ? itemBeanList.size() : 0;
        // 判断是否是加载更多操作
        if (isLoadMore) { // 加载更多
            if (itemBeanList != null && itemBeanList.size() > 0) {
                // The row count before appending, used to find the row that was last.
                int lastIndex = mIMConversationListAdapter.getItemCount();
                mIMConversationListAdapter.addData(itemBeanList);
                if (lastIndex > 0) {
                    // Rebinds the row that was last before the append, now that new rows follow
                    // it.
                    mIMConversationListAdapter.notifyItemChanged(lastIndex - 1);
                }
            }
        } else { // 首次加载或者刷新
            // setList replaces every current row with this page.
            mIMConversationListAdapter.setList(itemBeanList);
        }
        // 判断是否还有数据是否添加底部提示布局
        if (listSize < mPageSize) {
            mIMConversationListAdapter.setFooterView(mIMConversationFooterView);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else { // 有更多数据
            mIMConversationListAdapter.removeAllFooterView();
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        // Posted so the loading indicators end after the adapter changes queued above.
        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        });
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            // Both are finished because addData serves both the first-load path and the load-more
            // path.
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }


    /**
     * 监听接收消息
     */
    private IMChatObserver mIMChatObserver = new IMChatObserver() {
        @Override
        public void receiveChatMessage(ChatMessage chatMessage, Object messageType) {
            dealReceiveChatMessage(chatMessage, messageType);
        }
    };

    /**
     * 处理接收到的消息
     */
    private void dealReceiveChatMessage(ChatMessage chatMessage, Object messageType) {
        // Messages without a chat_id are dropped, because every later step finds rows by chat_id.
        if (chatMessage == null || TextUtils.isEmpty(chatMessage.chat_id)) {
            return;
        }
        // messageType is compared as a string. "1" re-fetches the conversation detail and "2"
        // changes only name and avatar; both return before any other handling, and other values
        // fall through.
        if (messageType != null) { // 特殊处理消息
            String msgType = messageType.toString();
            if (TextUtils.equals(msgType, "1")) { //  需要重新获取会话详情进行更新聊天会话列表
                updateConversationDetail(chatMessage.chat_id);
                return;
            } else if (TextUtils.equals(msgType, "2")) { // 名字与头像更新
                if (mIMConversationListAdapter != null)
                    mIMConversationListAdapter.updateNameAndHead(chatMessage); // 更新标题与头像
                return;
            }
        }

        // A chat-end message removes the row and is never stored as the conversation's last
        // message.
        if (chatMessage.isChatEnd()) { // 接收到聊天结束消息
            dealChatEnd(chatMessage);
            return;
        }

        // 判断当前消息是否为添加到会话列表类型
        if (!chatMessage.isSaveToConversationList()) {
            return;
        }

        // 判断是否会话列表中是否存在该会话，存在进行更新即可
        if (!mIMConversationListAdapter.updateReceiveMessage(chatMessage, messageType) && !chatMessage.isWithdrawMessage()) {
            // 不存在时获取该会话的详情进行创建会话
            updateConversationDetail(chatMessage.chat_id);
        }
    }

    /**
     * 消息已读操作
     */
    private void dealChatMessageRead(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        // Updates read state only for a row matching a non-empty chat id.
        mIMConversationListAdapter.updateConversationRead(chatId);
    }

    /**
     * 监听IM内部操作行为
     */
    private IMBaseObserver mIMBaseObserver = new IMBaseObserver() {
        @Override
        public void observer(int msgType, Object data1, Object data2) {
            // Each msgType code is checked by its own if, so exactly one branch acts for a given
            // call.
            if (msgType == 1) {
                if (data1 != null) {
                    String chatId = data1.toString();
                    dealChatMessageRead(chatId); // 已读操作更新列表
                }
            }

            // msgType -1 closes this page.
            if (msgType == -1) { // 关闭操作关闭当前页面
                finish();
            }

            // 连接成功操作
            if (msgType == 2) {
                refreshData(true);
            }

            // 会话结束操作
            if (msgType == 5) {
                // msgType 5 removes the row whose chat id is in data1.
                String chatId = data1.toString();
                dealChatEnd(chatId);
            }

            // 重新从数据库加载数据
            if (msgType == 6) {
                reloadData();
            }

            // 更新会话名字与头像
            if (msgType == 7) {
                // msgType 7 is ignored unless data1 is a ChatConversationBean.
                if (data1 instanceof ChatConversationBean) {
                    updateConversationBaseDetail((ChatConversationBean) data1);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mIMConversationListAdapter.notifyTime();
        if (IMDataManager.isStoreClient()) { // 判断是否是商户端
            refreshData(false);
        }
    }

    /**
     * 获取会话详情更新或者添加到列表
     */
    private void updateConversationDetail(String chatId) {
        if (TextUtils.isEmpty(chatId)) { // 参数异常
            return;
        }
        // The user ID is read once, so the database lookup and the server lookup use the same
        // value.
        final String userId = IMUserManager.getInstance().getUserId();
        // 先从数据库中拿取，拿取不到就走接口获取
        IMManager.getInstance().getChatConversationDetailFromDB(userId, chatId, new IMCallBack<ChatConversationBean>() {
            @Override
            public void callBack(int action, ChatConversationBean chatConversationBean, Object data2) {
                if (chatConversationBean != null) {
                    updateOrAddConversation(chatConversationBean, true); // 更新到会话列表并滚动到顶部
                } else {
                    IMManager.getInstance().getChatConversationDetail(IMConversationListActivity.this, userId, chatId, false, false, new IMChatHttpCallBack<ChatConversationDetailResult>() {
                        @Override
                        public void onSuccess(ChatConversationDetailResult body, Object data2, Object data3) {
                            // updateOrAddConversation ignores a null chat_dto.
                            if (body != null) { // 创建会话
                                updateOrAddConversation(body.chat_dto, true); // 更新到会话列表并滚动到顶部
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新会话名字与头像
     */
    private void updateConversationBaseDetail(ChatConversationBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // 判断会客服会话
        if (!ChatMessage.sShowCustomerServiceChatInConversationList && itemBean.isChatCustomerService()) {
            return;
        }
        mIMConversationListAdapter.updateConversationBaseDetail(itemBean, false);
    }

    /**
     * 更新会话列表
     */
    private void updateOrAddConversation(ChatConversationBean itemBean, boolean isMoveToTop) {
        if (itemBean == null) {
            return;
        }
        // 判断会客服会话
        if (!ChatMessage.sShowCustomerServiceChatInConversationList && itemBean.isChatCustomerService()) { // 判断是否隐藏客服会话
            return;
        }
        // The adapter updates the matching row, or adds the row when none matches.
        mIMConversationListAdapter.updateConversation(itemBean, true);
        if (isMoveToTop) { // 滚动到顶部
            scrollTop();
        }
    }

    /**
     * 延迟平滑滚动到顶部
     */
    private void scrollTop() {
        if (mRecyclerView == null) {
            return;
        }
        // The 100 ms delay lets the adapter apply the change before the smooth scroll to row 0
        // starts.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.smoothScrollToPosition(0);
            }
        }, 100);
    }

    /**
     * 删除会话
     */
    private void startDeleteItem(final ChatConversationBean chatConversationBean, final int position) {
        if (chatConversationBean == null) {
            return;
        }
        // Nothing is deleted until the right button of the dialog is tapped.
        IMCommonConfirmDialog imCommonConfirmDialog = IMCommonConfirmDialog.build(this, null, chatConversationBean);
        imCommonConfirmDialog.setTitleStr(getString(R.string.im_reminder_tips));
        imCommonConfirmDialog.setMsgStr(getString(R.string.im_conversation_delete_msg));
        imCommonConfirmDialog.setLeftBtnTextStr(getString(R.string.im_cancel));
        imCommonConfirmDialog.setRightBtnTextStr(getString(R.string.im_confirm));
        imCommonConfirmDialog.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChatConversationItem(chatConversationBean, position);
            }
        });
        imCommonConfirmDialog.show();
    }

    /**
     * 通过接口删除会话
     */
    public void deleteChatConversationItem(final ChatConversationBean chatConversationBean, final int position) {
        // The row is removed only in onSuccess, so a failed server call leaves the list unchanged.
        IMManager.getInstance().deleteConversationRecord(IMConversationListActivity.this, chatConversationBean, new IMChatHttpCallBack<DefaultResult>() {
            @Override
            public void onSuccess(DefaultResult body, Object data2, Object data3) {
                removeChatConversationItem(chatConversationBean, position);
            }
        });
    }

    /**
     * 移除会话
     */
    public void removeChatConversationItem(final ChatConversationBean chatConversationBean, final int position) {
        // Removes by the given position, not by finding the bean in the list.
        mIMConversationListAdapter.removeAt(position);
    }

    /**
     * 处理会话结束
     */
    private void dealChatEnd(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        dealChatEnd(chatMessage.chat_id);
    }

    /**
     * 处理会话结束
     */
    private void dealChatEnd(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        // A negative position means the chat is not in the list (never loaded or already removed),
        // so nothing changes.
        int position = mIMConversationListAdapter.getConversationPositionByChatId(chatId);
        if (position < 0) {
            return;
        }
        mIMConversationListAdapter.removeAt(position);
    }


}
