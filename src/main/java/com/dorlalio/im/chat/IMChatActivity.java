/*
 * Hosts one chat conversation, which is a one-to-one chat, a group chat or a customer-service
 * chat, from launch to teardown. start and build pack an IMChatParams into the intent. initLogic,
 * or onNewIntent when the chat id changes, parses it, registers three IMChatHelper observers,
 * wires the views and calls initData. initData waits for the connection; startInit then resolves
 * the chat id, the conversation detail and the member list, loads local, offline and server
 * history in that order, and finishes in initComplete. mIMChatParams, mChatId,
 * mChatConversationBean and mIMUserList are the shared state that nearly every step reads and
 * refills. Outgoing messages are built by buildChatMessage and routed by sendMessage by chat kind,
 * incoming ones arrive through the observers into dealReceiveChatMessage, and onDestroy removes
 * the observers again.
 */
package com.dorlalio.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorlalio.im.base.IMBaseObserver;
import com.dorlalio.im.base.IMChatBaseActivity;
import com.dorlalio.im.base.IMChatObserver;
import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.base.IMUserInfoObserver;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatConversationDetailResult;
import com.dorlalio.im.bean.ChatGroupBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatQABean;
import com.dorlalio.im.bean.ChatQAResult;
import com.dorlalio.im.bean.ChatQAResult2;
import com.dorlalio.im.bean.ChatRecordResult;
import com.dorlalio.im.bean.ChatUserListResult;
import com.dorlalio.im.bean.CustomerServiceBean;
import com.dorlalio.im.bean.DefaultResult;
import com.dorlalio.im.bean.HasOrderResult;
import com.dorlalio.im.bean.IMChatFileBean;
import com.dorlalio.im.bean.IMChatMenu;
import com.dorlalio.im.bean.IMChatParams;
import com.dorlalio.im.bean.IMChatSendObj;
import com.dorlalio.im.bean.IMConfig;
import com.dorlalio.im.bean.IMGreetings;
import com.dorlalio.im.bean.IMHotLine;
import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.bean.IMOrderContent;
import com.dorlalio.im.bean.IMQuickReplayBean;
import com.dorlalio.im.bean.IMQuickReplayResult;
import com.dorlalio.im.bean.IMTranslateResult;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.bean.IMVoiceConvertText;
import com.dorlalio.im.bean.aite.FormatRangBean;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.callback.IMDefaultHttpCallBack;
import com.dorlalio.im.chat.dialog.IMJoinChatDialog;
import com.dorlalio.im.chat.dialog.IMLoadingDialog;
import com.dorlalio.im.chat.view.IMChatBottomMenuView;
import com.dorlalio.im.chat.view.IMChatEnableTipsView;
import com.dorlalio.im.chat.view.IMChatLineUpView;
import com.dorlalio.im.chat.view.IMChatMessageListView;
import com.dorlalio.im.chat.view.IMChatVoiceIngView;
import com.dorlalio.im.chat.view.chat_content.IMChatContentBaseItem;
import com.dorlalio.im.common.IMCommonHelper;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.compress.IMCompressUtils;
import com.dorlalio.im.db.IMDatabaseHelper;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.helper.IMCallBackHelper;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.helper.IMChatThemeHelper;
import com.dorlalio.im.interfaces.IIMMenuListOnClickCallBack;
import com.dorlalio.im.interfaces.IIMMenuOnClickCallBack;
import com.dorlalio.im.interfaces.IMChatHttpCallBack;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.recorder.IMRecordManager;
import com.dorlalio.im.socket.SocketMessageHelper;
import com.dorlalio.im.thread.ThreadPoolManager;
import com.dorlalio.im.upload.IMUploadUtils;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.im.utils.IMChatUtils;
import com.dorlalio.im.utils.IMKeyboardUtils;
import com.dorlalio.im.utils.IMNetUtils;
import com.dorlalio.im.utils.IMUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面
 **/
public class IMChatActivity extends IMChatBaseActivity {

    /**
     * Parameters of the conversation on screen. onNewIntent swaps in a new object when the chat id
     * changes. The detail, chat-id and customer-service responses later fill in chat_type, the
     * group fields and the peer's id and name, so fields read early may still be empty.
     */
    private IMChatParams mIMChatParams;
    private IMChatBottomMenuView mIMChatBottomMenuView;
    private IMChatVoiceIngView mIMChatVoiceIngView;
    private IMChatMessageListView mIMChatMessageListView;
    private IMChatLineUpView mIMChatLineUpView;
    private IMChatEnableTipsView mIMChatEnableTipsView;
    private IMCompressUtils mIMCompressUtils;
    /**
     * Members of the current conversation. It is final and changed in place because the item click
     * callback hands this same list out through getUserList. updateCurrentChatUserForSingleChat
     * leaves it with one entry. formatMessageList and addChatMessageToList copy avatars and names
     * from it.
     */
    private final List<IMUser> mIMUserList = new ArrayList<>();

    /**
     * Chat id that most requests and database queries are keyed on. initData copies it from the
     * params; getChatIdByCustomerService or initChatId fill it in when the params arrived without
     * one.
     */
    private String mChatId;
    /**
     * QA counter that a question click and an agent assignment set back to 0.
     */
    private int mQAUnClickNum = 0;
    public boolean mShowEvaluateDialog = false;
    /**
     * Server detail of the conversation, or a placeholder with last_msg_id -1 built in
     * initChatConversationDetail when none came back. It stays null until that step, and its
     * last_msg_id decides whether offline and history pages are fetched after the local cache is
     * shown.
     */
    private ChatConversationBean mChatConversationBean;
    /**
     * Set by initConfig; until then qaIsOpen reports false.
     */
    private IMConfig mIMConfig;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Entry source read from the "im_from" extra. FROM_UPGRADE_GROUP changes how history is loaded
     * in loadChatMessageRecord and what initComplete does.
     */
    private int mFrom;
    public static final int FROM_DEFAULT = 0;//默认
    /**
     * Private because only startGroupChatAfterCreate opens the page with it, right after a group
     * has been created from this chat.
     */
    private static final int FROM_UPGRADE_GROUP = 1; //单聊升级到了群聊
    public static final int FROM_CONVERSATION_LIST = 2; //从聊天列表进入
    public static final int FROM_NOTIFICATION_SELF = 3; //通知栏

    /**
     * Messages per page for the local cache and for server history pages, except in
     * loadHistoryChatMessageBetweenMsgId, which uses 100.
     */
    private int mPageSize = 20;
    /**
     * Rebuilt by initPopWindow whenever the invite list changes; the right toolbar button shows
     * it.
     */
    private IMJoinChatDialog mIMJoinChatDialog;

    /**
     * Set when a queue request is sent. It is cleared when a response assigns an agent, when the
     * request fails, or when a line-up message arrives. hasLineUp treats it like a visible queue,
     * so a second tap does not send a second request.
     */
    private boolean mCalledService = false;//是否正在请求客服
    /**
     * Makes startInit run once per chat even if the connect callback fires again. onNewIntent
     * clears it before loading a different chat.
     */
    private boolean mIsHasInit = false;//是否初始化过了
    /**
     * Passed to each IMChatHttpCallBack built with it. clearAllRequest cancels every key it holds
     * when the page switches to another chat.
     */
    private List<String> mRequestKeyList = new ArrayList<>();//网络请求集合

    /**
     * Upper bound of one offline page. nextStepAfterLoadCacheChatMessage also caps the first page
     * at the offline count when that count is smaller.
     */
    private static final int OFFLINE_MESSAGE_PAGE_SIZE = 100;//离线消息的大小,一百条一次

    /**
     * IM聊天的启动入口
     *
     * @param context      上下文
     * @param imChatParams 参数
     */
    public static void start(Context context, IMChatParams imChatParams) {
        // Opens the chat with the source FROM_DEFAULT.
        start(context, imChatParams, FROM_DEFAULT);
    }

    /**
     * The source goes under "im_from" and is read back into mFrom by initLogic and onNewIntent.
     */
    public static void start(Context context, IMChatParams imChatParams, int from) {
        Intent intent = build(context, imChatParams);
        intent.putExtra("im_from", from);
        context.startActivity(intent);
    }

    /**
     * 构建打开聊天的intent
     *
     * @param context      context
     * @param imChatParams 参数
     * @return intent
     */
    public static Intent build(Context context, IMChatParams imChatParams) {
        // Params travel under "im_data". With null params the intent carries none; initLogic then
        // falls back to an "im_value" chat id and finishes if that is empty as well.
        Intent intent = new Intent(context, IMChatActivity.class);
        if (imChatParams != null) {
            intent.putExtra("im_data", imChatParams);
        }
        return intent;
    }

    /**
     * 页面布局文件
     */
    @Override
    public int getContentViewLayout() {
        return R.layout.im_activity_chat;
    }

    public boolean isChatCustomerService() {
        // Dereferences mIMChatParams without a check, so it may only be called after initLogic has
        // validated the params; isChatGroup and isChatSingle share this precondition.
        return mIMChatParams.isChatCustomerService();
    }

    public boolean isChatGroup() {
        return mIMChatParams.isChatGroup();
    }

    public String getOrderNo() {
        // Returns the params keyword, which createGroupChat passes along as the order number.
        if (mIMChatParams != null) {
            return mIMChatParams.keyword;
        }
        return null;
    }

