/*
 * Serves as the app's single entry point into the IM module. init stores the config and registers
 * this helper with IMManager as its init callback, and startConnect saves the user's params and
 * token, then starts the long connection. The other public methods open chat screens or fetch
 * conversations, unread counts and user info; the data requests go through runWithUser, which
 * first makes sure an IM user id exists, requesting init params if not. Long-connection events
 * arrive through the IMInitCallBack methods and become integer action codes sent to base
 * observers, while chat messages go to chat observers and the adapter. init must run before
 * anything that relies on IMManager or the adapter.
 */
package com.dorlalio.im.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.dorlalio.im.base.IMBaseObserver;
import com.dorlalio.im.base.IMChatObserver;
import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.base.IMImageDisplayModule;
import com.dorlalio.im.base.IMUserInfoObserver;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatConversationDetailResult;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMChatParams;
import com.dorlalio.im.bean.IMHttpParams;
import com.dorlalio.im.bean.IMInitParams;
import com.dorlalio.im.bean.IMInitResult;
import com.dorlalio.im.bean.IMMessageInfo;
import com.dorlalio.im.bean.IMMessageInfoItem;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.callback.IMBaseHttpCallBack;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.callback.IMDefaultHttpCallBack;
import com.dorlalio.im.callback.IMInitCallBack;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.IMChatBusinessHelper;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.config.IMDefaultConfig;
import com.dorlalio.im.conversation.IMConversationListActivity;
import com.dorlalio.im.interfaces.AdapterImpl;
import com.dorlalio.im.socket.SocketManager;
import com.dorlalio.im.thread.ThreadPoolManager;
import com.dorlalio.im.user.IMUserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM的对外入口：初始化、建立连接、打开聊天页与会话列表、拉取会话与未读数，
 * 并把长链接的回调分发给页面注册的监听
 */
public class IMChatHelper implements IMInitCallBack {

    /**
     * Static so other IM classes can read the config that init stores; it stays null until init
     * runs with a non-null context and config.
     */
    public static IMDefaultConfig sIMDefaultConfig;
    public static IMImageDisplayModule sIMImageDisplayModule;

    /**
     * Copy-on-write lists let an observer remove itself while it is being notified, as the
     * one-shot observer in startConnect does, without a ConcurrentModificationException.
     */
    private final List<IMChatObserver> mChatObservers = new CopyOnWriteArrayList<>();
    private final List<IMBaseObserver> mBaseObservers = new CopyOnWriteArrayList<>();
    private final List<IMUserInfoObserver> mUserObservers = new CopyOnWriteArrayList<>();
    /**
     * Main-thread handler that carries database results from getChatConversationListFromDB back to
     * the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only init sets this; endChat does not reset it, so it stays true after a logout.
     */
    private boolean mHasInit = false;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees a single instance across threads.
     */
    private static class Holder {
        private static final IMChatHelper INSTANCE = new IMChatHelper();
    }

    public static IMChatHelper getInstance() {
        return Holder.INSTANCE;
    }

    private IMChatHelper() {
    }

    /**
     * 初始化IM(配置、存储、网络、数据库)
     */
    public void init(Context context, IMDefaultConfig config) {
        // A null context or config leaves all state untouched, and hasInit stays false.
        if (context == null || config == null) {
            return;
        }
        sIMDefaultConfig = config;
        sIMImageDisplayModule = config.mIMImageDisplayModule;
        IMDataManager.sIMEnvironment = config.mIMEnvironment;
        // IMManager is configured before this helper is registered as its callback, so connection
        // events reach a fully set-up manager.
        IMManager.getInstance().init(context, config.mAdapterImpl, config.appId, config.isPrintLog,
                config.connectTimeout, config.writeTimeout, config.readTimeout);
        IMManager.getInstance().initCallBack(this);
        mHasInit = true;
    }

    public boolean hasInit() {
        return mHasInit;
    }

    public boolean isConnect() {
        return IMManager.getInstance().isConnect();
    }

    public AdapterImpl getAdapterImpl() {
        return IMManager.sAdapterImpl;
    }