    public boolean isChatSingle() {
        return mIMChatParams.isChatSingle();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean qaIsOpen() {
        // Reports QA as closed until initConfig has stored a config.
        if (mIMConfig == null) {
            return false;
        }
        return mIMConfig.qaIsOpen();
    }

    /**
     * 判断是否有离线消息
     *
     * @return true 存在离线消息
     */
    private boolean hasOfflineMessage() {
        // With params present this is offline_count > 0. Only when the params are missing does the
        // default 1 make it true.
        return getOfflineMessageCount(1) > 0;
    }

    /**
     * 进入排队了
     */
    private void setCalledServiceStatus(boolean status) {
        mCalledService = status;
    }

    /**
     * 退出/结束 排队
     */
    private void resetCalledServiceStatus() {
        setCalledServiceStatus(false);
    }

    /**
     * 等待加载时显示的文字
     */
    @Override
    protected String getWaitLoadingStr() {
        // Picks the waiting text by chat kind and, for single chats, by the peer's client type.
        // Groups and peers of any other type get the base text.
        if (isChatCustomerService()) {
            return getString(R.string.im_contact_ing_service);
        } else if (isChatSingle() && mIMChatParams.user != null) {
            if (mIMChatParams.user.isClientUser()) {
                return getString(R.string.im_contact_ing_user);
            } else if (mIMChatParams.user.isClientStore()) {
                return getString(R.string.im_contact_ing_store);
            } else if (mIMChatParams.user.isClientRider()) {
                return getString(R.string.im_contact_ing_rider);
            }
        }
        return super.getWaitLoadingStr();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the voice-recording overlay is visible, every touch goes to it and its result is
        // returned, so the rest of the screen gets no events until it hides.
        if (mIMChatVoiceIngView != null && mIMChatVoiceIngView.getVisibility() == View.VISIBLE) {
            return mIMChatVoiceIngView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 接收者id
     */
    public String getToId() {
        // In customer-service chats the recipient is the agent uid held by IMUserManager, not
        // anything in the params. Otherwise the params decide, and null comes back only when there
        // are no params.
        if (isChatCustomerService()) {
            return IMUserManager.getInstance().getCustomerServiceUid();
        }
        if (mIMChatParams != null) {
            return mIMChatParams.getToId();
        }
        return null;
    }

    /**
     * 获取离线消息的数量
     *
     * @param defaultValue 默认值
     */
    private int getOfflineMessageCount(int defaultValue) {
        // Returns offline_count even when it is 0; the default applies only without params.
        // Example: with offline_count 0 this gives 0, while getOfflineMessageCount(100) with null
        // params gives 100.
        if (mIMChatParams != null) {
            return mIMChatParams.offline_count;
        }
        return defaultValue;
    }

    /**
     * Last message id stored locally for the current user and chat, or -1 while no chat id is
     * known. It is compared with the server's last_msg_id to decide what still has to be fetched.
     */
    private long getLastMsgId() {
        if (TextUtils.isEmpty(mChatId)) {
            return -1L;
        } else {
            String uid = IMUserManager.getInstance().getUserId();
            return IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().queryLastMsgId(uid, mChatId);
        }
    }

    /**
     * A page restored from saved state while the socket is disconnected reports false. In every
     * other case the base class decides.
     */
    @Override
    public boolean isContinue(Bundle savedInstanceState) {
        /*
         * 页面被恢复且socket未连接时,不执行进入聊天的相关操作
         */
        if (savedInstanceState != null && !IMManager.getInstance().isConnect()) {
            return false;
        }
        return super.isContinue(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // Stops the recording overlay if it is showing, then passes null to the list to stop voice
        // playback.
        super.onStop();
        if (mIMChatVoiceIngView != null && mIMChatVoiceIngView.getVisibility() == View.VISIBLE) {
            mIMChatVoiceIngView.onStop();
        }
        stopVoicePlay(null);
    }

    public void stopVoicePlay(ChatMessage chatMessage) {
        if (mIMChatMessageListView != null) {
            mIMChatMessageListView.stopVoicePlay(chatMessage);
        }
    }

    @Override
    protected void onDestroy() {
        // The compressor exists only after a video was sent. The three removals mirror the add
        // calls in initLogic, and the current chat id saved in initChatConversationDetail is
        // cleared.
        if (mIMCompressUtils != null) {
            mIMCompressUtils.onDestroy();
        }
        IMChatBusinessHelper.removeCurrentChatId();
        IMChatHelper.getInstance().removeChatObserver(mIMChatObserver);
        IMChatHelper.getInstance().removeUserObserver(mIMUserInfoObserver);
        IMChatHelper.getInstance().removeBaseObserver(mIMBaseObserver);
        super.onDestroy();
    }

    /**
     * 聊天ID
     *
     * @return String
     */
    public String getChatId() {
        return mChatId;
    }

    @Override
    public void close() {
        /*
         * 如果当前正在转发,点中关闭按钮的时候,首先就是结束转发状态
         */
        if (mIMChatBottomMenuView.isCheckStatus()) {
            resetCheckStatus();
        } else {
            super.close();
        }
    }

    private void clearAllRequest() {
        // Cancels each tracked request by key; the list itself is not emptied here.
        for (int i = 0; i < mRequestKeyList.size(); i++) {
            String requestKey = mRequestKeyList.get(i);
            IMManager.getInstance().cancelRequest(requestKey);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reached when an existing instance is reused to open a conversation. A different chat id
        // cancels the old requests, resets the list, members, detail, init flag, input and panels,
        // then runs initData again. The same chat id only fetches offline messages.
        IMLogUtils.d("IMChatActivity onNewIntent execute");
        /*
         * 复用当前页面打开会话时会走到这里
         */
        super.onNewIntent(intent);

        String chatId;
        IMChatParams newParams;
        IMChatParams imChatParams = intent.getParcelableExtra("im_data");
        // Same fallback as initLogic: an "im_value" extra alone yields params with only chat_id
        // and a null chat_type, which later sends startInit through initForFromNoticeJoin. An
        // empty value closes the page.
        if (imChatParams == null) {
            String chatValue = intent.getStringExtra("im_value");
            if (TextUtils.isEmpty(chatValue)) {
                finish();
                return;
            }
            newParams = new IMChatParams();
            newParams.chat_id = chatValue;
            newParams.chat_type = null;
        } else {
            newParams = imChatParams;
        }
        mFrom = intent.getIntExtra("im_from", FROM_DEFAULT);

        if (newParams != null) {
            chatId = newParams.chat_id;
            // TextUtils.equals treats two nulls as equal, so two opens without a chat id count as
            // the same chat.
            if (!TextUtils.equals(chatId, mIMChatParams.chat_id)) {
                clearAllRequest();
                mIMChatParams = newParams;
                mIMChatMessageListView.reset();
                mIMUserList.clear();
                mChatConversationBean = null;

                // Cleared so that startInit, which returns early while this flag is set, runs
                // again for the new chat.
                mIsHasInit = false;

                clearInputText();
                hidePanelBoard();

                initData();
            } else {
                // Same chat: only offline messages are fetched, with the first message id
                // currently in the list as the paging threshold.
                loadOfflineChatMessageForOnNewIntent(mIMChatMessageListView.getFirstMsgId(), 1, OFFLINE_MESSAGE_PAGE_SIZE);
            }
        }
    }

    /**
     * 解析参数,初始化控件和监听,然后开始加载数据
     */
    @Override
    public void initLogic() {
        //数据解析
        mIMChatParams = getIntent().getParcelableExtra("im_data");
        // If the parcelable extra is absent, a bare chat id under "im_value" is accepted.
        // chat_type stays null, so startInit later fetches the detail to learn the chat kind.
        if (mIMChatParams == null) {
            String chatValue = getIntent().getStringExtra("im_value");
            if (!TextUtils.isEmpty(chatValue)) {
                mIMChatParams = new IMChatParams();
                mIMChatParams.chat_id = chatValue;
                mIMChatParams.chat_type = null;
            }
        }
        mFrom = getIntent().getIntExtra("im_from", FROM_DEFAULT);

        // No observer has been added and no view bound at this point, so finishing here leaves
        // before any of them is touched.
        if (mIMChatParams == null) {
            IMChatUtils.showMessageToast(this, "chat params is not invalid");
            finish();
            return;
        }

        IMLogUtils.d("DorlaLio_IM", mIMChatParams.toString());

        //设置监听
        IMChatHelper.getInstance().addChatObserver(mIMChatObserver);
        // The three observers added here are removed in onDestroy. mIMChatObserver delivers chat
        // messages, mIMUserInfoObserver delivers user changes, and mIMBaseObserver delivers
        // numbered actions.
        IMChatHelper.getInstance().addUserObserver(mIMUserInfoObserver);
        IMChatHelper.getInstance().addBaseObserver(mIMBaseObserver);

        //初始化控件
        mSmartRefreshLayout = findViewById(R.id.imChatContentRefresh);
        mIMChatBottomMenuView = findViewById(R.id.imChatMenu);
        mIMChatVoiceIngView = findViewById(R.id.imChatVoiceIngView);
        mIMChatMessageListView = findViewById(R.id.imChatContentList);
        mIMChatLineUpView = findViewById(R.id.imChatContentLineUp);
        mIMChatEnableTipsView = findViewById(R.id.imChatEnableTips);
        // Pulling down loads older messages; load-more at the bottom is switched off.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        //聊天消息(某一项)的点击事件监听
        mIMChatMessageListView.setIMChatContentItemOnClickCallBack(new IMChatContentBaseItem.IMChatContentItemOnClickCallBack() {
            // The items read the detail and the live member list through these callbacks, so they
            // see later updates without being rebound.
            @Override
            public ChatConversationBean getCurrentConversationDetail() {
                return mChatConversationBean;
            }

            @Override
            public List<IMUser> getUserList() {
                return mIMUserList;
            }

            @Override
            public void onClick(int from, ChatMessage item, Object obj, Object objOther) {
                // from selects the action. obj carries the item position as an Integer for 7, 8,
                // 11 and 12, a ChatQABean for 4, 5, 6 and 13, and an Object array of score and
                // text for 10. Codes not listed are ignored.
                switch (from) {
                    case 1://是否需要加入客服
                        // Code 1 shows a toast if an agent is already assigned. Otherwise it sends
                        // a queue request, which also shows a toast when a request is already
                        // pending.
                        if (IMUserManager.getInstance().hasCustomerService()) {
                            IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_customer_service_ing));
                        } else {
                            startRequestOnlineCustomerService(true);//拉起排队客服的提示
                        }
                        break;
                    case 2:
                        addContactCustomerServiceTipsChatMessage(IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS2);
                        break;
                    case 7://获取转发消息的列表
                        loadShareChatMessageRecordForBeInvite(item, (int) obj);
                        break;
                    case 8:
                        // Code 8: when objOther is present, it replaces the message text as the
                        // source of the translation.
                        String inputText = objOther != null ? objOther.toString() : null;
                        translateChatMessageContent(item, (int) obj, inputText);
                        break;
                    case 9:
                        withdrawMessage(item);
                        break;
                    case 10:
                        // objects[0] must be an Integer score. objects[1] may be null, which
                        // leaves the evaluation text null.
                        Object[] objects = (Object[]) obj;
                        int score = (int) objects[0];
                        String evaluateContent = objects[1] != null ? objects[1].toString() : null;
                        evaluate(item, score, evaluateContent);
                        break;
                    case 11:
                        convertTextForVoiceMessage(item, (int) obj);
                        break;
                    case 12:
                        convertTextHideForVoiceMessage(item, (int) obj);
                        break;
                    case 4://问题点击
                        // Code 4 resets the QA counter, shows the answer locally followed by a
                        // contact tip, and reports result type 1 for the question.
                        mQAUnClickNum = 0;
                        ChatQABean qaBean = (ChatQABean) obj;
                        addQAAnswerChatMessage(qaBean, true);
                        askQAResult(qaBean, 1);
                        break;
                    case 5:
                        // Codes 5 and 6 only report result types 3 and 2; nothing is added to the
                        // list.
                        ChatQABean qaBean1 = (ChatQABean) obj;
                        askQAResult(qaBean1, 3);
                        break;
                    case 6:
                        ChatQABean qaBean2 = (ChatQABean) obj;
                        askQAResult(qaBean2, 2);
                        break;
                    case 13:
                        // Code 13 sends the question title as the user's own message, adds the
                        // answer after it, and reports result type 1.
                        ChatQABean qaBean3 = (ChatQABean) obj;
                        sendQAChatMessage(qaBean3);
                        askQAResult(qaBean3, 1);
                        break;
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops the spinner at once when there is no chat id or no logged-in uid, since
                // both key the history queries.
                if (mIMChatParams == null || TextUtils.isEmpty(mIMChatParams.chat_id)) {
                    finishRefresh();
                    return;
                }
                String uid = IMUserManager.getInstance().getUserId();
                if (TextUtils.isEmpty(uid)) {
                    finishRefresh();
                    return;
                }

                // A group whose shared history has not been loaded, and whose list holds an invite
                // message (position >= 0), loads that shared record first. Every other case loads
                // the page before the first message shown, by its id and creation time.
                int position = mIMChatMessageListView.getFirstInviteChatMessage();
                if (isChatGroup() && mChatConversationBean != null && !mChatConversationBean.loadShareChatMessage() && position >= 0) {
                    ChatMessage chatMessage = mIMChatMessageListView.getChatMessageByPosition(position);
                    loadShareChatMessageRecordForBeInvite(chatMessage, position);
                } else {
                    Long fistMsgId = mIMChatMessageListView.getFirstMsgId();
                    Long fistMsgCreateTime = mIMChatMessageListView.getFirstMsgCreateTime();
                    loadMoreChatMessage(fistMsgId, fistMsgCreateTime);
                }
            }
        });

        mIMChatBottomMenuView.setIIMMenuOnClickCallBack(new IIMMenuOnClickCallBack() {
            @Override
            public boolean onClick(IMChatMenu item, Object obj) {
                // Every branch of this callback returns false.
                switch (item.id) {
                    case 0:
                        // Without network the send is refused and the input is left as typed.
                        if (!IMNetUtils.networkAvailable(IMChatActivity.this)) {
                            IMChatUtils.showMessageToast(IMChatActivity.this, R.string.im_network_error);
                            return false;
                        }
                        IMChatSendObj imChatSendObj = (IMChatSendObj) obj;
                        if (imChatSendObj != null) {
                            if (imChatSendObj.isSendText()) {
                                // Aite mode sends a message carrying the chosen users in extra.
                                // The input is cleared right after the send call, before any
                                // server echo.
                                if (mIMChatBottomMenuView.hasAiteMode()) {
                                    sendAiteTextMessage();
                                } else {
                                    sendTextMessage();
                                }
                                clearInputText();
                            } else if (imChatSendObj.isSendVoice()) {
                                startSendVoiceMessage(imChatSendObj);
                            }
                        }
                        break;
                    case 3://转发的点击事件
                        selectChatMessageComplete();
                        break;
                    case 6:
                        startRequestOnlineCustomerService(true);
                        break;
                    case 11:
                    case 12:
                    case 13:
                        // Codes 11 to 13 insert a mention of the first member with the matching
                        // client type. Each isAite check overwrites the previous result, so if
                        // several were true the rider lookup wins. With no matching member nothing
                        // is inserted.
                        IMUser imUser = null;
                        if (item.isAiteUser()) {
                            imUser = getUserByClientType("CLIENT");
                        }

                        if (item.isAiteStore()) {
                            imUser = getUserByClientType("STORE");
                        }

                        if (item.isAiteRider()) {
                            imUser = getUserByClientType("RIDER");
                        }

                        if (imUser != null) {
                            // The mention starts where the last existing range ends, and end is
                            // start plus the text length. Example: a 6-character text at start 10
                            // gives the range 10 to 16.
                            String text = "@" + item.titleValue + getString(R.string.im_space);
                            int start = mIMChatBottomMenuView.getChatInputView().getRangBeanEndIndex();
                            int end = start + text.length();
                            FormatRangBean formatRangBean = new FormatRangBean(start, end);
                            formatRangBean.setText(text);
                            formatRangBean.setImUser(imUser);
                            formatRangBean.setUploadFormatText(" ");
                            mIMChatBottomMenuView.getChatInputView().insert(formatRangBean);
                            openKeyboard(mIMChatBottomMenuView.getChatInputView());
                        }
                        break;
                    case 14:
                        // Code 14: the quick reply bean rides in item.obj and is sent as a text
                        // message.
                        IMQuickReplayBean imQuickReplayBean = (IMQuickReplayBean) item.obj;
                        sendQuickReplayMessage(imQuickReplayBean);
                        break;
                }
                return false;
            }
        });

        initData();
    }

    private void initData() {
        // Sets the title first and hides the right button until initRightBtn decides. It then
        // copies the chat id and starts connection monitoring; callBackAfterBuildConnect continues
        // once connected.
        initPageTitle();

        setRightBtnVisible(false);

        initRightBtn();

        mChatId = mIMChatParams.chat_id;

        monitorConnectStatus();
    }

    @Override
    protected void callBackAfterBuildConnect(int action) {

        /*
         * 没有IM_USER_ID的情况下,将finish()掉了这个页面
         */
        if (TextUtils.isEmpty(IMUserManager.getInstance().getUserId())) {
            // Without a user id no request can be keyed, so the page closes. The action argument
            // is not inspected.
            IMChatUtils.showMessageToast(this, getString(R.string.im_socket_connect_fail));
            finish();
            return;
        }

        /*
         * 开始初始化聊天数据
         */
        startInit();
    }

    private void startInit() {
        // Returns when this chat is already initialised or no user is logged in. A chat id without
        // chat_type comes from a bare "im_value" open, so the detail is fetched first to learn the
        // chat kind.
        if (mIsHasInit || TextUtils.isEmpty(IMUserManager.getInstance().getUserId())) {
            return;
        }

        mIsHasInit = true;

        if (!TextUtils.isEmpty(mChatId) && mIMChatParams.chat_type == null) {
            initForFromNoticeJoin();
        } else {
            initChatIdAndChatConversationDetail();
        }
    }

    /**
     * 请求QA配置
     */
    private void initConfig(boolean needRequestQA) {
        // Stores the config. When needRequestQA is true and the config enables QA, the QA list is
        // requested next and shown as a message.
        IMManager.getInstance().requestQAConfig2(mChatId, new IMChatHttpCallBack<IMConfig>(mRequestKeyList) {
            @Override
            public void onSuccess(IMConfig imConfig, Object requestId, Object extra) {
                if (requestId != null && TextUtils.isEmpty(mChatId)) {
                    if (!TextUtils.equals(mChatId, requestId.toString())) {
                        return;
                    }
                }
                mIMConfig = imConfig;
                //获取QA列表（客服相关的常见问题的内容）
                if (needRequestQA) {
                    if (qaIsOpen()) {
                        requestQAList2();
                    }
                }
            }
        });
    }

    /**
     * 只有chatId时,先查询会话详情补全聊天参数
     */
    private void initForFromNoticeJoin() {
        String uid = IMUserManager.getInstance().getUserId();
        // Fills chat_type from the detail, plus either the group name and id or the peer's id and
        // name. It then refreshes the title and continues on the normal path. A missing detail or
        // a failed request closes the page.
        IMManager.getInstance().getChatConversationDetail(this, uid, mChatId, true, true, new IMChatHttpCallBack<ChatConversationDetailResult>(mRequestKeyList) {
            @Override
            public void onSuccess(ChatConversationDetailResult result, Object requestId, Object extra) {
                if (result != null && result.chat_dto != null) {
                    if (requestId != null && TextUtils.isEmpty(mChatId)) {
                        if (!TextUtils.equals(mChatId, requestId.toString())) {
                            return;
                        }
                    }
                    mChatConversationBean = result.chat_dto;
                    mIMChatParams.chat_type = mChatConversationBean.chat_type;
                    if (mChatConversationBean.isGroupChat()) {
                        mIMChatParams.group_name = mChatConversationBean.to_name;
                        mIMChatParams.group_id = mChatConversationBean.to_id;
                    } else {
                        mIMChatParams.updateChatUserIdAndName(mChatConversationBean.to_id, mChatConversationBean.to_name);
                    }
                    initPageTitle();
                    initChatIdAndChatConversationDetail();
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                finish();
            }
        });
    }

    /**
     * 页面右边的按钮
     */
    private void initRightBtn() {
        // Customer-service chats show a call button only once a non-empty hotline arrives, so the
        // stored number is cleared first. Other chats show an invite button built from
        // invitation_user.
        if (isChatCustomerService()) {
            mIMChatParams.service_phone = null;
            IMManager.getInstance().getCustomerServiceHotLine(new IMDefaultHttpCallBack<IMHotLine>() {
                @Override
                public void onSuccess(IMHotLine result, Object requestId, Object extra) {
                    if (result != null && !TextUtils.isEmpty(result.hotline)) {
                        mIMChatParams.service_phone = result.hotline;
                        initCallPhoneMenu();
                    }
                }
            });
        } else {
            initJoinMenu(mIMChatParams.invitation_user);
        }
    }


    /**
     * 客服的电话按钮（不是IM的服务）
     */
    private void initCallPhoneMenu() {
        initRightBtn(IMChatThemeHelper.getCallPhoneIcon(this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the hotline stored by initRightBtn.
                IMChatUtils.callPhone(IMChatActivity.this, mIMChatParams.service_phone);
            }
        });
    }

    /**
     * 拉新进群
     */
    private void initJoinMenu(List<IMUser> userList) {

        // A null or empty invite list hides the right button instead of offering an empty dialog.
        if (userList == null || userList.isEmpty()) {
            setRightBtnVisible(false);
            return;
        }

        initPopWindow(userList);

        initRightBtn(IMChatThemeHelper.getJoinGroupIcon(this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                mIMJoinChatDialog.show();
            }
        });

    }

    /**
     * 拉起进群的对话框
     */
    private void initPopWindow(List<IMUser> userList) {
        // The old dialog is dismissed before a new one is built from the current list.
        if (mIMJoinChatDialog != null) {
            mIMJoinChatDialog.dismiss();
            mIMJoinChatDialog = null;
        }

        List<IMChatMenu> mData = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            IMUser user = userList.get(i);
            IMChatMenu invitationUser = new IMChatMenu();
            // Label priority is service, client user, store, then rider; any other member shows
            // its user_name. The menu id is the member's user_type, and obj keeps the member for
            // the selection callback.
            invitationUser.titleValue = user.isServiceUser() ? getString(R.string.im_e_gets_service) :
                    user.isClientUser() ? getString(R.string.im_invite_user) :
                            user.isClientStore() ? getString(R.string.im_invite_store) :
                                    user.isClientRider() ? getString(R.string.im_invite_rider) : user.user_name;
            invitationUser.id = user.user_type;
            invitationUser.obj = user;
            mData.add(invitationUser);
        }
        mIMJoinChatDialog = IMJoinChatDialog.build(this, mData);
        mIMJoinChatDialog.setIIMMenuOnClickCallBack(new IIMMenuListOnClickCallBack() {
            @Override
            public boolean onClick(List<IMChatMenu> list, Object obj) {
                // obj holds the list of members picked in the dialog and is cast without a check.
                List<IMUser> imUserList = (List<IMUser>) obj;
                startJoinChat(imUserList);
                return true;
            }
        });
    }

    /**
     * 开始拉新入群
     */
    private void startJoinChat(final List<IMUser> imUserList) {
        // An empty selection does nothing. The first non-null service member is removed from the
        // list, so the remaining members are joined directly while the service slot is filled by a
        // queue request. lineUp is 1 in groups and 0 otherwise.
        if (imUserList == null || imUserList.size() <= 0) {
            return;
        }

        IMUser serviceUser = null;
        for (int i = 0; i < imUserList.size(); i++) {
            IMUser imUser = imUserList.get(i);
            if (imUser == null) {
                continue;
            }

            if (imUser.isServiceUser()) {
                serviceUser = imUserList.remove(i);
                break;
            }
        }

        if (serviceUser != null) {
            final int lineUp = isChatGroup() ? 1 : 0;
            IMManager.getInstance().getLineUpCustomerService(lineUp, mIMChatParams.group_id, new IMChatHttpCallBack<CustomerServiceBean>() {
                @Override
                public void onSuccess(CustomerServiceBean result, Object requestId, Object extra) {
                    // In a group an empty result stops here. In a single chat a possibly empty
                    // bean goes on, and createGroupChat then marks the new group to queue for an
                    // agent.
                    if (lineUp == 1) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                    }
                    joinChatByUserId(result, imUserList);
                }

                @Override
                public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                    super.onFail(httpParams, errCode, errMsg);
                    // The server message is replaced by a fixed failure text.
                    errMsg = getString(R.string.im_customer_service_fail);
                    IMChatUtils.showMessageToast(IMChatActivity.this, errMsg);
                }
            });
        } else {
            joinChatByUserId(null, imUserList);
        }
    }