    /**
     * 保存用户参数与token，然后请求初始化接口并建立长链接；已连接同一用户时直接回调成功。
     * imCallBack 在连接成功(0)或失败(-1)时回调一次
     */
    public void startConnect(Context context, IMInitParams initParams, IMCallBack imCallBack) {
        if (initParams == null) {
            IMCallBackHelper.executeFailCallBack(imCallBack);
            return;
        }
        // The uid comparison runs before saveInitParams overwrites the stored params. For example,
        // stored uid "a", new uid "a" and a live connection return success at once without
        // reconnecting.
        boolean sameUser = IMDataManager.imInitParams != null
                && TextUtils.equals(IMDataManager.imInitParams.getUid(), initParams.getUid());
        // Params and token are saved in every case, so a same-user call still refreshes the stored
        // token.
        saveInitParams(initParams);
        if (sameUser && isConnect()) {
            IMCallBackHelper.executeSuccessCallBack(imCallBack);
            return;
        }
        if (imCallBack != null) {
            // One-shot observer. Actions 0 (connected) and 2 (reconnected) report success, and
            // anything at or below -100 (a negative connect code shifted by registerResult)
            // reports failure. Other actions such as 1 or 7 are ignored and leave it registered.
            // It removes itself before calling back so it can fire only once.
            addBaseObserver(new IMBaseObserver() {
                @Override
                public void observer(int action, Object data, Object extra) {
                    if (action == 0 || action == 2) {
                        removeBaseObserver(this);
                        IMCallBackHelper.executeSuccessCallBack(imCallBack);
                    } else if (action <= -100) {
                        removeBaseObserver(this);
                        IMCallBackHelper.executeFailCallBack(imCallBack);
                    }
                }
            });
        }
        // A different user tears down the current socket before startInit, so the connection does
        // not carry over the previous user; the same user skips the teardown.
        if (!sameUser) {
            SocketManager.getInstance().destroy();
        }
        IMManager.getInstance().startInit(0);
    }

    private void saveInitParams(IMInitParams initParams) {
        IMDataManager.imInitParams = initParams;
        if (initParams.getTokenInfo() != null) {
            IMDataManager.saveTokenInfo(initParams.getTokenInfo());
        }
    }