    private void joinChatByUserId(final CustomerServiceBean csUser, final List<IMUser> imUserList) {
        // Copies the members. If any lacks a user_id, the whole copy goes to changeUserUid and the
        // ids are assigned back by index. Example: for 3 members and 2 returned ids, the first two
        // are updated and the third keeps its old value. Extra ids are ignored, and a null result
        // stops silently.
        final List<IMUser> lastJoinChatUserList = new ArrayList<>();
        boolean uidNotEmpty = true;
        if (imUserList != null && imUserList.size() > 0) {
            for (int i = 0; i < imUserList.size(); i++) {
                IMUser imUser = imUserList.get(i);
                if (TextUtils.isEmpty(imUser.user_id)) {
                    uidNotEmpty = false;
                }
                lastJoinChatUserList.add(imUser);
            }
        }

        if (uidNotEmpty) {
            createOrJoinGroupChat(csUser, lastJoinChatUserList);
        } else {
            IMManager.getInstance().changeUserUid(lastJoinChatUserList, new IMDefaultHttpCallBack<ChatUserListResult>() {
                @Override
                public void onSuccess(ChatUserListResult result, Object requestId, Object extra) {
                    if (result != null) {
                        if (result.user_id_list != null) {
                            for (int i = 0; i < result.user_id_list.size(); i++) {
                                if (i < lastJoinChatUserList.size()) {
                                    lastJoinChatUserList.get(i).user_id = result.user_id_list.get(i);
                                }
                            }
                        }
                        createOrJoinGroupChat(csUser, lastJoinChatUserList);
                    }
                }
            });
        }
    }

    /**
     * 进入聊天页面
     */
    private void initChatIdAndChatConversationDetail() {
        // With a known chat id, customer-service chats look up the agent first and others load the
        // detail. Without one, groups cannot be resolved and close, customer-service chats ask for
        // their chat id, and single chats need a peer. The chat is then looked up by the peer's
        // user id, converting the peer first when that id is empty.
        if (!TextUtils.isEmpty(mChatId)) {
            if (!isChatCustomerService()) {
                initChatConversationDetail();
            } else {
                getCustomerServiceInfoByCurrentChatId();
            }
        } else {
            if (isChatGroup()) {
                IMChatUtils.showMessageToast(this, R.string.im_network_error);
                finish();
                return;
            }
            if (isChatCustomerService()) {
                getChatIdByCustomerService();
                return;
            }
            if (mIMChatParams.user == null) {
                finish();
                return;
            }
            final String userId = mIMChatParams.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                initChatId(userId);
            } else {
                // Converts the peer to a user id. An empty answer closes the page; otherwise the
                // id is stored in the params before the chat is looked up.
                IMManager.getInstance().changeUserUid(mIMChatParams.user, new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        String uid = null;
                        if (data != null) {
                            uid = data.toString();
                        }
                        if (TextUtils.isEmpty(uid)) {
                            IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_get_user_id_fail));
                            finish();
                            return;
                        }
                        if (!TextUtils.isEmpty(userId) && !TextUtils.equals(uid, userId)) {
                            return;
                        }
                        mIMChatParams.updateChatUserId(uid);
                        initChatId(uid);
                    }
                });
            }
        }
    }

    private void getCustomerServiceInfoByCurrentChatId() {
        // When the chat has an agent with a user id, the agent is recorded and the contact button
        // hidden; otherwise the button is shown. Success and failure both continue to the detail.
        IMManager.getInstance().getCustomerServiceInChat(this, mChatId, true, new IMChatHttpCallBack<CustomerServiceBean>(mRequestKeyList) {
            @Override
            public void onSuccess(CustomerServiceBean serviceUser, Object requestId, Object extra) {
                if (requestId != null && TextUtils.isEmpty(mChatId)) {
                    if (!TextUtils.equals(mChatId, requestId.toString())) {
                        return;
                    }
                }
                if (serviceUser != null && !TextUtils.isEmpty(serviceUser.user_id)) {
                    serviceUser.chat_id = mChatId;
                    IMUserManager.getInstance().initCustomerService(serviceUser);
                    mIMChatBottomMenuView.showOrHideContractCustomerService(false);//标识是否有人工客服
                } else {
                    mIMChatBottomMenuView.showOrHideContractCustomerService(true);//标识是否有人工客服
                }
                initChatConversationDetail();
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                IMUserManager.getInstance().initCustomerService(null);
                mIMChatBottomMenuView.showOrHideContractCustomerService(true);//标识是否有人工客服
                initChatConversationDetail();
            }
        });
    }

    private void getChatIdByCustomerService() {
        // The chat id is written to both mChatId and the params before the agent lookup that keys
        // on it.
        IMManager.getInstance().getCustomerServiceChatId(new IMChatHttpCallBack<CustomerServiceBean>(mRequestKeyList) {
            @Override
            public void onSuccess(CustomerServiceBean result, Object requestId, Object extra) {
                if (result != null && !TextUtils.isEmpty(result.chat_id)) {
                    mChatId = result.chat_id;
                    mIMChatParams.chat_id = mChatId;
                    getCustomerServiceInfoByCurrentChatId();
                } else {
                    String errMsg = getString(R.string.im_get_chat_id_fail);
                    IMChatUtils.showMessageToast(IMChatActivity.this, errMsg);
                    finish();
                }
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                IMChatUtils.showMessageToast(IMChatActivity.this, errMsg);
                finish();
            }
        });
    }

    /**
     * 通过点对点的uid，查询对应的聊天页面
     */
    private void initChatId(String to_id) {
        // The chat id comes from the returned message. A null message or a failure closes the
        // page, and a failure skips the toast when the page is already destroyed.
        IMManager.getInstance().getChatIdBySomeone(to_id, new IMChatHttpCallBack<ChatMessage>(mRequestKeyList) {
            @Override
            public void onSuccess(ChatMessage chatMessage, Object requestId, Object extra) {
                if (chatMessage != null) {
                    mChatId = chatMessage.chat_id;
                    initChatConversationDetail();
                } else {
                    IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_get_chat_id_fail));
                    finish();
                }
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                if (isDestroyed()) {
                    return;
                }
                IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_get_chat_id_fail));
                finish();
            }
        });
    }

    private void initChatConversationDetail() {
        // Saves the current chat id, which onDestroy clears again. Without a detail, a placeholder
        // with last_msg_id -1 is built from the params, so later steps can read
        // mChatConversationBean without null checks and end loading after the local cache.
        if (TextUtils.isEmpty(mChatId)) {
            finish();
            return;
        }
        IMChatBusinessHelper.saveCurrentChatId(mChatId);

        String uid = IMUserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        IMManager.getInstance().getChatConversationDetail(this, uid, mChatId, true, false, new IMChatHttpCallBack<ChatConversationDetailResult>(mRequestKeyList) {
            @Override
            public void onSuccess(ChatConversationDetailResult conversationDetailResult, Object requestId, Object extra) {
                if (requestId != null && TextUtils.isEmpty(mChatId)) {
                    if (!TextUtils.equals(mChatId, requestId.toString())) {
                        return;
                    }
                }
                List<IMUser> userList = null;
                if (conversationDetailResult != null) {
                    mChatConversationBean = conversationDetailResult.chat_dto;
                    userList = conversationDetailResult.user_list;
                }
                if (mChatConversationBean == null) {
                    mChatConversationBean = new ChatConversationBean();
                    mChatConversationBean.last_msg_id = -1L;
                    mChatConversationBean.chat_type = mIMChatParams.chat_type;
                    mChatConversationBean.chat_id = mChatId;
                    mChatConversationBean.to_id = mIMChatParams.getToId();
                }

                // Shows the queue position carried by the detail.
                updateLineUpNum(mChatConversationBean.getLineUpNum());

                // Groups whose detail came without members fetch them separately; a failure
                // continues with no members.
                if ((userList == null || userList.isEmpty()) && isChatGroup()) {
                    IMManager.getInstance().getUserListInGroup(IMChatActivity.this, getChatId(), false, new IMChatHttpCallBack<List<IMUser>>() {
                        @Override
                        public void onSuccess(List<IMUser> result, Object requestId, Object extra) {
                            initUserList(result);
                        }

                        @Override
                        public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                            super.onFail(httpParams, errCode, errMsg);
                            initUserList(null);
                        }
                    });
                } else {
                    initUserList(userList);
                }
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_network_error));
                finish();
            }
        });
    }

    private void initUserList(List<IMUser> userList) {
        // Replaces the member list before any check reads it.
        resetUserData(userList);

        if (userList != null && userList.size() > 0) {
            // A rider in a group that no longer lists them gets a toast and the conversation is
            // deleted for them. Base observers then receive action 5 with the chat id, and the
            // page closes.
            if (IMDataManager.isRiderClient() && isChatGroup()) {
                String selfUserId = IMUserManager.getInstance().getUserId();
                boolean hasSelf = false;
                for (int i = 0; i < userList.size(); i++) {
                    IMUser imUser = userList.get(i);
                    if (imUser != null && TextUtils.equals(imUser.user_id, selfUserId)) {
                        hasSelf = true;
                    }
                }
                if (!hasSelf) {
                    IMChatUtils.showMessageToast(this, R.string.rider_has_quick_group);
                    IMManager.getInstance().deleteConversationByChatId(selfUserId, mChatId);
                    IMChatHelper.getInstance().executeBaseObserver(5, mChatId, null);
                    finish();
                    return;
                }
            }
        }

        if (!isChatCustomerService()) {
            // Outside customer-service chats, the invite menu offers the service only while no
            // member is a service user.
            if (!IMChatBusinessHelper.containService(mIMUserList)) {
                addServiceForMenu();
            } else {
                removeServiceFormMenu();
            }
        }

        if (isChatSingle()) {
            // A single chat with no member first fetches the peer by the params user id; the
            // records load afterwards whatever the result.
            if (mIMUserList.size() <= 0 || mIMUserList.get(0) == null) {
                getCurrentChatUserInfoForSingleChat(mIMChatParams.getUserId(), new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        loadChatMessageRecord();
                    }
                });
                return;
            }
            updateCurrentChatUserForSingleChat(mIMUserList.get(0));
        }

        loadChatMessageRecord();
    }

    /**
     * 重新赋值成员列表数据
     */
    private void resetUserData(List<IMUser> userList) {
        // Clears, then copies, so a null or empty argument leaves no members.
        mIMUserList.clear();
        if (userList != null && userList.size() > 0) {
            mIMUserList.addAll(userList);
        }
    }

    /**
     * 加载聊天记录（优先加载本地的）
     */
    private void loadChatMessageRecord() {
        // After an upgrade to a group, the group's shared record is pulled before the cache is
        // read. load_share is then set to "0" in memory and, on a worker thread, in the database,
        // whatever the request returned.
        boolean isFromUpgradeGroup = mFrom == FROM_UPGRADE_GROUP;
        if (isFromUpgradeGroup && !TextUtils.isEmpty(mIMChatParams.group_id)) {
            IMManager.getInstance().getShareChatRecordByGroupId(mIMChatParams.group_id, mChatId, new IMCallBack() {
                @Override
                public void callBack(int action, Object data, Object extra) {
                    if (mChatConversationBean != null) {
                        mChatConversationBean.load_share = "0";
                    }
                    ThreadPoolManager.getInstance().execute(() -> {
                        String uid = IMUserManager.getInstance().getUserId();
                        IMDatabaseHelper.getInstance().getIMConversationListTableManager().updateLoadShare(uid, mChatId);
                    });
                    loadChatMessageRecordFromCache(true, false);
                }
            });
        } else {
            loadChatMessageRecordFromCache(true, false);
        }
    }

    /**
     * 查询本地聊天记录，然后根据量的多少，加载网络的聊天记录
     */
    private void loadChatMessageRecordFromCache(final boolean hasNeedStep, final boolean loadOrderAndGreetings) {
        // Reads the newest mPageSize local messages (-1 as the time bound), reverses them and
        // replaces the list, scrolled to the bottom. Example: rows returned as ids 30, 29, 28 are
        // shown 28, 29, 30. hasNeedStep continues to offline and server loading;
        // loadOrderAndGreetings runs afterLoadData.
        IMManager.getInstance().getChatRecordMessageByChatIdFromCache2(mChatId, -1L, mPageSize, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                List<ChatMessage> chatMessageList = (List<ChatMessage>) data;
                if (chatMessageList != null && chatMessageList.size() > 0) {
                    Collections.reverse(chatMessageList);
                }
                addData(chatMessageList, false, true);
                if (hasNeedStep) {
                    nextStepAfterLoadCacheChatMessage();
                }
                if (loadOrderAndGreetings) {
                    afterLoadData();
                }
            }
        });
    }

    private void nextStepAfterLoadCacheChatMessage() {
        // With no detail, or with a server last_msg_id that is null or not positive, loading ends
        // here. A local last id at least as large as the server's means nothing is missing. For
        // server 500 and local 480, offline pages are fetched.
        if (mChatConversationBean == null) {
            afterLoadData();
        } else {
            Long serverLastMsgId = mChatConversationBean.last_msg_id;
            if (serverLastMsgId != null && serverLastMsgId > 0) {
                long localLastMsgId = getLastMsgId();
                if (localLastMsgId >= serverLastMsgId) {
                    afterLoadData();
                } else {
                    if (hasOfflineMessage() || localLastMsgId < serverLastMsgId) {
                        // The first offline page size is min(offline_count, 100), or 100 when that
                        // is not positive. Examples: a count of 30 gives 30, 250 gives 100, and 0
                        // gives 100.
                        int pageSize = Math.min(getOfflineMessageCount(OFFLINE_MESSAGE_PAGE_SIZE), OFFLINE_MESSAGE_PAGE_SIZE);
                        loadOfflineChatMessage(localLastMsgId, 1, pageSize > 0 ? pageSize : OFFLINE_MESSAGE_PAGE_SIZE);
                    } else {
                        nextStepAfterLoadOfflineChatMessage(localLastMsgId, -1L);
                    }
                }
            } else {
                afterLoadData();
            }
        }
    }

    /**
     * 请求离线消息
     */
    private void loadOfflineChatMessage(final long localLastMsgIdForInit, final int page, final int pageSize) {
        String uid = IMUserManager.getInstance().getUserId();
        // Each page is sorted newest first, so its last element holds the page's smallest id. An
        // empty page or a failure hands over -1. A short page, or one whose smallest id is at
        // least localLastMsgIdForInit, hands over that smallest id; otherwise the next page is
        // requested. Example with pageSize 100 and local 480: a full page ending at 420 asks for
        // page 2.
        IMManager.getInstance().getChatRecordByOffline(uid, mChatId, page, pageSize, new IMChatHttpCallBack<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> data, Object requestId, Object extra) {
                if (data == null || data.size() == 0) {
                    nextStepAfterLoadOfflineChatMessage(localLastMsgIdForInit, -1L);
                    return;
                }
                IMChatBusinessHelper.sortByMsgIdDesc(data);
                long msgId = data.get(data.size() - 1).msg_id;
                if (data.size() < pageSize) {
                    nextStepAfterLoadOfflineChatMessage(localLastMsgIdForInit, msgId);
                    return;
                }
                if (data.get(data.size() - 1).msg_id != null && data.get(data.size() - 1).msg_id >= localLastMsgIdForInit) {
                    nextStepAfterLoadOfflineChatMessage(localLastMsgIdForInit, msgId);
                    return;
                }
                loadOfflineChatMessage(localLastMsgIdForInit, page + 1, pageSize);
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                nextStepAfterLoadOfflineChatMessage(localLastMsgIdForInit, -1L);
            }
        });
    }

    /**
     * 离线消息加载完毕后,补齐历史消息
     *
     * @param localLastMsgIdForInit 本地最大的msgId
     * @param firstMsgIdForOffline  本次离线消息最小的msgId
     */
    private void nextStepAfterLoadOfflineChatMessage(final long localLastMsgIdForInit, final long firstMsgIdForOffline) {
        // Decides which server gaps to fill before the final cache reload, which then runs
        // afterLoadData. With no offline messages (firstMsgIdForOffline <= 0), no local history
        // loads the newest page; otherwise the gap from the local last id up to the server's is
        // filled.
        if (mChatConversationBean == null) {
            loadChatMessageRecordFromCache(false, true);
            return;
        }

        if (firstMsgIdForOffline <= 0) {
            if (localLastMsgIdForInit <= 0) {
                loadHistoryChatMessage(mChatConversationBean.last_msg_id, true, new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        loadChatMessageRecordFromCache(false, true);
                    }
                });
            } else {
                loadHistoryChatMessageBetweenMsgId(localLastMsgIdForInit, mChatConversationBean.last_msg_id, true, new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        loadChatMessageRecordFromCache(false, true);
                    }
                });
            }
        } else {
            // Offline messages were received, so a read receipt goes out for the local last id,
            // read again from the database instead of reusing the value captured before the
            // offline pages.
            final long localLastMsgId = getLastMsgId();
            askReadLastMessage(localLastMsgId, true);

            // If the offline pages reach back to the old local last id, one gap remains: local
            // last id to the server's. Otherwise two gaps are filled in turn: old local last id to
            // the smallest offline id, then the current local last id to the server's. Example:
            // local 480 with smallest offline 470 fills one gap; with 495 it first fills 480 to
            // 495.
            if (firstMsgIdForOffline <= localLastMsgIdForInit) {
                loadHistoryChatMessageBetweenMsgId(localLastMsgId, mChatConversationBean.last_msg_id, true, new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        loadChatMessageRecordFromCache(false, true);
                    }
                });
            } else {
                loadHistoryChatMessageBetweenMsgId(localLastMsgIdForInit, firstMsgIdForOffline, false, new IMCallBack() {
                    @Override
                    public void callBack(int action, Object data, Object extra) {
                        loadHistoryChatMessageBetweenMsgId(localLastMsgId, mChatConversationBean.last_msg_id, true, new IMCallBack() {
                            @Override
                            public void callBack(int action, Object data, Object extra) {
                                loadChatMessageRecordFromCache(false, true);
                            }
                        });
                    }
                });
            }
        }
    }

    private void loadHistoryChatMessage(long msgId, boolean needFirstItem, final IMCallBack imCallBack) {
        // Fetches one server page of mPageSize ending at msgId and hands the raw result to the
        // callback.
        IMManager.getInstance().getHistoryChatRecordList(mChatId, msgId, mPageSize, needFirstItem, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                executeCallBack(imCallBack, action, data, extra);
            }
        });
    }

    private void loadHistoryChatMessageBetweenMsgId(long localLastMsgId, long serverLastMsgId, boolean needFirstItem, final IMCallBack imCallBack) {
        // Walks backwards from serverLastMsgId in pages of 100 until a page reaches localLastMsgId
        // or comes back short. Later pages pass needFirstItem false and count 99 as full. Example
        // with local 480 and server 700: a page ending at 601 recurses from 601, a 99-item page
        // ending at 502 recurses from 502, and a page ending at 403 stops. Only success is ever
        // reported to the callback.
        IMManager.getInstance().getHistoryChatRecordList(mChatId, serverLastMsgId, 100, needFirstItem, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                List<ChatMessage> chatMessageList = null;
                if (data instanceof ChatRecordResult) {
                    chatMessageList = ((ChatRecordResult) data).message_list;
                }
                int dataState = 100;
                if (!needFirstItem) {
                    dataState = dataState - 1;
                }
                if (chatMessageList == null || chatMessageList.size() <= 0 || chatMessageList.size() < dataState) {
                    IMCallBackHelper.executeSuccessCallBack(imCallBack);
                    return;
                }

                IMChatBusinessHelper.sortByMsgIdDesc(chatMessageList);
                long msgId = chatMessageList.get(chatMessageList.size() - 1).msg_id;
                if (msgId <= localLastMsgId) {
                    IMCallBackHelper.executeSuccessCallBack(imCallBack);
                } else {
                    loadHistoryChatMessageBetweenMsgId(localLastMsgId, msgId, false, imCallBack);
                }
            }
        });
    }

    /**
     * 加载被邀请进群的聊天记录
     */
    private void loadShareChatMessageRecordForBeInvite(final ChatMessage chatMessage, final int position) {
        // Requires a group id. On success load_share is set to "0" in the database and in memory,
        // and the invite item is redrawn. The shared messages are sorted ascending, so the last
        // one holds their largest id.
        String groupId = mIMChatParams.group_id;
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        IMManager.getInstance().getShareChatRecordByGroupId(groupId, mChatId, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                if (isSuccess(action) && data instanceof ChatRecordResult) {
                    ChatRecordResult result = (ChatRecordResult) data;

                    String uid = IMUserManager.getInstance().getUserId();
                    IMDatabaseHelper.getInstance().getIMConversationListTableManager().updateLoadShare(uid, mChatId);
                    if (mChatConversationBean != null) {
                        mChatConversationBean.load_share = "0";
                    }

                    mIMChatMessageListView.updateItemContentByMsgId(chatMessage);

                    IMChatBusinessHelper.sortByMsgIdAes(result.message_list);
                    long serverLastMsgId = -1L;
                    if (result.message_list != null && result.message_list.size() > 0) {
                        serverLastMsgId = result.message_list.get(result.message_list.size() - 1).msg_id;
                    }
                    // Without isAddToGroupLater, the page before the invite message is loaded.
                    // With it, the history between the invite and the largest shared id is fetched
                    // and everything before the invite is dropped from the list. The page before
                    // the new first message is then loaded.
                    if (!chatMessage.isAddToGroupLater()) {
                        loadMoreChatMessage(chatMessage.msg_id, chatMessage.create_time);
                    } else {
                        loadHistoryChatMessageBetweenMsgId(serverLastMsgId, chatMessage.msg_id, false, new IMCallBack() {
                            @Override
                            public void callBack(int action, Object data, Object extra) {
                                mIMChatMessageListView.removeAllMessageBeforeMsgId(chatMessage);
                                Long fistMsgId = mIMChatMessageListView.getFirstMsgId();
                                Long fistMsgCreateTime = mIMChatMessageListView.getFirstMsgCreateTime();
                                loadMoreChatMessage(fistMsgId, fistMsgCreateTime);
                            }
                        });
                    }
                } else {
                    IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_network_error));
                }
            }
        });
    }

    /**
     * 先从本地数据库加载更多聊天记录,本地没有时再从服务器拉取
     *
     * @param createTime 创建时间
     */
    private void loadMoreChatMessage(Long lastMsgId, Long createTime) {
        // Older local messages before createTime come first. Only when none exist is the server
        // asked for the page before lastMsgId, without that message itself. Both paths end the
        // refresh spinner and hand the reversed page to addMoreData.
        IMManager.getInstance().getChatRecordMessageByChatIdFromCache2(mChatId, createTime, mPageSize, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                List<ChatMessage> list = (List<ChatMessage>) data;
                if (list != null && list.size() > 0) {
                    finishRefresh();
                    Collections.reverse(list);
                    addMoreData(list);
                } else {
                    IMManager.getInstance().getHistoryChatRecordList(mChatId, lastMsgId, mPageSize, false, new IMCallBack() {
                        @Override
                        public void callBack(int action, Object data, Object extra) {
                            finishRefresh();
                            if (data instanceof ChatRecordResult) {
                                ChatRecordResult result = (ChatRecordResult) data;
                                if (result != null && result.message_list != null) {
                                    Collections.reverse(result.message_list);
                                    addMoreData(result.message_list);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private void initDataForReconnectionSuccess() {
        // The first displayed message id is captured before any request and later used as the
        // offline paging threshold.
        final long lastMessageId = mIMChatMessageListView.getFirstMsgId();

        if (isChatCustomerService()) {
            String uid = IMUserManager.getInstance().getUserId();
            if (TextUtils.isEmpty(uid)) {
                finish();
                return;
            }
            if (TextUtils.isEmpty(mChatId)) {
                finish();
                return;
            }
            boolean hasCustomerService = IMUserManager.getInstance().hasCustomerService();
            boolean hasLineUp = mIMChatLineUpView.getVisibility() == View.VISIBLE;

            // With an agent assigned or a visible queue, the chat's agent is queried again. A
            // found agent clears the queue view with 0, and both outcomes end in the offline
            // fetch.
            if (hasCustomerService || hasLineUp) {
                //重连后重新查询当前会话中的客服
                IMManager.getInstance().getCustomerServiceInChat(this, mChatId, true, new IMChatHttpCallBack<CustomerServiceBean>(mRequestKeyList) {
                    @Override
                    public void onSuccess(CustomerServiceBean serviceUser, Object requestId, Object extra) {
                        if (serviceUser != null && !TextUtils.isEmpty(serviceUser.user_id)) {
                            serviceUser.chat_id = mChatId;
                            IMUserManager.getInstance().initCustomerService(serviceUser);
                            mIMChatBottomMenuView.showOrHideContractCustomerService(false);//标识是否有人工客服

                            updateLineUpNum(0);
                        } else {
                            mIMChatBottomMenuView.showOrHideContractCustomerService(true);//标识是否有人工客服
                        }
                        loadOfflineChatMessageForOnNewIntent(lastMessageId, 1, OFFLINE_MESSAGE_PAGE_SIZE);
                    }

                    @Override
                    public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                        super.onFail(httpParams, errCode, errMsg);
                        IMUserManager.getInstance().initCustomerService(null);
                        mIMChatBottomMenuView.showOrHideContractCustomerService(true);//标识是否有人工客服
                        loadOfflineChatMessageForOnNewIntent(lastMessageId, 1, OFFLINE_MESSAGE_PAGE_SIZE);
                    }
                });
                return;
            }
        }
        loadOfflineChatMessageForOnNewIntent(lastMessageId, 1, OFFLINE_MESSAGE_PAGE_SIZE);
    }

    /**
     * Refresh variant of the offline paging. An empty first page leaves the list alone. An empty
     * later page, a short page, a failure, or a page whose smallest id is at least the threshold
     * reloads the cache without rerunning afterLoadData. A null smallest id, or one below the
     * threshold, asks for the next page; for threshold 480, a full page ending at 450 asks for
     * page 2.
     */
    private void loadOfflineChatMessageForOnNewIntent(final long localLastMsgIdForInit, final int page, final int pageSize) {
        if (TextUtils.isEmpty(mChatId)) {
            return;
        }
        String uid = IMUserManager.getInstance().getUserId();
        IMManager.getInstance().getChatRecordByOffline(uid, mChatId, page, pageSize, new IMChatHttpCallBack<List<ChatMessage>>() {
            @Override
            public void onSuccess(List<ChatMessage> data, Object requestId, Object extra) {
                if (data == null || data.size() == 0) //判断是不是首次拉取
                {
                    if (page != 1) {
                        loadChatMessageRecordFromCache(false, false);
                    }
                    return;
                }
                IMChatBusinessHelper.sortByMsgIdDesc(data);
                if (data.size() < pageSize) {
                    loadChatMessageRecordFromCache(false, false);
                    return;
                }
                if (data.get(data.size() - 1).msg_id == null || data.get(data.size() - 1).msg_id < localLastMsgIdForInit) {
                    loadOfflineChatMessageForOnNewIntent(localLastMsgIdForInit, page + 1, pageSize);
                    return;
                }
                loadChatMessageRecordFromCache(false, false);
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                loadChatMessageRecordFromCache(false, false);
            }
        });
    }

    private void reloadData() {
        // Rereads the newest local page without the follow-up loading steps.
        loadChatMessageRecordFromCache(false, false);
    }

    private void addData(List<ChatMessage> listData, boolean isAdd, boolean needScrollBottom) {
        // Sender names and avatars are filled in before display. isAdd appends; otherwise the
        // whole list is replaced.
        if (mIMChatMessageListView == null) {
            return;
        }

        List<ChatMessage> finalList = formatMessageList(listData);

        if (isAdd) {
            mIMChatMessageListView.addLastData(finalList, needScrollBottom);
        } else {
            mIMChatMessageListView.setData(finalList, needScrollBottom);
        }
    }

    private void addMoreData(List<ChatMessage> list) {
        if (mIMChatMessageListView == null) {
            return;
        }
        List<ChatMessage> finalList = formatMessageList(list);

        mIMChatMessageListView.addMoreData(finalList);
    }

    private void afterLoadData() {
        // In customer-service chats without an agent, a translate message is added locally before
        // the scroll and initComplete.
        if (isChatCustomerService() && !IMUserManager.getInstance().hasCustomerService()) {
            addTranslateChatMessage();
        }
        scrollBottomWhenLoadComplete();

        initComplete();
    }

    private void initComplete() {
        // Normal entries send a read receipt when connected and check whether chatting is allowed.
        // A group opened after an upgrade instead queues for an agent if createGroupChat flagged
        // it. Quick replies, the title tag and, for customer-service chats without an agent, the
        // QA config follow.
        initMenuBtnView();
        if (mFrom != FROM_UPGRADE_GROUP) {
            if (IMManager.getInstance().isConnect()) {
                askReadLastMessage(null, true);
            }

            //请求可否聊天
            requestCanChat();
        } else if (mIMChatParams.needLineUpAfterCreateGroupSuccess) {
            startRequestOnlineCustomerService(true);
        }
        initQuickReply();

        initTitleTag();

        if (isChatCustomerService() && !IMUserManager.getInstance().hasCustomerService()) {
            initConfig(true);//获取QA列表（客服相关的常见问题的内容）
        }
    }

    /**
     * 初始化底部菜单按钮
     */
    private void initMenuBtnView() {
        if (mIMChatBottomMenuView == null) {
            return;
        }

        // Only customer-service chats report an assigned agent to the menu.
        boolean hasCustomerService = false;
        if (isChatCustomerService()) {
            hasCustomerService = IMUserManager.getInstance().hasCustomerService();
        }

        mIMChatBottomMenuView.initMenuBtnView(mIMChatParams, hasCustomerService, mIMUserList);
    }

    private void initTitleTag() {
        // The tag is hidden first. Groups show the group tag; single chats show the peer's tag
        // only when a resource id above 0 comes back.
        ImageView toolbarTitleImage = getToolbarTitleImage();
        if (toolbarTitleImage != null) {
            toolbarTitleImage.setVisibility(View.GONE);
            if (isChatGroup()) {
                int resId = IMChatBusinessHelper.toGroupImageTag(this, !IMDataManager.isUserClient());
                toolbarTitleImage.setImageResource(resId);
                toolbarTitleImage.setVisibility(View.VISIBLE);
            }
            if (isChatSingle()) {
                if (mIMUserList != null && mIMUserList.size() > 0 && mIMUserList.get(0) != null) {
                    int resId = IMChatBusinessHelper.toUserImageTag(this, mIMUserList.get(0), !IMDataManager.isUserClient());
                    if (resId > 0) {
                        toolbarTitleImage.setImageResource(resId);
                        toolbarTitleImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void requestCanChat() {
        // Customer-service chats skip this. Groups send every member id except nulls, service
        // users and the current user, comma separated; single chats send the recipient id.
        // Example: members self, B, a service user and C give "B,C". With no id, no request is
        // made.
        if (isChatCustomerService()) {
            return;
        }
        StringBuilder sb = new StringBuilder();

        String uid = IMUserManager.getInstance().getUserId();
        IMUser imUser;
        if (isChatGroup()) {
            if (mIMUserList.size() <= 0) {
                return;
            }
            for (int i = 0; i < mIMUserList.size(); i++) {
                imUser = mIMUserList.get(i);
                if (imUser == null) {
                    continue;
                }
                if (imUser.isServiceUser()) {
                    continue;
                }
                if (TextUtils.equals(uid, imUser.user_id)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(imUser.user_id);
            }
        } else {
            String toId = getToId();
            if (!TextUtils.isEmpty(toId)) {
                sb.append(toId);
            }
        }

        if (sb.length() <= 0) {
            return;
        }
        IMManager.getInstance().requestCanChat(this,mChatId, sb.toString(), new IMChatHttpCallBack<HasOrderResult>(mRequestKeyList) {
            @Override
            public void onSuccess(HasOrderResult hasOrderResult, Object requestId, Object extra) {
                if (requestId != null && TextUtils.isEmpty(mChatId)) {
                    if (!TextUtils.equals(mChatId, requestId.toString())) {
                        return;
                    }
                }
                // A null result or status true leaves the page as it is. Status false hides the
                // bottom menu and the right button and shows the disabled tips.
                if (hasOrderResult == null || hasOrderResult.status) {
                    return;
                }
                mIMChatBottomMenuView.setVisibility(View.GONE);
                mIMChatEnableTipsView.setVisibility(View.VISIBLE);
                setRightBtnVisible(false);
            }
        });
    }

    private void initQuickReply() {
        // Groups get no quick replies. A non-empty list fills the menu and rebuilds its buttons.
        if (isChatGroup()) {
            return;
        }

        //请求快速回复
        IMManager.getInstance().requestQuickReplyList(mChatId, new IMChatHttpCallBack<IMQuickReplayResult>(mRequestKeyList) {
            @Override
            public void onSuccess(IMQuickReplayResult imQuickReplayResult, Object requestId, Object extra) {
                if (requestId != null && TextUtils.isEmpty(mChatId)) {
                    if (!TextUtils.equals(mChatId, requestId.toString())) {
                        return;
                    }
                }

                if (imQuickReplayResult == null) {
                    return;
                }
                List<IMQuickReplayBean> quickReplayBeanList = imQuickReplayResult.getTextRecords();

                if (quickReplayBeanList == null || quickReplayBeanList.isEmpty()) {
                    return;
                }

                if (mIMChatBottomMenuView != null) {
                    mIMChatBottomMenuView.initQuickReplyData(quickReplayBeanList);
                    initMenuBtnView();
                }
            }
        });
    }

    private void requestOrderDetailAndSend(final String orderNo, String keywordType, final IMCallBack imCallBack) {
        // The callback gets -1 when there is no order number, when an order was already sent today
        // to this chat and recipient, when no content returns, or on failure. It gets 0 with the
        // request id after sending.
        if (TextUtils.isEmpty(orderNo)) {
            executeCallBack(imCallBack, -1, null, null);
            return;
        }
        boolean isSend = IMChatBusinessHelper.getSendOrderStatusInToday(mChatId, getToId());
        if (isSend) {
            executeCallBack(imCallBack, -1, null, null);
            return;
        }
        IMManager.getInstance().requestPlatformResource(orderNo, keywordType, new IMChatHttpCallBack<IMOrderContent>() {
            @Override
            public void onSuccess(IMOrderContent imOrderContent, Object requestId, Object extra) {
                if (imOrderContent == null) {
                    executeCallBack(imCallBack, -1, null, null);
                    return;
                }
                sendOrderMessage(orderNo, imOrderContent);
                executeCallBack(imCallBack, 0, requestId, null);
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                executeCallBack(imCallBack, -1, null, null);
            }
        });
    }

    private void scrollBottomWhenLoadComplete() {
        if (mIMChatMessageListView == null) {
            return;
        }
        mIMChatMessageListView.scrollBottom(300L, 1500L);
    }

    private void createOrJoinGroupChat(CustomerServiceBean serviceBean, List<IMUser> userList) {
        // Single chats become a new group. Groups first add a non-empty agent as a member with
        // user_type 2, the same value the other service-member paths use, then join.
        if (isChatSingle()) {
            createGroupChat(serviceBean, userList, null);
        } else if (isChatGroup()) {
            if (serviceBean != null && !serviceBean.isEmpty()) {
                IMUser imUser = new IMUser();
                imUser.user_id = serviceBean.user_id;
                imUser.user_type = 2;

                userList.add(imUser);
            }
            joinGroupChat(userList);
        }
    }

    /**
     * 加入群聊
     */
    private void joinGroupChat(final List<IMUser> userList) {
        IMManager.getInstance().addUserToGroupChat(userList, mIMChatParams.group_id, new IMChatHttpCallBack<DefaultResult>() {
            // On success each joined id is looked up and appended to the members as its answer
            // arrives. The joined users leave the invite list, and the invite button is rebuilt.
            @Override
            public void onSuccess(DefaultResult result, Object requestId, Object extra) {
                if (userList != null && userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        final String userId = userList.get(i).user_id;
                        IMManager.getInstance().requestUserInfoByUserId(null, userId, false, new IMChatHttpCallBack<IMUser>() {
                            @Override
                            public void onSuccess(IMUser result, Object requestId, Object extra) {
                                if (result != null) {
                                    mIMUserList.add(result);
                                }
                            }
                        });
                    }
                }
                IMChatBusinessHelper.removeInvitationUser(mIMChatParams.invitation_user, userList);
                initJoinMenu(mIMChatParams.invitation_user);
            }
        });
    }

    /**
     * 转发完毕,用选中的消息创建群聊
     */
    private void selectChatMessageComplete() {
        // Builds a group from the selected messages and the member choice held by the list view.
        List<ChatMessage> selectList = mIMChatMessageListView.getSelectChatMessageList(true);
        List<IMUser> imUserList = mIMChatMessageListView.getCreateUserList();
        createGroupChat(null, imUserList, selectList);
    }

    /**
     * 创建群聊，如果有转发的消息，则携带要转发的消息体
     */
    private void createGroupChat(CustomerServiceBean serviceBean, final List<IMUser> userList, final List<ChatMessage> messageList) {
        // Inserts the params user at index 0 of the caller's list, which is changed in place. An
        // empty agent bean marks the new group to queue for an agent; a non-empty one joins as a
        // member with user_type 2.
        IMUser selfImUser = mIMChatParams.user;

        userList.add(0, selfImUser);

        boolean needLineUp = false;
        if (serviceBean != null) {
            if (serviceBean.isEmpty()) {
                needLineUp = true;
            } else {
                IMUser serviceUser = new IMUser();
                serviceUser.user_id = serviceBean.user_id;
                serviceUser.user_type = 2;
                userList.add(serviceUser);
            }
        }
        final boolean needLineUpAfterCreateGroupSuccess2 = needLineUp;
        IMManager.getInstance().createGroupChat(this, mChatId, selfImUser, userList, messageList, getOrderNo(), new IMChatHttpCallBack<ChatGroupBean>() {
            @Override
            public void onSuccess(ChatGroupBean chatGroupBean, Object requestId, Object extra) {
                // A null group counts as failure; the toast and reset run only while the page is
                // alive.
                if (chatGroupBean == null) {
                    IMLogUtils.d("创建群聊失败");
                    if (!isDestroyed()) {
                        IMChatHelper.getInstance().showMessageToast(IMChatActivity.this, getString(R.string.im_create_group_fail));
                        resetCheckStatus();
                    }
                } else {
                    // The new page gets group params and the invite list minus the users just
                    // added. It opens with FROM_UPGRADE_GROUP, which makes it pull the group's
                    // shared record first.
                    IMChatParams imChatParams = new IMChatParams();
                    imChatParams.chat_id = chatGroupBean.chat_id;
                    imChatParams.chat_type = IMConstant.CHAT_TYPE_GROUP;
                    imChatParams.group_id = chatGroupBean.group_id;
                    imChatParams.group_name = chatGroupBean.group_name;
                    imChatParams.needLineUpAfterCreateGroupSuccess = needLineUpAfterCreateGroupSuccess2;
                    IMChatBusinessHelper.removeInvitationUser(mIMChatParams.invitation_user, userList);
                    imChatParams.invitation_user = mIMChatParams.invitation_user;

                    resetCheckStatus();
                    startGroupChatAfterCreate(imChatParams);
                }
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);

                IMLogUtils.d("创建群聊失败: 原因 = " + errMsg);

                if (!isDestroyed()) {
                    IMChatHelper.getInstance().showMessageToast(IMChatActivity.this, getString(R.string.im_create_group_fail));
                    resetCheckStatus();
                }
            }
        });
    }

    /**
     * 结束转发选择状态
     */
    private void resetCheckStatus() {
        // Leaves selection mode in the menu, title and list, then shows the right button again.
        if (mIMChatBottomMenuView == null) {
            return;
        }

        /*
          重置为非转发状态
         */
        mIMChatBottomMenuView.refreshCheckStatus(false);

        initPageTitle();

        mIMChatMessageListView.endSelectShareMessage();

        setRightBtnVisible(true);
    }

    private void startGroupChatAfterCreate(IMChatParams imChatParams) {
        // Opens the new group page and subscribes its chat id with the argument "1".
        start(this, imChatParams, FROM_UPGRADE_GROUP);
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.chat_id = imChatParams.chat_id;
        IMChatHelper.getInstance().subscribeChatMessage(chatMessage, "1");
    }

    private void getGreetingsInfo(final Integer sceneType, final IMCallBack imCallBack) {
        IMManager.getInstance().getGreetings(sceneType, new IMChatHttpCallBack<IMGreetings>() {
            @Override
            public void onSuccess(IMGreetings imGreetings, Object requestId, Object extra) {
                boolean isCustomerService = sceneType == 1;
                if (imGreetings != null) {
                    addGreetingsChatMessage(imGreetings);
                    if (!isCustomerService) {
                        IMUserManager.getInstance().hasCustomerService();
                    }
                }

                if (!isCustomerService) {
                    addTranslateChatMessage();
                }
                if (isCustomerService && isChatSingle()) {
                    addTranslateChatMessage();
                }
                executeCallBack(imCallBack, 0, requestId, extra);
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);

                addTranslateChatMessage();
                executeCallBack(imCallBack, -1, null, null);
            }
        });
    }

    private void initPageTitle() {
        // Customer-service chats keep a fixed title. Others take the params' chat title, which
        // updateCurrentChatUserForSingleChat and updateGroupName keep current.
        if (isChatCustomerService()) {
            setCustomerServiceTitle(null);
        } else {
            setPageTitle(mIMChatParams.getChatTitle());
        }
    }

    private void setCustomerServiceTitle(IMUser imUser) {
        setPageTitle(getString(R.string.im_customer_service_title));
    }

    private void setPageTitle(String title) {
        setToolbarTitle(title);
    }

    private void finishRefresh() {
        // Ends both the refresh and the load-more state.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 隐藏底部菜单面板
     */
    public void hidePanelBoard() {
        if (mIMChatBottomMenuView != null) {
            mIMChatBottomMenuView.hidePanelExcept(0);
        }
    }

    /**
     * 清除底部菜单栏焦点
     */
    public void clearFocus() {
        if (mIMChatBottomMenuView != null) {
            mIMChatBottomMenuView.clearFocus();
        }
    }

    /**
     * 发送订单消息
     */
    private void sendOrderMessage(String orderNo, IMOrderContent imOrderContent) {
        // An empty order number or null content sends nothing. The order goes into extra as JSON
        // and is marked sent today, so requestOrderDetailAndSend skips it on the next attempt.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (imOrderContent == null) {
            return;
        }

        ChatMessage chatMessage = buildChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_ORDER;
        chatMessage.extra = IMGsonHelper.getGson().toJson(imOrderContent);
        sendMessage(chatMessage);

        IMChatBusinessHelper.saveSendOrderStatus(mChatId, getToId());
    }

    private void addGreetingsChatMessage(IMGreetings imGreetings) {
        if (TextUtils.isEmpty(imGreetings.content)) {
            return;
        }

        ChatMessage chatMessage = IMChatBusinessHelper.buildGreetingsChatMessage(imGreetings);
        if (chatMessage == null) {
            return;
        }

        if (isChatSingle() && mIMChatParams.user != null) {
            chatMessage.from_avatar = mIMChatParams.user.avatar;
        }

        addChatMessageToList(chatMessage);
    }

    private void addTranslateChatMessage() {
        // Built locally and only added to the list, not sent.
        ChatMessage chatMessage = IMChatBusinessHelper.buildTranslateChatMessage(this);
        addChatMessageToList(chatMessage);
    }

    private void addCustomerServiceTipsChatMessage() {
        final ChatMessage chatMessage = IMChatBusinessHelper.buildCustomerServiceTipsChatMessage(this);
        chatMessage.chat_id = mChatId;
        addChatMessageToList(chatMessage);
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                IMCommonHelper.saveChatMessageToConversationRecordForNoMsgId(chatMessage);
            }
        });
    }

    private void addGetCustomerServiceChatMessage() {
        // Placeholder message shown just before a queue request.
        ChatMessage chatMessage = IMChatBusinessHelper.buildGetCustomerServiceChatMessage(this);
        addChatMessageToList(chatMessage);
    }

    private void addContactCustomerServiceTipsChatMessage(int type) {
        // type selects the tip variant; the tip is only added to the list.
        ChatMessage chatMessage = IMChatBusinessHelper.buildContactCustomerServiceTipsChatMessage(type);
        addChatMessageToList(chatMessage, false);
    }

    private void addQAListChat2Message(List<ChatQABean> listData) {
        // Both QA list forms are local messages that are added to the list and not sent.
        ChatMessage chatMessage = IMChatBusinessHelper.buildQAList2ChatMessage(listData);
        addChatMessageToList(chatMessage);
    }

    private void addQAListChatMessage(List<ChatQABean> listData) {
        ChatMessage chatMessage = IMChatBusinessHelper.buildQAListChatMessage(listData);
        addChatMessageToList(chatMessage);
    }

    /**
     * 添加QA答案消息
     */
    private void addQAAnswerChatMessage(ChatQABean chatQABean, boolean addCustomerServiceTips) {
        // A bean that yields no message adds nothing, tip included.
        ChatMessage chatMessage = IMChatBusinessHelper.buildQAAnswerChatMessage(chatQABean);
        if (chatMessage == null) {
            return;
        }
        addChatMessageToList(chatMessage, false);
        if (addCustomerServiceTips) {
            addContactCustomerServiceTipsChatMessage(IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS2);
        }
    }

    /**
     * 开始请求客服,拉起排队的提示
     *
     * @param needJudge true则在已经排队时提示
     */
    private void startRequestOnlineCustomerService(boolean needJudge) {
        // While a queue is pending nothing new is requested, and needJudge decides whether a toast
        // says so. Otherwise a placeholder is shown and the request runs without a dialog.
        if (hasLineUp(needJudge)) {
            return;
        }

        addGetCustomerServiceChatMessage();

        requestOnlineCustomerService(false, null);
    }

    /**
     * 判断是否有排队了
     */
    private boolean hasLineUp(boolean showToast) {
        // A visible queue view and an in-flight request both count as queued.
        if (mIMChatLineUpView.getVisibility() == View.VISIBLE) {
            if (showToast) {
                IMChatUtils.showMessageToast(this, R.string.im_line_up_ing);
            }
            return true;
        } else if (mCalledService) {
            if (showToast) {
                IMChatUtils.showMessageToast(this, R.string.im_line_up_ing);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求线上客服
     *
     * @param showDialog   是否显示对话框
     * @param exitCallBack 完成回调
     */
    private void requestOnlineCustomerService(boolean showDialog, final IMCallBack exitCallBack) {
        // Groups pass their group id and false; others pass null and true. The in-flight flag is
        // set before the request, and the loading dialog shows only when showDialog is true.
        boolean isGroupChat = isChatGroup();
        String toId = null;
        if (isGroupChat) {
            toId = mIMChatParams.group_id;
        }
        setCalledServiceStatus(true);
        IMChatActivity loadingContext = showDialog ? IMChatActivity.this : null;
        String loadingMsg = getString(R.string.im_contact_ing_service);
        IMManager.getInstance().getLineUpCustomerService(loadingContext, !isGroupChat, mChatId, 1, toId, loadingMsg, new IMChatHttpCallBack<CustomerServiceBean>(true) {
            // A null bean, or one still queuing, leaves mCalledService set and runs the callback;
            // a line-up message clears the flag when one arrives. An assigned agent clears it and,
            // outside groups, becomes the recipient and resets the QA counter.
            @Override
            public void onSuccess(CustomerServiceBean serviceBean, Object requestId, Object extra) {
                //判断排队的时候
                if (serviceBean == null || serviceBean.isLineUp()) {
                    IMCallBackHelper.executeSuccessCallBack(exitCallBack);
                    return;
                }

                resetCalledServiceStatus();

                if (!isGroupChat) {
                    String serviceUserId = serviceBean.user_id;
                    updateCustomerServiceUserId(serviceUserId);
                    mQAUnClickNum = 0;
                }
                IMCallBackHelper.executeSuccessCallBack(exitCallBack);
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                // Failure clears the flag and reports failure to the callback.
                resetCalledServiceStatus();
                IMCallBackHelper.executeFailCallBack(exitCallBack);
            }
        });
    }

    /**
     * 设置当前聊天页面关联的客服（便于正常发消息），并获取对应客服的信息
     */
    private void updateCustomerServiceUserId(final String userId) {
        // The agent's id goes into the params, the contact button is hidden, and the agent's
        // profile is fetched; the empty callback only completes the chain.
        mIMChatParams.updateChatUserId(userId);
        mIMChatBottomMenuView.showOrHideContractCustomerService(false);

        getCustomerServiceInfo(userId, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {

            }
        });
    }

    private void getCustomerServiceInfo(final String userId, final IMCallBack imCallBack) {
        // Outside groups, the member list is replaced by the agent, and the title and
        // IMUserManager's agent name are updated. In groups the agent is appended. The callback
        // gets the user either way.
        IMChatHelper.getInstance().getUserInfoByUserId(null, userId, false, new IMCallBack<IMUser>() {
            @Override
            public void callBack(int action, IMUser user, Object extra) {
                if (user != null) {
                    if (!isChatGroup()) {
                        mIMChatParams.updateChatUserIdAndName(userId, user.user_name);
                        mIMUserList.clear();
                        setCustomerServiceTitle(user);

                        IMUserManager.getInstance().updateCustomerServiceUidAndName(userId, user.user_name);
                    }
                    mIMUserList.add(user);
                }
                executeCallBack(imCallBack, action, user, extra);
            }
        });
    }

    private void getCurrentChatUserInfoForSingleChat(String userId, final IMCallBack imCallBack) {
        // A successful lookup replaces the single member and the title; the callback runs on every
        // outcome.
        IMChatHelper.getInstance().getUserInfoByUserId(null, userId, false, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                if (isSuccess(action)) {
                    IMUser imUser = (IMUser) data;
                    updateCurrentChatUserForSingleChat(imUser);
                }
                executeCallBack(imCallBack, action, data, extra);
            }
        });
    }

    /**
     * Fills avatar and name in place from the first member with the same user id, even when that
     * member's values are empty. Unknown senders are left as they are, and null or empty input
     * comes back unchanged.
     */
    private List<ChatMessage> formatMessageList(List<ChatMessage> listData) {
        if (listData == null || listData.isEmpty()) {
            return listData;
        }
        ChatMessage chatMessage;
        IMUser imUser;
        for (int i = 0; i < listData.size(); i++) {
            chatMessage = listData.get(i);
            for (int j = 0; j < mIMUserList.size(); j++) {
                imUser = mIMUserList.get(j);
                if (TextUtils.equals(chatMessage.from_id, imUser.user_id)) {
                    chatMessage.from_avatar = imUser.avatar;
                    chatMessage.from_name = imUser.user_name;
                    break;
                }
            }

        }
        return listData;
    }

    /**
     * 添加或者更新成员列表
     */
    private void updateCurrentChatUserForSingleChat(IMUser imUser) {
        // Null is ignored; otherwise the params, the single member and the title follow the given
        // user.
        if (imUser == null) {
            return;
        }
        mIMChatParams.updateChatUserIdAndName(imUser.user_id, imUser.user_name);
        mIMUserList.clear();
        mIMUserList.add(imUser);
        initPageTitle();
    }

    //构建自己发出的消息
    private ChatMessage buildChatMessage() {
        // Every outgoing message gets a req_id from SocketMessageHelper, the current user as
        // sender, the recipient from getToId and the local clock as create_time. msg_type is the
        // group type, 1103 for customer-service chats, or the plain chat type.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.req_id = SocketMessageHelper.buildReqId(chatMessage);
        chatMessage.chat_id = mChatId;
        chatMessage.from_id = IMUserManager.getInstance().getUserId();
        chatMessage.from_name = IMUserManager.getInstance().getUserNickName();
        chatMessage.to_id = getToId();
        chatMessage.chat_type = mIMChatParams.chat_type;
        chatMessage.create_time = System.currentTimeMillis();
        if (isChatGroup()) {
            chatMessage.msg_type = IMConstant.MSG_TYPE_GROUP_CHAT;
        } else if (isChatCustomerService()) {
            chatMessage.msg_type = 1103;
        } else {
            chatMessage.msg_type = IMConstant.MSG_TYPE_CHAT;
        }
        return chatMessage;
    }

    //build对方的来消息
    private ChatMessage buildOtherChatMessage() {
        // Used for answers shown as if the other side sent them. Only customer-service chats set
        // from_id, to the agent uid.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.chat_id = mChatId;
        chatMessage.to_id = IMUserManager.getInstance().getUserId();
        chatMessage.chat_type = mIMChatParams.chat_type;
        chatMessage.create_time = System.currentTimeMillis();
        if (isChatGroup()) {
            chatMessage.msg_type = IMConstant.MSG_TYPE_GROUP_CHAT;
        } else if (isChatCustomerService()) {
            chatMessage.from_id = IMUserManager.getInstance().getCustomerServiceUid();
            chatMessage.from_name = IMUserManager.getInstance().getUserNickName();
            chatMessage.msg_type = 1103;
        } else {
            chatMessage.msg_type = IMConstant.MSG_TYPE_CHAT;
        }
        return chatMessage;
    }

    /**
     * Sends the input text as a plain text message.
     */
    private void sendTextMessage() {
        String inputText = mIMChatBottomMenuView.getInputText();
        ChatMessage chatMessage = buildChatMessage();
        chatMessage.content = inputText;
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_TEXT;
        sendMessage(chatMessage);
    }

    /**
     * Takes the text from the aite-mode input and encodes the mentioned users in extra.
     */
    private void sendAiteTextMessage() {
        String inputText = mIMChatBottomMenuView.getInputTextForAiteMode();

        ChatMessage chatMessage = buildChatMessage();
        chatMessage.content = inputText;

        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_AITE;
        chatMessage.extra = IMChatBusinessHelper.buildAiteModeMessageExtra(mIMChatBottomMenuView.getAiteUserList());
        sendMessage(chatMessage);
    }

    /**
     * 发送语音文件（把发送语音作为一条消息,携带对应的文件信息）
     */
    private ChatMessage buildSendVoiceMessageInfo(IMChatSendObj imChatSendObj, IMChatFileBean imChatFileBean) {
        //发送语音文件
        ChatMessage voiceMsg = buildChatMessage();
        // content starts as the local path; callers replace it with the uploaded URL before
        // sending. file_info is set only when a send object is present.
        voiceMsg.content_type = IMConstant.MSG_CONTENT_TYPE_VOICE;
        voiceMsg.content = imChatFileBean.localFileUrl;
        if (imChatSendObj != null) {
            voiceMsg.file_info = IMChatBusinessHelper.buildVoiceExtra(imChatSendObj);
        }
        return voiceMsg;
    }

    /**
     * Builds the same local-path message for images, without file_info.
     */
    private ChatMessage buildSendImageMessageInfo(IMChatFileBean imChatFileBean) {
        //发送图片文件
        ChatMessage voiceMsg = buildChatMessage();
        voiceMsg.content_type = IMConstant.MSG_CONTENT_TYPE_IMAGE;
        voiceMsg.content = imChatFileBean.localFileUrl;
        return voiceMsg;
    }

    /**
     * Video messages also carry file_info, built from the file bean.
     */
    private ChatMessage buildSendVideoMessageInfo(IMChatFileBean imChatFileBean) {
        //发送视频文件
        ChatMessage voiceMsg = buildChatMessage();
        voiceMsg.content_type = IMConstant.MSG_CONTENT_TYPE_VIDEO;
        voiceMsg.content = imChatFileBean.localFileUrl;
        voiceMsg.file_info = IMChatBusinessHelper.buildVideoExtra(imChatFileBean);
        return voiceMsg;
    }

    /**
     * Null is ignored; the reply text goes out with the bean encoded in extra.
     */
    private void sendQuickReplayMessage(IMQuickReplayBean imQuickReplayBean) {
        if (imQuickReplayBean == null) {
            return;
        }
        ChatMessage chatMessage = buildChatMessage();
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_TEXT;
        chatMessage.content = imQuickReplayBean.content;
        chatMessage.extra = IMChatBusinessHelper.buildQuickReplayExtraValue(imQuickReplayBean);
        sendMessage(chatMessage);
    }

    private void sendQAChatMessage(final ChatQABean chatQABean) {
        // Sent with the second flag true, so a customer-service chat posts it even without an
        // agent instead of queuing. The answer is added through post, so it lands after the
        // question in the list.
        String inputText = chatQABean.getShowTitle();
        ChatMessage chatMessage = buildChatMessage();
        chatMessage.content = inputText;

        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_TEXT;
        sendMessage(chatMessage, true);

        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                addQAAnswerResultToList(chatQABean);
            }
        });
    }

    private boolean requestQAAfterSendMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return true;
        }
        if (chatMessage.isOrderContentType()) {
            return false;
        }
        return true;
    }

    /*
     * 发送消息
     */
    private void sendMessage(ChatMessage chatMessage) {
        // Plain sends go through the queuing path when no agent is assigned.
        sendMessage(chatMessage, false);
    }

    private void sendMessage(ChatMessage chatMessage, boolean sendMessageToSystemCustomerService) {
        // Customer-service chats with an agent post directly. Without an agent, a normal send
        // queues, posts later and returns before the list step, while a QA send posts anyway.
        // Groups and single chats use their own socket calls. Every path except the queuing one
        // adds the message to the list.
        if (isChatCustomerService()) {
            if (IMUserManager.getInstance().hasCustomerService()) {
                postSendMessageToCustomerService(chatMessage);
            } else if (!sendMessageToSystemCustomerService) {
                requestOnlineCustomerServiceAndSendMessage(chatMessage);
                return;
            } else {
                postSendMessageToCustomerService(chatMessage);
            }
        } else if (isChatGroup()) {
            IMManager.getInstance().groupChat(chatMessage);
        } else {
            IMManager.getInstance().singleChat(chatMessage);
        }

        addChatMessageToList(chatMessage);
    }

    /**
     * Null is ignored.
     */
    private synchronized void postSendMessageToCustomerService(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        IMManager.getInstance().customerServiceSingleChat(chatMessage);
    }

    /**
     * 将QA答案作为对方的消息添加到列表
     */
    private void addQAAnswerResultToList(ChatQABean chatQABean) {
        // The answer appears as an incoming QA answer card, with its file list as JSON in extra;
        // it is only added to the list.
        if (chatQABean == null) {
            return;
        }
        ChatMessage chatMessage = buildOtherChatMessage();
        chatMessage.content = chatQABean.content;
        chatMessage.extra = IMGsonHelper.getGson().toJson(chatQABean.qa_file_list);
        chatMessage.content_type = IMConstant.MSG_CONTENT_TYPE_QA_CARD2_ANSWER;
        addChatMessageToList(chatMessage);
    }

    private synchronized void addChatMessageToList(ChatMessage chatMessage) {
        addChatMessageToList(chatMessage, false);
    }

    /**
     * 拉起排队，拉起成功后执行callback
     */
    private synchronized void requestOnlineCustomerServiceAndSendMessage(final ChatMessage chatMessage) {
        // If a queue is already pending, the message is posted at once. Otherwise a placeholder is
        // shown and the queue is requested with a dialog; the callback does not check its action
        // before posting.
        if (chatMessage == null) {
            return;
        }
        if (hasLineUp(false)) {
            postSendMessageToCustomerService(chatMessage);
            return;
        }
        addGetCustomerServiceChatMessage();

        requestOnlineCustomerService(true, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                postSendMessageToCustomerService(chatMessage);
            }
        });
    }

    /**
     * A received message takes avatar, name and user type from the first member with the sender
     * id, and is saved back to the database. If avatar or name is still empty, the sender is
     * fetched and replaces its member entry, and the message is appended only once that request
     * ends, successfully or not. Local and own messages are appended at once.
     */
    private void addChatMessageToList(ChatMessage chatMessage, boolean isReceiveMessage) {
        if (mIMChatMessageListView == null) {
            return;
        }
        IMUser imUser;
        if (isReceiveMessage) {
            for (int j = 0; j < mIMUserList.size(); j++) {
                imUser = mIMUserList.get(j);
                if (TextUtils.equals(imUser.user_id, chatMessage.from_id)) {
                    if (!TextUtils.isEmpty(imUser.avatar)) {
                        chatMessage.from_avatar = imUser.avatar;
                    }
                    if (!TextUtils.isEmpty(imUser.user_name)) {
                        chatMessage.from_name = imUser.user_name;
                    }
                    if (imUser.isServiceUser()) {
                        chatMessage.from_user_type = IMConstant.USER_TYPE_SERVICE;
                    } else {
                        chatMessage.from_user_type = IMConstant.USER_TYPE_NORMAL;
                        chatMessage.from_client_type = imUser.client_type;
                    }
                    updateFromUserInfoToDB(chatMessage);
                    break;
                }
            }
            if (TextUtils.isEmpty(chatMessage.from_avatar) || TextUtils.isEmpty(chatMessage.from_name)) {
                IMManager.getInstance().requestUserInfoByUserId(null, chatMessage.from_id, false, new IMChatHttpCallBack<IMUser>() {
                    @Override
                    public void onSuccess(IMUser imUser, Object requestId, Object extra) {
                        if (imUser != null) {
                            IMChatBusinessHelper.removeUser(mIMUserList, imUser);
                            mIMUserList.add(imUser);
                            if (!TextUtils.isEmpty(imUser.avatar)) {
                                chatMessage.from_avatar = imUser.avatar;
                            }
                            if (!TextUtils.isEmpty(imUser.user_name)) {
                                chatMessage.from_name = imUser.user_name;
                            }
                            if (imUser.isServiceUser()) {
                                chatMessage.from_user_type = IMConstant.USER_TYPE_SERVICE;
                            } else {
                                chatMessage.from_user_type = IMConstant.USER_TYPE_NORMAL;
                                chatMessage.from_client_type = imUser.client_type;
                            }
                            updateFromUserInfoToDB(chatMessage);
                        }
                        if (mIMChatMessageListView != null) {
                            mIMChatMessageListView.addLastMessage(chatMessage, isReceiveMessage);
                        }
                    }

                    @Override
                    public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                        super.onFail(httpParams, errCode, errMsg);
                        if (mIMChatMessageListView != null) {
                            mIMChatMessageListView.addLastMessage(chatMessage, isReceiveMessage);
                        }
                    }
                });
            } else {
                if (mIMChatMessageListView != null) {
                    mIMChatMessageListView.addLastMessage(chatMessage, isReceiveMessage);
                }
            }
        } else {
            mIMChatMessageListView.addLastMessage(chatMessage, isReceiveMessage);
        }
    }

    /**
     * The database update runs on the pool; exceptions are printed, not rethrown.
     */
    private void updateFromUserInfoToDB(final ChatMessage chatMessage) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = IMUserManager.getInstance().getUserId();
                    IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().updateFromUserInfo(uid, chatMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求QA
     */
    private void requestQAList2() {
        // The QA list for the client type is shown as one message; a null result shows nothing.
        String clientType = IMDataManager.getClientType();
        IMManager.getInstance().getQAList2(clientType, new IMChatHttpCallBack<ChatQAResult2>() {
            @Override
            public void onSuccess(ChatQAResult2 result, Object requestId, Object extra) {
                if (result == null) {
                    return;
                }
                addQAListChat2Message(result.qa_list);
            }
        });
    }

    /**
     * 请求QA
     *
     * @param content 问题内容
     */
    private void requestQAList(String content) {
        IMManager.getInstance().getQAList(content, 1, 20, new IMChatHttpCallBack<ChatQAResult>() {//QA的数据处理
            @Override
            public void onSuccess(ChatQAResult result, Object requestId, Object extra) {
                if (result != null) {
                    mQAUnClickNum++;
                    if (result.isContractCustomerService()) {
                        startRequestOnlineCustomerService(false);
                    } else {
                        if (result.answerIsEmpty()) {
                            addContactCustomerServiceTipsChatMessage(IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS);
                            mQAUnClickNum = 0;
                        } else {
                            addQAListChatMessage(result.getChatQAData());
                            if (mQAUnClickNum >= 3) {
                                addContactCustomerServiceTipsChatMessage(IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS);
                            }
                        }
                    }
                } else {
                    addContactCustomerServiceTipsChatMessage(IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS);
                }
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                addContactCustomerServiceTipsChatMessage(IMConstant.MSG_CONTENT_TYPE_CUSTOMER_SERVICE_TIPS);
            }
        });
    }

    /**
     * Reports the result type for the question with no callback; a null bean sends nothing.
     */
    private void askQAResult(final ChatQABean chatQABean, int resultType) {
        if (chatQABean == null) {
            return;
        }
        IMManager.getInstance().askQAResult(chatQABean.id, resultType, null);
    }

    private void dealReceiveChatMessage(final ChatMessage receiveMessage, Object obj) {
        // Action "1" is ignored, and "2" renames the group before any chat id check. Messages for
        // another chat, or with no chat id, are dropped. An end message closes the page before
        // anything else runs.
        if (obj != null) {
            String action = obj.toString();
            if (TextUtils.equals(action, "1")) {
                return;
            }
            if (TextUtils.equals(action, "2")) {
                updateGroupName(receiveMessage);
                return;
            }
        }

        if (receiveMessage == null) {
            return;
        }

        if (TextUtils.isEmpty(receiveMessage.chat_id)) {
            return;
        }

        if (!TextUtils.equals(receiveMessage.chat_id, mChatId)) {
            return;
        }

        if (receiveMessage.isChatEnd()) {
            finish();
            return;
        }
        if (receiveMessage.isDeleteEvaluate()) {
            removeEvaluateMessage(receiveMessage);
        }

        receiveMessage.isSendFail();

        // Line-up messages clear the in-flight flag and update or end the queue. Voice transcripts
        // update their original item. Savable messages are either withdrawn or appended with their
        // side effects, and agent transfers update the agent.
        if (receiveMessage.isLineUp()) {
            resetCalledServiceStatus();
            dealLineUpMessage(receiveMessage, receiveMessage.getLineUpNum());
        } else if (receiveMessage.isVoiceConvertTextMessage()) {
            dealVoiceConvertTextMsg(receiveMessage);
        } else if (receiveMessage.isSaveToConversationDetail()) {
            if (receiveMessage.isWithdrawMessage()) {
                dealMessageForWithdraw(receiveMessage);
            } else {
                addChatMessageToList(receiveMessage, true);
                if (receiveMessage.isQuitGroup()) {
                    dealQuitGroup(receiveMessage);
                }
                // A message echoed from this user clears the input.
                if (receiveMessage.isSendSelf()) { //有消息由自己发出,清空输入框
                    clearInputText();
                }

                if (receiveMessage.isHangUp()) {
                    resetForServiceHangUp(receiveMessage);
                }

                // Requests the first invited user's info with no callback.
                if (receiveMessage.isInviteContentType()) {
                    String userId = receiveMessage.getChatInviteUserIdAtFirst();
                    IMChatHelper.getInstance().getUserInfoByUserId(null, userId, false, null);
                }

                // Sends a read receipt for this message id, without reconnecting on failure.
                if (receiveMessage.isNeedAsk()) {
                    IMLogUtils.d("消息已读回信", receiveMessage.toString());
                    askReadLastMessage(receiveMessage.msg_id, false);
                }
            }
        } else if (receiveMessage.isServiceTransfer()) {
            dealServiceTransfer(receiveMessage);
        }
    }

    /**
     * 清除输入内容
     */
    private void clearInputText() {
        // Assumes the bottom menu has been bound.
        mIMChatBottomMenuView.clearInputText();
    }

    /**
     * 关闭输入键盘
     */
    private void closeKeyboard() {
        IMKeyboardUtils.closeKeyboard(this);
    }

    /**
     * 拉起输入键盘
     */
    private void openKeyboard(EditText editText) {
        // A null field opens nothing.
        if (editText == null) {
            return;
        }
        IMKeyboardUtils.openKeyboard(editText);
    }

    private void dealUserInfoChange(IMUser imUser, Object extra) {
        // Replaces the member with the same user id or appends a new one. The list items and the
        // menu are refreshed even when the user is null.
        boolean isExist = false;
        if (imUser != null && mIMUserList.size() > 0) {
            for (int i = 0; i < mIMUserList.size(); i++) {
                IMUser user = mIMUserList.get(i);
                if (TextUtils.equals(imUser.user_id, user.user_id)) {
                    isExist = true;
                    mIMUserList.set(i, imUser);
                    break;
                }
            }
        }
        if (!isExist && imUser != null) {
            mIMUserList.add(imUser);
        }

        if (mIMChatMessageListView != null) {
            mIMChatMessageListView.updateUserInfo(imUser, extra);
        }

        initMenuBtnView();
    }

    /**
     * 发送图片消息
     */
    public void startSendImageMessage(final List<IMChatFileBean> dataList) {
        // Each image gets an upload path and a name from System.nanoTime() and is uploaded on its
        // own, so messages may go out in a different order. There is no loading dialog and no
        // cancel here.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            final IMChatFileBean imChatFileBean = dataList.get(i);
            //采用时间戳作为文件名
            imChatFileBean.path = IMUploadUtils.buildImageUploadPath();
            imChatFileBean.name = imChatFileBean.getFileName(System.nanoTime() + ".jpeg");
            IMLogUtils.d("开始上传图片：" + (TextUtils.isEmpty(imChatFileBean.localFileUrl) ? imChatFileBean.localFileUri : imChatFileBean.localFileUrl));
            //上传图片
            IMChatHelper.sIMDefaultConfig.mIMUploadModule.uploadImage(this, imChatFileBean, new IMCallBack() {
                @Override
                public void callBack(int action, Object data, Object extra) {
                    IMChatFileBean imageFileBean = (IMChatFileBean) data;
                    final ChatMessage imageChatMessage = buildSendImageMessageInfo(imageFileBean);
                    // A failed upload or an empty URL shows a toast and sends nothing; otherwise
                    // the message goes out with the uploaded URL.
                    if (!isSuccess(action) || TextUtils.isEmpty(imageFileBean.httpFileUrl)) {
                        mIMChatMessageListView.removeMessageByReqId(imageChatMessage);
                        IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_image_upload_fail));
                        return;
                    }
                    imageChatMessage.content = imageFileBean.httpFileUrl;
                    sendMessage(imageChatMessage);
                    mIMChatMessageListView.addLastMessage(imageChatMessage);
                }
            });
        }
    }

    /**
     * Files whose loading dialog the user cancelled. It is cleared at the start of every voice or
     * video send, so only the latest send can be marked.
     */
    private Map<IMChatFileBean, Boolean> mHashMap = new HashMap<>();

    /**
     * 开始发送语音消息
     *
     * @param imChatSendObj 语音和拖动状态
     */
    private void startSendVoiceMessage(final IMChatSendObj imChatSendObj) {
        // Needs the local recording path in content. Cancelling the loading dialog marks the file,
        // and the upload result is then dropped.
        if (imChatSendObj == null) {
            return;
        }

        if (TextUtils.isEmpty(imChatSendObj.content)) {
            return;
        }

        final IMChatFileBean imChatFileBean = new IMChatFileBean();
        imChatFileBean.localFileUrl = imChatSendObj.content;
        imChatFileBean.path = IMUploadUtils.buildVoiceUploadPath();
        imChatFileBean.name = imChatFileBean.getFileName((System.nanoTime() + IMRecordManager.getDefaultVoiceFormat()));
        IMLogUtils.d("开始上传语音文件：" + imChatFileBean.localFileUrl);

        mHashMap.clear();
        showLoading(null, new IMLoadingDialog.OnLoadingDialogCallBack() {
            @Override
            public void dismiss(boolean userCanceled) {
                if (userCanceled) {
                    mHashMap.put(imChatFileBean, true);
                }
            }
        });
        IMChatHelper.sIMDefaultConfig.mIMUploadModule.updateVoice(this, imChatFileBean, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                dismissLoading();
                if (isCancelSend(imChatFileBean)) {
                    return;
                }

                final ChatMessage voiceChatMessage = buildSendVoiceMessageInfo(imChatSendObj, imChatFileBean);
                if (!isSuccess(action) || TextUtils.isEmpty(imChatFileBean.httpFileUrl)) {
                    mIMChatMessageListView.removeMessageByReqId(voiceChatMessage);
                    IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_voice_upload_fail));
                    return;
                } else {
                    voiceChatMessage.content = imChatFileBean.httpFileUrl;
                    sendMessage(voiceChatMessage);
                    mIMChatMessageListView.addLastMessage(voiceChatMessage);
                }
            }
        });
    }

    /**
     * @param imChatFileBean 文件存放地址
     */
    private void startSendVideoMessage(final IMChatFileBean imChatFileBean) {
        // The compressor is created on first use and destroyed in onDestroy. Cancelling the dialog
        // marks the file and stops compression without a callback. Action 1 continues to the
        // upload; any other action only closes the dialog.
        if (imChatFileBean == null) {
            return;
        }
        if (mIMCompressUtils == null) {
            mIMCompressUtils = new IMCompressUtils(this);
        }

        mHashMap.clear();
        showLoading(null, new IMLoadingDialog.OnLoadingDialogCallBack() {
            @Override
            public void dismiss(boolean userCanceled) {
                if (userCanceled) {
                    mHashMap.put(imChatFileBean, true);
                    if (mIMCompressUtils != null) {
                        mIMCompressUtils.cancelNotCallBack();
                    }
                }
            }
        });
        mIMCompressUtils.startCompress(imChatFileBean, new IMCompressUtils.IMCompressCallBack() {
            @Override
            public void callBack(int action, IMChatFileBean imChatFileBean) {
                if (action == 1) {
                    updateVideoAndSend(imChatFileBean);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * True only when this bean was marked as cancelled.
     */
    private boolean isCancelSend(IMChatFileBean imChatFileBean) {
        if (imChatFileBean == null) {
            return false;
        }
        if (mHashMap.isEmpty()) {
            return false;
        }
        return mHashMap.containsKey(imChatFileBean) && mHashMap.get(imChatFileBean);
    }

    private void updateVideoAndSend(final IMChatFileBean imChatFileBean) {
        // Names the file with nanoTime and .mp4, closes the dialog when the upload ends, drops
        // cancelled uploads, and sends the URL on success.
        imChatFileBean.path = IMUploadUtils.buildVideoUploadPath();
        imChatFileBean.name = imChatFileBean.getFileName((System.nanoTime() + ".mp4"));
        IMLogUtils.d("开始上传视频文件：" + imChatFileBean.localFileUrl);
        IMChatHelper.sIMDefaultConfig.mIMUploadModule.updateVideo(this, imChatFileBean, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {
                dismissLoading();
                if (isCancelSend(imChatFileBean)) {
                    return;
                }
                final ChatMessage videoChatMessage = buildSendVideoMessageInfo(imChatFileBean);
                if (!isSuccess(action) || TextUtils.isEmpty(imChatFileBean.httpFileUrl)) {
                    mIMChatMessageListView.removeMessageByReqId(videoChatMessage);
                    IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_video_upload_fail));
                    return;
                } else {
                    videoChatMessage.content = imChatFileBean.httpFileUrl;
                    sendMessage(videoChatMessage);
                    mIMChatMessageListView.addLastMessage(videoChatMessage);
                }
            }
        });
    }

    /**
     * In customer-service chats, a hang-up resets the title, members, peer and agent, removes all
     * evaluation messages, and shows the contact button on a later UI pass. In groups, the sender
     * is removed from the members and the service returns to the invite menu.
     */
    private void resetForServiceHangUp(ChatMessage receiveMessage) {
        if (isChatCustomerService()) {
            setPageTitle(getString(R.string.im_customer_service_title));
            mIMUserList.clear();
            mIMChatParams.user = null;
            removeEvaluateMessage(null);
            IMUserManager.getInstance().initCustomerService(null);
            if (mIMChatBottomMenuView != null) {
                mIMChatBottomMenuView.post(new Runnable() {
                    @Override
                    public void run() {
                        mIMChatBottomMenuView.showOrHideContractCustomerService(true);
                    }
                });
            }
        } else if (isChatGroup()) {
            IMChatBusinessHelper.removeUser(mIMUserList, receiveMessage.from_id);
            addServiceForMenu();
        }
    }

    private void addServiceForMenu() {
        // The menu is rebuilt only when addServiceToInviteUser returns false.
        boolean hasService = mIMChatParams.addServiceToInviteUser();
        if (!hasService) {
            initJoinMenu(mIMChatParams.invitation_user);
        }
    }

    private void removeServiceFormMenu() {
        // Removes the service entry and rebuilds the invite menu.
        mIMChatParams.removeServiceFormInviteUser();
        initJoinMenu(mIMChatParams.invitation_user);
    }

    /**
     * 客服之间的转移
     */
    private void dealServiceTransfer(ChatMessage chatMessage) {
        // Fetches the new agent from cs_user_id through getCustomerServiceInfo, which updates the
        // members, the title and IMUserManager outside groups.
        if (chatMessage == null) {
            return;
        }
        if (!chatMessage.isServiceTransfer()) {
            return;
        }
        getCustomerServiceInfo(chatMessage.cs_user_id, new IMCallBack<IMUser>() {
            @Override
            public void callBack(int action, IMUser serviceUser, Object extra) {
                if (serviceUser != null) {
                    isChatGroup();
                }
            }
        });
    }

    /**
     * 翻译聊天消息内容
     */
    private void translateChatMessageContent(ChatMessage chatMessage, final int position, final String input) {
        // Translates the given text or, if that is empty, the message's display text into the
        // current app language. The result is stored on the message under that language, the item
        // is redrawn, and the row is saved. A null result or a failure shows a toast.
        String from = chatMessage.getShowMessageContent();

        final String content = TextUtils.isEmpty(input) ? from : input;

        final ChatMessage msg = chatMessage;
        final String targetLang = IMManager.getInstance().getCurrentLang();//目标语言,例如中文

        IMManager.getInstance().translate(content, targetLang, new IMChatHttpCallBack<IMTranslateResult>() {
            @Override
            public void onSuccess(IMTranslateResult result, Object requestId, Object extra) {
                if (result == null) {
                    IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_translate_fail));
                    return;
                }
                String translateText = result.getTranslateText();
                TextUtils.equals(content, translateText);

                msg.saveTranslateValue(targetLang, translateText);

                updateDataToDBAndNotifyItemChanged(msg, position);
            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                IMChatUtils.showMessageToast(IMChatActivity.this, getString(R.string.im_translate_fail));
            }
        });
    }

    /**
     * 语音消息转文字
     */
    private void convertTextForVoiceMessage(final ChatMessage chatMessage, final int position) {
        // Null or non-voice messages only stop the animation. A transcript already stored for the
        // current language is shown without a request. Otherwise the request is sent, and its
        // success handler does nothing here; transcripts are applied by dealVoiceConvertTextMsg.
        // Failure stops the animation and shows a toast.
        if (chatMessage == null || !chatMessage.isVoiceContentType()) {
            stopConvertTextAnim(chatMessage, position);
            return;
        }
        String targetLang = IMManager.getInstance().getCurrentLang();

        //if the voice convert text exist，display it and return
        String convertText = chatMessage.getConvertTextByLang(targetLang);
        if (!TextUtils.isEmpty(convertText)) {
            stopConvertTextAnim(chatMessage, position);
            chatMessage.updateShowTextStatus("voice_convert_text", true);
            notifyItemChanged(chatMessage, position);
            return;
        }

        IMManager.getInstance().speechConvertToText(this, chatMessage, new IMChatHttpCallBack<IMVoiceConvertText>(true) {
            @Override
            public void onSuccess(IMVoiceConvertText imVoiceConvertText, Object requestId, Object extra) {

            }

            @Override
            public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                super.onFail(httpParams, errCode, errMsg);
                stopConvertTextAnim(chatMessage, position);
                IMChatUtils.showMessageToast(IMChatActivity.this, R.string.im_unrecognized_voice);
            }
        });
    }

    /**
     * 在当前列表中，先判断是否存在对应的消息：若存在，则走后续逻辑；否则，不做处理
     */
    private void dealVoiceConvertTextMsg(ChatMessage chatMessage) {
        // convert_text is parsed as JSON, and an original message not found in the list is
        // ignored. The animation stops before the transcript check, and an empty transcript only
        // shows a toast.
        if (chatMessage == null) {
            return;
        }
        if (!chatMessage.isVoiceConvertTextMessage()) {
            return;
        }
        IMVoiceConvertText voiceConvertText = new Gson().fromJson(chatMessage.convert_text, IMVoiceConvertText.class);
        if (voiceConvertText == null) {
            IMChatUtils.showMessageToast(this, R.string.im_unrecognized_voice);
            return;
        }
        int position = mIMChatMessageListView.findByMsgId(chatMessage.msg_id);
        ChatMessage originMessage = mIMChatMessageListView.getChatMessageByPosition(position);
        if (originMessage == null) {
            return;
        }

        stopConvertTextAnim(originMessage, position);

        if (TextUtils.isEmpty(voiceConvertText.transcript)) {
            IMChatUtils.showMessageToast(this, R.string.im_unrecognized_voice);
            return;
        }
        originMessage.saveConvertTextValue(voiceConvertText.language, voiceConvertText.transcript);
        originMessage.updateShowTextStatus("voice_convert_text", true);
        notifyItemChanged(originMessage, position);
    }

    private void stopConvertTextAnim(ChatMessage originMessage, int position) {
        if (mIMChatMessageListView != null) {
            mIMChatMessageListView.stopConvertTextAnim(originMessage, position);
        }
    }

    /**
     * 隐藏文本消息
     */
    private void convertTextHideForVoiceMessage(ChatMessage chatMessage, int position) {
        // Hides the transcript and saves the row; null or non-voice messages are ignored.
        if (chatMessage == null || !chatMessage.isVoiceContentType()) {
            return;
        }
        chatMessage.updateShowTextStatus("voice_convert_text", false);
        updateDataToDBAndNotifyItemChanged(chatMessage, position);
    }

    /**
     * updateItemContent returns the updated index, and only an update to the last row scrolls, so
     * the expanded text stays visible at the bottom. Example: with 20 rows, index 19 scrolls and
     * index 5 does not.
     */
    private void notifyItemChanged(ChatMessage chatMessage, int position) {
        if (!(mIMChatMessageListView.updateItemContent(chatMessage, position) == mIMChatMessageListView.getItemCount() - 1)) {
            return;
        }
        mIMChatMessageListView.scrollBottom(300L);
    }

    /**
     * The list is updated first; the database write runs on the pool.
     */
    private void updateDataToDBAndNotifyItemChanged(ChatMessage chatMessage, int position) {
        notifyItemChanged(chatMessage, position);

        ThreadPoolManager.getInstance().execute(() -> {
            String uid = IMUserManager.getInstance().getUserId();
            IMDatabaseHelper.getInstance().getIMConversationRecordTableManager().insertOrUpdateChatConversationRecord(uid, chatMessage);
        });
    }

    /**
     * 撤回消息，语音消息先停止播放
     */
    private void withdrawMessage(final ChatMessage chatMessage) {
        // A voice message stops playing before the withdraw. The callback is empty; the list
        // changes when a withdraw message reaches dealReceiveChatMessage.
        if (chatMessage == null) {
            return;
        }
        if (chatMessage.isVoiceContentType()) {
            stopVoicePlay(chatMessage);
        }
        IMManager.getInstance().withdrawMessage(chatMessage, new IMCallBack() {
            @Override
            public void callBack(int action, Object data, Object extra) {

            }
        });
    }

    /**
     * Null messages, or a list view that was never bound, are ignored.
     */
    private void dealMessageForWithdraw(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        if (mIMChatMessageListView == null) {
            return;
        }
        mIMChatMessageListView.dealMessageForWithdraw(chatMessage);
    }

    /**
     * 退出群聊后，更新底部菜单栏
     */
    private void dealQuitGroup(ChatMessage chatMessage) {
        // Groups only: extra holds the leaving member as JSON, and that member is removed before
        // the menu is rebuilt.
        if (!isChatGroup()) {
            return;
        }
        if (chatMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(chatMessage.extra)) {
            return;
        }
        IMUser quitUser = IMGsonHelper.getGson().fromJson(chatMessage.extra, IMUser.class);

        IMChatBusinessHelper.removeUser(mIMUserList, quitUser);
        initMenuBtnView();
    }

    /**
     * The new group name arrives in from_name. Messages for another chat, and non-group pages, are
     * ignored.
     */
    private void updateGroupName(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }

        if (!TextUtils.equals(mChatId, chatMessage.chat_id)) {
            return;
        }

        if (!isChatGroup()) {
            return;
        }

        mIMChatParams.group_name = chatMessage.from_name;
        initPageTitle();
    }

    /**
     * Request code 275 with RESULT_OK carries an order number and type to send. Every other result
     * goes to IMManager.sAdapterImpl when it is set. For 276 with RESULT_OK, its result is read as
     * latitude, longitude and address; anything else is read as a list of media files.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 275) {
            String orderNo = data.getStringExtra("im_order_no");
            String orderType = data.getStringExtra("im_order_type");
            if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(orderType)) {
                requestOrderDetailAndSend(orderNo, orderType, null);
            }
            return;
        }

        Object resultObj = null;
        if (IMManager.sAdapterImpl != null) {
            resultObj = IMManager.sAdapterImpl.dealOnActivityResult(this, requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 276) {
            List<String> positionList = IMChatUtils.castList(resultObj, String.class);
            if (positionList != null && positionList.size() >= 3) {
                final double latitude = IMUtils.stringToDouble(positionList.get(0));
                final double longitude = IMUtils.stringToDouble(positionList.get(1));
                final String address = positionList.get(2);
                sendPositionData(latitude, longitude, address);
            }
        } else {
            List<IMChatFileBean> list = IMChatUtils.castList(resultObj, IMChatFileBean.class);
            if (list != null && list.size() > 0) {
                sendMediaData(list);
            }
        }
    }

    /**
     * The first item decides: if it is a video, only that first item is sent; otherwise every item
     * is sent as an image.
     */
    public void sendMediaData(List<IMChatFileBean> mediaList) {
        if (mediaList == null || mediaList.size() <= 0) {
            return;
        }

        IMChatFileBean chatFileBean = mediaList.get(0);
        if (chatFileBean.isVideo()) {
            startSendVideoMessage(mediaList.get(0));
        } else {
            startSendImageMessage(mediaList);
        }
    }

    /**
     * The coordinates and address go into extra of a position message.
     */
    public void sendPositionData(double lat, double lng, String address) {
        ChatMessage positionMessage = buildChatMessage();
        positionMessage.extra = IMChatBusinessHelper.buildPositionExtra(lat, lng, address);
        positionMessage.content_type = IMConstant.MSG_CONTENT_TYPE_POSITION;
        sendMessage(positionMessage);
    }

    private void executeCallBack(IMCallBack imCallBack, int action, Object data, Object extra) {
        IMCallBackHelper.executeCallBack(imCallBack, action, data, extra);
    }

    @Override
    protected void onPause() {
        IMLogUtils.d("IMChatActivity 退到后台了(onPause)...");
        super.onPause();
        boolean needReConnect = IMUtils.needReConnect();
        askReadLastMessage(null, needReConnect);
    }

    @Override
    protected void onRestart() {
        IMLogUtils.d("IMChatActivity 回到前台了(onRestart)...");
        super.onRestart();
        boolean needReConnect = IMUtils.needReConnect();
        askReadLastMessage(null, needReConnect);
    }

    /**
     * 发送消息已读回执
     *
     * @param lastMsgId            消息Id，为空时取本地最后一条消息的Id
     * @param reConnectWhenSendFail 发送失败是否重连
     */
    private void askReadLastMessage(Long lastMsgId, boolean reConnectWhenSendFail) {
        // A null id means the local last id, which is -1 while no chat id is set.
        long msgId;
        if (lastMsgId == null) {
            msgId = getLastMsgId();
        } else {
            msgId = lastMsgId;
        }
        IMChatHelper.getInstance().askChatMessageReadObserver(mChatId, msgId, reConnectWhenSendFail);
    }

    private void evaluate(final ChatMessage chatMessage, int score, String content) {
        // Success shows a toast and removes the evaluation messages; failure is left to the base
        // callback.
        IMManager.getInstance().evaluate(chatMessage, mChatId, score, content, new IMChatHttpCallBack<DefaultResult>() {
            @Override
            public void onSuccess(DefaultResult defaultResult, Object requestId, Object extra) {
                IMChatUtils.showMessageToast(IMChatActivity.this, R.string.im_evaluate_success);
                removeEvaluateMessage(chatMessage);
            }
        });
    }

    /**
     * With a message, that message and the one named by its evaluate_msg_id are removed; with
     * null, every evaluation message is removed. The removed messages are then deleted from
     * storage.
     */
    private void removeEvaluateMessage(ChatMessage chatMessage) {
        if (mIMChatMessageListView != null) {
            List<ChatMessage> removeList = new ArrayList<>();
            if (chatMessage != null) {
                ChatMessage removeMessage = mIMChatMessageListView.removeMessageByMsgId(chatMessage);
                if (removeMessage != null) {
                    removeList.add(removeMessage);
                }

                ChatMessage evaluateMessage = mIMChatMessageListView.removeMessageByMsgId(chatMessage.evaluate_msg_id);
                if (evaluateMessage != null) {
                    removeList.add(evaluateMessage);
                }
            } else {
                removeList = mIMChatMessageListView.removeEvaluateMessage();
            }

            IMManager.getInstance().deleteChatEvaluateRecord(removeList);
        }
    }

    /**
     * A non-zero count only updates the queue view. At 0, the agent joins a group as a member with
     * user_type 2; in other chats it is registered as the agent with cs_type "CS" and becomes the
     * recipient.
     */
    private void dealLineUpMessage(ChatMessage chatMessage, int lineUpNum) {
        updateLineUpNum(lineUpNum);
        if (lineUpNum != 0) {
            return;
        }

        //排队结束，直接进入客服的对话
        String userId = chatMessage.cs_user_id;
        if (isChatGroup()) {
            List<IMUser> userList = new ArrayList<>();
            IMUser imUser = new IMUser();
            imUser.user_id = userId;
            imUser.user_type = 2;
            userList.add(imUser);
            joinGroupChat(userList);
        } else {
            CustomerServiceBean customerServiceBean = new CustomerServiceBean();
            customerServiceBean.cs_type = "CS";
            customerServiceBean.chat_id = mChatId;
            customerServiceBean.user_id = userId;

            IMUserManager.getInstance().initCustomerService(customerServiceBean);//客服相关信息初始化
            updateCustomerServiceUserId(userId);//重新刷新IM接受客服消息的id
        }
    }

    private void updateLineUpNum(int lineUpNum) {
        mIMChatLineUpView.update(lineUpNum);
    }

    /**
     * 根据客户端类型查找聊天成员
     */
    private IMUser getUserByClientType(String clientType) {
        // Returns the first matching member or null; an unknown client type matches nothing.
        for (int i = 0; i < mIMUserList.size(); i++) {
            IMUser user = mIMUserList.get(i);
            switch (clientType) {
                case "CLIENT":
                    if (user.isClientUser()) {
                        return user;
                    }
                    break;
                case "STORE":
                    if (user.isClientStore()) {
                        return user;
                    }
                    break;
                case "RIDER":
                    if (user.isClientRider()) {
                        return user;
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * 获取聊天成员列表
     *
     * @param uidSync  是否需要补全成员的uid
     * @param callBack 回调
     */
    public void getUserList(boolean uidSync, final IMCallBack<List<IMUser>> callBack) {
        // With uidSync, members lacking a uid are requested, and results are merged only when
        // their count equals the request's, each located with indexOf. The callback receives the
        // live member list on every path, including failure and when no uid was missing.
        if (uidSync && !mIMUserList.isEmpty()) {
            final List<IMUser> paramsUsers = new ArrayList<>();
            for (IMUser user : mIMUserList) {
                if (user == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(user.uid)) {
                    continue;
                }
                paramsUsers.add(user);
            }
            if (paramsUsers.isEmpty()) {
                IMCallBackHelper.executeSuccessCallBack(callBack, mIMUserList);
                return;
            }
            IMManager.getInstance().requestUserInfoByUserIdArray(this, paramsUsers, true, new IMChatHttpCallBack<List<IMUser>>(mRequestKeyList) {
                @Override
                public void onSuccess(List<IMUser> result, Object requestId, Object extra) {
                    if (result != null && result.size() == paramsUsers.size()) {
                        for (IMUser user : result) {
                            int i = mIMUserList.indexOf(user);
                            if (i >= 0) {
                                mIMUserList.get(i).uid = user.uid;
                            }
                        }
                    }
                    IMCallBackHelper.executeSuccessCallBack(callBack, mIMUserList);
                }

                @Override
                public void onFail(IMHttpParams httpParams, int errCode, String errMsg) {
                    super.onFail(httpParams, errCode, errMsg);
                    IMCallBackHelper.executeSuccessCallBack(callBack, mIMUserList);
                }
            });
        } else {
            IMCallBackHelper.executeSuccessCallBack(callBack, mIMUserList);
        }
    }

    /*
     * socket『聊天』相关的回调通知
     */
    private IMChatObserver mIMChatObserver = new IMChatObserver() {
        // Chat messages from the socket are handed to dealReceiveChatMessage.
        @Override
        public void receiveChatMessage(ChatMessage message, Object obj) {
            dealReceiveChatMessage(message, obj);
        }
    };

    /*
     * 对方用户的信息，相关的回调
     */
    private IMUserInfoObserver mIMUserInfoObserver = new IMUserInfoObserver() {
        // User info changes update the members, the list items and the menu.
        @Override
        public void userInfoUpdate(IMUser imUser, Object extra) {
            dealUserInfoChange(imUser, extra);
        }
    };

    /*
     * socket『基本操作数据』，相关的回调
     */
    private IMBaseObserver mIMBaseObserver = new IMBaseObserver() {

        @Override
        public void observer(int action, Object data, Object extra) {
            // The checks are independent ifs. -1 closes the page, 4 restarts connection monitoring
            // in customer-service chats, 2 and 3 run initDataForReconnectionSuccess, and 6 reloads
            // the newest local page.
            if (action == -1) {
                finish();
            }

            if (action == 4) {
                if (isChatCustomerService()) {
                    monitorConnectStatus(false);
                }
            }

            if (action == 2) {
                initDataForReconnectionSuccess();
            }

            if (action == 3) {
                initDataForReconnectionSuccess();
            }

            if (action == 6) {
                reloadData();
            }
        }
    };
}