    /**
     * 有IM用户时直接执行，否则先请求初始化接口得到用户后再执行
     */
    private void runWithUser(IMInitParams initParams, Runnable runnable, IMCallBack failCallBack) {
        // A null initParams keeps whatever user and token are already stored.
        if (initParams != null) {
            boolean sameUser = IMDataManager.imInitParams != null
                    && TextUtils.equals(IMDataManager.imInitParams.getUid(), initParams.getUid());
            // Params are replaced for a new user, or for the same user when no token is stored;
            // the same user with a stored token keeps the old params. For a new user the cached IM
            // user is reset with initUser(null) before the user-id check below.
            if (!sameUser || IMDataManager.imInitParams.getTokenInfo() == null) {
                saveInitParams(initParams);
                if (!sameUser) IMUserManager.getInstance().initUser(null);
            }
        }
        // With a user id already present, the request runs right away on the calling thread and no
        // init request is made.
        if (!TextUtils.isEmpty(IMUserManager.getInstance().getUserId())) {
            runnable.run();
            return;
        }
        // The init request is expected to fill in the IM user; a success that still leaves no user
        // id is reported as a failure to failCallBack.
        IMManager.getInstance().requestInitParams(new IMBaseHttpCallBack<IMInitResult>() {
            @Override
            public void onSuccess(IMInitResult result) {
                if (TextUtils.isEmpty(IMUserManager.getInstance().getUserId())) {
                    IMCallBackHelper.executeFailCallBack(failCallBack);
                } else {
                    runnable.run();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure passes -1 and the server message to the same callback the request
                // would have used.
                IMCallBackHelper.executeCallBack(failCallBack, -1, msg);
            }
        });
    }

    /**
     * 结束聊天(退出登录)：断开长链接并清除数据
     */
    public void endChat() {
        // The socket is closed first, then stored data and both cached users are cleared, and
        // finally action -1 tells open pages to close.
        SocketManager.getInstance().destroy();
        IMDataManager.endChat();
        IMUserManager.getInstance().initUser(null);
        IMUserManager.getInstance().initCustomerService(null);
        executeBaseObserver(-1, null, null);
    }

    /**
     * 打开会话列表
     */
    public void startConversationList(Activity activity, String servicePhone) {
        IMChatParams params = new IMChatParams();
        params.service_phone = servicePhone;
        IMConversationListActivity.startChat(activity, params);
    }

    /**
     * 根据会话id打开聊天
     */
    public void startChatByChatId(Activity activity, String servicePhone, String chatId) {
        IMChatParams params = new IMChatParams();
        params.chat_id = chatId;
        // chat_type is set to null explicitly, so only chat_id identifies the conversation to the
        // chat screen.
        params.chat_type = null;
        params.service_phone = servicePhone;
        IMChatActivity.start(activity, params);
    }

    /**
     * 打开与客服的聊天
     */
    public void startCustomerServiceChat(Activity activity, String servicePhone, String keyword, String keywordType) {
        IMChatParams params = new IMChatParams();
        params.chat_type = IMConstant.CHAT_TYPE_SERVICE;
        params.service_phone = servicePhone;
        params.keyword = keyword;
        params.keyword_type = keywordType;
        IMChatActivity.start(activity, params);
    }

    /**
     * 打开与某人(商家、骑手)的单聊
     */
    public void startChat(Activity activity, IMUser chatUser, List<IMUser> invitationUserList, String keyword, String keywordType) {
        IMChatParams params = new IMChatParams();
        params.chat_type = IMConstant.CHAT_TYPE_SINGLE;
        params.user = chatUser;
        // The invitation list is copied, so later changes by the caller do not alter the params
        // passed to the screen.
        params.invitation_user = invitationUserList != null ? new ArrayList<>(invitationUserList) : null;
        params.keyword = keyword;
        params.keyword_type = keywordType;
        IMChatActivity.start(activity, params);
    }

    public boolean isCurrentChat(String chatId) {
        // An empty id is never current, even when no chat is open and the current id is also
        // empty.
        return !TextUtils.isEmpty(chatId) && TextUtils.equals(chatId, IMChatBusinessHelper.getCurrentChatId());
    }

    /**
     * 未读消息数(每种会话类型一项)
     */
    public void getUnreadMessageNum(Context context, IMInitParams initParams, IMCallBack imCallBack) {
        // runWithUser reports a missing user to the same imCallBack, so the caller gets either the
        // request result or that failure.
        runWithUser(initParams, () -> IMManager.getInstance().getUnreadMessageNum(new IMDefaultHttpCallBack<IMMessageInfo>() {
            @Override
            public void onSuccess(IMMessageInfo info, Object object, Object position) {
                // Last-message text is rewritten in place before the info reaches the caller; a
                // null info is still delivered as a success.
                if (info != null) formatIMMessageInfo(context, info);
                IMCallBackHelper.executeSuccessCallBack(imCallBack, info);
            }

            @Override
            public void onFail(IMHttpParams request, int code, String msg) {
                IMCallBackHelper.executeCallBack(imCallBack, -1, msg);
            }
        }), imCallBack);
    }

    /**
     * 把汇总中的最后一条消息转为显示文字(撤回提示、富文本去标签)
     */
    public void formatIMMessageInfo(Context context, IMMessageInfo imMessageInfo) {
        if (imMessageInfo == null || imMessageInfo.getList() == null) {
            return;
        }
        for (IMMessageInfoItem item : imMessageInfo.getList()) {
            if (item == null) continue;
            // Withdraw text needs a context to load strings, so with a null context withdrawn
            // items keep their raw content. Formatting errors are only logged and leave the item
            // unchanged.
            if (item.isWithdrawMessage() && context != null) {
                try {
                    item.setLast_content(IMChatBusinessHelper.formatWithdrawMessageContent(context, item.getExtra(), null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item.isRichTextMessage() && !TextUtils.isEmpty(item.getLast_content())) {
                // Rich text is rendered with Html.fromHtml and reduced to plain text, for example
                // "<b>Hi</b> " becomes "Hi".
                item.setLast_content(Html.fromHtml(item.getLast_content()).toString().trim());
            }
        }
    }

    /**
     * 最近hourBefore小时内的会话(客服会话除外)
     */
    public void requestChatConversationList(Activity activity, IMInitParams initParams, int hourBefore, IMCallBack imCallBack) {
        // Only the first page of 20 conversations is loaded and then filtered by time, so a recent
        // conversation beyond that page is not returned.
        runWithUser(initParams, () -> IMManager.getInstance().loadConversationList(activity, 1, 20, false, true,
                (action, data, extra) -> {
                    // The cutoff is taken when the results arrive. For hourBefore 24 it is now
                    // minus 86,400,000; the L suffix keeps the product in long. Entries that are
                    // not beans, or whose getLastTime is below the cutoff, are dropped, and
                    // customer-service chats are removed last.
                    long since = System.currentTimeMillis() - hourBefore * 3600_000L;
                    List<ChatConversationBean> result = new ArrayList<>();
                    if (data instanceof List) {
                        for (Object o : (List<?>) data) {
                            if (o instanceof ChatConversationBean && ((ChatConversationBean) o).getLastTime() >= since) {
                                result.add((ChatConversationBean) o);
                            }
                        }
                    }
                    IMCallBackHelper.executeSuccessCallBack(imCallBack, IMManager.getInstance().removeChatCustomerService(result));
                }), imCallBack);
    }

    /**
     * 会话列表分页：beforeTime为空或0时取第一页(先同步服务器)，否则取该时间之前的pageSize条
     */
    public void requestChatConversationList(Activity activity, IMInitParams initParams, Long beforeTime, int pageSize, IMCallBack imCallBack) {
        runWithUser(initParams, () -> {
            // A null or non-positive beforeTime loads the first page through loadConversationList;
            // a positive timestamp reads up to pageSize cached conversations before it from the
            // database.
            if (beforeTime == null || beforeTime <= 0) {
                IMManager.getInstance().loadConversationList(activity, 1, pageSize, false, true,
                        (action, data, extra) -> IMCallBackHelper.executeSuccessCallBack(imCallBack,
                                IMManager.getInstance().removeChatCustomerService(castConversationList(data))));
            } else {
                getChatConversationListFromDB(activity, beforeTime, pageSize,
                        (action, data, extra) -> IMCallBackHelper.executeSuccessCallBack(imCallBack,
                                IMManager.getInstance().removeChatCustomerService(castConversationList(data))));
            }
        }, imCallBack);
    }

    @SuppressWarnings("unchecked")
    private static List<ChatConversationBean> castConversationList(Object data) {
        if (data instanceof List) {
            return new ArrayList<>((List<ChatConversationBean>) data);
        }
        return new ArrayList<>();
    }

    /**
     * 从数据库读取lastTime之前的会话(lastTime为0时从最新开始)
     */
    public void getChatConversationListFromDB(Activity activity, Long lastTime, int pageSize, IMCallBack imCallBack) {
        // The database read runs on a pool thread and the result is posted through mHandler, so
        // imCallBack always runs on the main thread.
        ThreadPoolManager.getInstance().execute(() -> {
            List<ChatConversationBean> list = IMManager.getInstance().loadChatConversationListByCache(lastTime, pageSize);
            mHandler.post(() -> IMCallBackHelper.executeSuccessCallBack(imCallBack, list));
        });
    }

    /**
     * 重新获取会话详情并更新(用于打开会话后刷新列表中的该项)
     */
    public void updateChatConversation(Activity activity, IMInitParams initParams, ChatConversationBean bean, IMCallBack imCallBack) {
        // Without a chat_id there is nothing to query, so this fails at once without touching the
        // stored user state.
        if (bean == null || TextUtils.isEmpty(bean.chat_id)) {
            IMCallBackHelper.executeFailCallBack(imCallBack);
            return;
        }
        // The user id is read when the runnable runs, after runWithUser may have filled it in.
        runWithUser(initParams, () -> IMManager.getInstance().getChatConversationDetail(activity,
                IMUserManager.getInstance().getUserId(), bean.chat_id, true, false,
                new IMDefaultHttpCallBack<ChatConversationDetailResult>() {
                    @Override
                    public void onSuccess(ChatConversationDetailResult result, Object object, Object position) {
                        // Only chat_dto is delivered; a null result is reported as a success with
                        // null.
                        IMCallBackHelper.executeSuccessCallBack(imCallBack, result != null ? result.chat_dto : null);
                    }

                    @Override
                    public void onFail(IMHttpParams request, int code, String msg) {
                        IMCallBackHelper.executeCallBack(imCallBack, -1, msg);
                    }
                }), imCallBack);
    }

    /**
     * 获取用户信息(先本地后服务器)
     */
    public void getUserInfoByUserId(Activity activity, String userId, boolean loading, IMCallBack imCallBack) {
        IMManager.getInstance().getUserInfoByUserId(activity, userId, loading, new IMDefaultHttpCallBack<IMUser>() {
            @Override
            public void onSuccess(IMUser user, Object object, Object position) {
                // The caller is told first, then every user-info observer gets the same user. A
                // null user reaches the caller but no observer.
                IMCallBackHelper.executeSuccessCallBack(imCallBack, user);
                if (user != null) {
                    for (IMUserInfoObserver observer : mUserObservers) {
                        observer.userInfoUpdate(user, null);
                    }
                }
            }

            @Override
            public void onFail(IMHttpParams request, int code, String msg) {
                // The server message is not passed on: the callback gets -1 and null.
                IMCallBackHelper.executeCallBack(imCallBack, -1, null);
            }
        });
    }

    /**
     * 用户列表中是否有某种客户端(CLIENT/STORE/RIDER)的用户
     */
    public boolean containUserClient(List<IMUser> userList, String clientType) {
        if (userList == null) {
            return false;
        }
        for (IMUser user : userList) {
            // Service users never count, so a list holding only customer service returns false for
            // every client type.
            if (user != null && !user.isServiceUser() && TextUtils.equals(user.client_type, clientType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送会话已读回执，并通知会话列表
     */
    public void askChatMessageReadObserver(String chatId, long msgId, boolean reConnectWhenSendFail) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        String userId = IMUserManager.getInstance().getUserId();
        // The receipt is sent only with a user id and a positive msgId, but observers get action 1
        // for the chat either way.
        if (!TextUtils.isEmpty(userId) && msgId > 0) {
            IMManager.getInstance().updateConversationRead(userId, chatId, msgId, reConnectWhenSendFail);
        }
        executeBaseObserver(1, chatId, null);
    }

    /**
     * 把一条消息直接交给聊天监听(不经过长链接)
     */
    public void subscribeChatMessage(ChatMessage chatMessage, Object extra) {
        for (IMChatObserver observer : mChatObservers) {
            observer.receiveChatMessage(chatMessage, extra);
        }
    }

    public void openPreviewPicture(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // A single url becomes a one-item list at position 0; an empty url does nothing.
            openPreviewPicture(context, Collections.singletonList(url), 0);
        }
    }

    /**
     * 预览图片(由接入方打开)
     */
    public void openPreviewPicture(Context context, List<String> urls, int position) {
        AdapterImpl adapter = getAdapterImpl();
        if (adapter != null && urls != null && !urls.isEmpty()) {
            adapter.openPreviewPicture(com.dorlalio.im.utils.IMChatUtils.getActivity(context), urls, position);
        }
    }

    public void showMessageToast(Context context, String message) {
        AdapterImpl adapter = getAdapterImpl();
        if (adapter != null && context != null && !TextUtils.isEmpty(message)) {
            adapter.showMessageToast(context, message);
        }
    }

    public String getImageTag(Context context) {
        return context.getString(R.string.im_tag_msg_image);
    }

    public String getVoiceTag(Context context) {
        return context.getString(R.string.im_tag_msg_voice);
    }

    public String getVideoTag(Context context) {
        return context.getString(R.string.im_tag_msg_video);
    }

    public String getPositionTag(Context context) {
        return context.getString(R.string.im_tag_msg_position);
    }

    public String getOrderDetailTag(Context context) {
        return context.getString(R.string.im_tag_msg_order);
    }

    public String getAiteMeTag(Context context) {
        return context.getString(R.string.im_tag_msg_aite_me);
    }

    public void addChatObserver(IMChatObserver observer) {
        // Null and duplicate observers (by equals) are ignored, so each observer is notified once
        // per event; the user and base add methods below follow the same rule.
        if (observer != null && !mChatObservers.contains(observer)) mChatObservers.add(observer);
    }

    public void removeChatObserver(IMChatObserver observer) {
        mChatObservers.remove(observer);
    }

    public void addBaseObserver(IMBaseObserver observer) {
        if (observer != null && !mBaseObservers.contains(observer)) mBaseObservers.add(observer);
    }

    public void removeBaseObserver(IMBaseObserver observer) {
        mBaseObservers.remove(observer);
    }

    public void addUserObserver(IMUserInfoObserver observer) {
        if (observer != null && !mUserObservers.contains(observer)) mUserObservers.add(observer);
    }

    public void removeUserObserver(IMUserInfoObserver observer) {
        mUserObservers.remove(observer);
    }

    /**
     * 通知页面：-1 关闭页面，0 连接成功，1 会话已读，2 重连成功，5 会话结束，6 重新从数据库加载，
     * 7 会话名字与头像更新，负数的连接失败码以 -100 + 码 传递
     */
    public void executeBaseObserver(int action, Object data, Object extra) {
        // Iterates a snapshot of the copy-on-write list, so observers added or removed during
        // dispatch do not affect this round.
        for (IMBaseObserver observer : mBaseObservers) {
            observer.observer(action, data, extra);
        }
    }

    // ---------------- IMInitCallBack：长链接回调(主线程) ----------------

    @Override
    public void commonBack(int action, Object object, Object extra) {
        // Only the conversation-update action is forwarded, as action 7; all other actions are
        // ignored.
        if (action == ACTION_UPDATE_CONVERSATION) {
            executeBaseObserver(7, object, extra);
        }
    }

    @Override
    public void registerResult(int code, Object object, Object extra) {
        // Code 0 becomes action 0, code 1 becomes action 2, and negative codes shift by -100, for
        // example -3 becomes -103. This keeps them at or below -100, away from -1. Positive codes
        // other than 1 are dropped.
        if (code == 0) {
            executeBaseObserver(0, object, extra);
        } else if (code == 1) {
            executeBaseObserver(2, object, extra);
        } else if (code < 0) {
            executeBaseObserver(-100 + code, object, extra);
        }
    }

    @Override
    public void sendChatMessageCallBack(ChatMessage chatMessage, Object extra) {
        if (chatMessage == null) {
            // A null message carries no content. Only when extra is the Integer 99 are pages
            // closed with action -1 and the adapter told to quit with 99; any other null case is
            // ignored.
            if (extra instanceof Integer && (Integer) extra == 99) {
                executeBaseObserver(-1, null, null);
                AdapterImpl adapter = getAdapterImpl();
                if (adapter != null) adapter.quitChat(99);
            }
            return;
        }
        // Chat end is announced as action 5 before the message itself reaches the chat observers.
        if (chatMessage.isChatEnd() && !TextUtils.isEmpty(chatMessage.chat_id)) {
            executeBaseObserver(5, chatMessage.chat_id, null);
        }
        subscribeChatMessage(chatMessage, extra);
        AdapterImpl adapter = getAdapterImpl();
        // Own messages and messages not meant for the conversation list skip the adapter. A
        // notification also requires that the chat is not currently open and that the adapter
        // approves it.
        if (adapter != null && !chatMessage.isSendSelf() && chatMessage.isSaveToConversationList()) {
            ChatConversationBean conversation = com.dorlalio.im.conversation.IMConversationHelper.change(chatMessage);
            adapter.receiveChatMessage(chatMessage, conversation);
            Context context = IMManager.getInstance().getContext();
            if (context != null && !isCurrentChat(chatMessage.chat_id)
                    && adapter.notifyWhenReceiveChatMessage(chatMessage)) {
                adapter.sendNotification(context, chatMessage);
            }
        }
    }

    @Override
    public void callBackForScreenOnWhenConnect() {
        // Action 6 asks pages to reload from the database.
        executeBaseObserver(6, null, null);
    }
}
