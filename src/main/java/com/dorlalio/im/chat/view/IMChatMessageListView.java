/*
 * A scrollable chat message list that wraps a vertical RecyclerView and an IMChatContentAdapter.
 * Callers add, merge, update and remove messages; lookups resolve a message to an adapter position
 * by a linear scan on req_id or msg_id, then notify that row, often with a "Content" payload.
 * Scrolling to the bottom is posted with a delay and retried once if content still remains below,
 * and it is skipped while the hosting IMChatActivity has mShowEvaluateDialog set. A touch-down
 * anywhere in the view asks that activity to hide its panel board. Share-selection mode keeps a
 * user list until getCreateUserList hands it out or endSelectShareMessage drops it.
 */
package com.dorlalio.im.chat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMUser;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.adapter.IMChatContentAdapter;
import com.dorlalio.im.chat.view.chat_content.IMChatContentBaseItem;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.List;

/**
 * 消息列表
 */
public class IMChatMessageListView extends ConstraintLayout {

    /**
     * Default delay in milliseconds for the second scroll-to-bottom attempt.
     */
    public static final long mDelayMillis = 300L;
    /**
     * Created with the view and only assigned here, so the adapter exists before init() attaches
     * it to the RecyclerView.
     */
    private IMChatContentAdapter mIMChatContentAdapter = new IMChatContentAdapter();
    private RecyclerView mRvContent;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by startSelectShareMessage and cleared both by getCreateUserList, which hands it out
     * once, and by endSelectShareMessage.
     */
    private List<IMUser> userListForCreateGroup;

    public IMChatMessageListView(Context context) {
        super(context);
        init();
    }

    public IMChatMessageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IMChatMessageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IMChatMessageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here; the layout must be inflated and the RecyclerView found before
     * initLogic configures it.
     */
    private void init() {
        inflate(getContext(), R.layout.im_view_chat_message_list, this);
        mRvContent = findViewById(R.id.imChatRvContent);
        initLogic();


    }

    private void initLogic() {
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvContent.setLayoutManager(mLinearLayoutManager);
        mRvContent.setAdapter(mIMChatContentAdapter);

        mRvContent.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Positive when the list's bottom edge moved up, e.g. oldBottom 1800 and bottom
                // 1000 give 800, which exceeds the 150 pixel threshold and scrolls to the last
                // message.
                int i = oldBottom - bottom;
                if (i > 150) {
                    scrollBottom(0);
                }
            }
        });
        // Gives the first item 10dp of space above it and every item 20dp below it.
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            int space = IMChatUtils.dp2px(getContext(), 20);
            int top = IMChatUtils.dp2px(getContext(), 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = top;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = space;
            }
        });
    }


    public void setIMChatContentItemOnClickCallBack(IMChatContentBaseItem.IMChatContentItemOnClickCallBack imChatContentItemOnClickCallBack) {
        mIMChatContentAdapter.setIMChatContentItemOnClickCallBack(imChatContentItemOnClickCallBack);
    }


    /**
     * 由于acitvity不能监听所有的控件，所以在跟布局高度中进行监听并向上传递事件
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN hides the panel, and the event is still passed to super, so scrolling
        // and item clicks keep working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanelBoard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏菜单栏
     */
    private void hidePanelBoard() {
        // When the context does not resolve to an IMChatActivity, nothing is hidden.
        Activity activity = IMChatUtils.getActivity(getContext());
        if (activity instanceof IMChatActivity) {
            IMChatActivity chatActivity = (IMChatActivity) activity;
            chatActivity.hidePanelBoard();
        }
    }

    public void addMoreData(List<ChatMessage> chatMessageList) {
        // Defaults to position 0, so the new batch goes in front of the current messages.
        addMoreData(0, chatMessageList);
    }

    public void addMoreData(int position, List<ChatMessage> chatMessageList) {
        // Null or empty batches are ignored, so no empty insert reaches the adapter.
        if (chatMessageList == null) return;
        if (chatMessageList.size() <= 0) return;
        mIMChatContentAdapter.addData(position, chatMessageList);
    }

    /**
     * Appends after the current items; when toBottom is set, the first scroll attempt is posted
     * with no delay.
     */
    public void addLastData(List<ChatMessage> chatMessageList, boolean toBottom) {
        mIMChatContentAdapter.addData(chatMessageList);
        if (toBottom) {
            scrollBottom(0);
        }
    }

    /**
     * Replaces the whole list rather than merging it.
     */
    public void setData(List<ChatMessage> chatMessageList, boolean toBottom) {
        mIMChatContentAdapter.setList(chatMessageList);
        if (toBottom) {
            scrollBottom(0);
        }
    }

    /**
     * Returns -1 when no message has that msg_id; otherwise it refreshes that row with the
     * "Content" payload and returns its position.
     */
    public int updateItemContentByMsgId(ChatMessage chatMessage) {
        int position = findByMsgId(chatMessage);
        if (position < 0) return -1;
        mIMChatContentAdapter.notifyItemChanged(position, "Content");
        return position;
    }

    /**
     * Tries req_id first and falls back to msg_id; returns the refreshed position, or -1 when
     * neither id matches.
     */
    public int updateItemContentByReqIdOrMsgId(ChatMessage chatMessage) {
        int position = findByReqId(chatMessage);
        if (position >= 0) {
            mIMChatContentAdapter.notifyItemChanged(position, "Content");
        } else {
            position = findByMsgId(chatMessage);
            if (position >= 0) {
                mIMChatContentAdapter.notifyItemChanged(position, "Content");
            }
        }
        return position;
    }

    /**
     * When neither id matches, elsePosition is refreshed and returned exactly as given.
     */
    public int updateItemContent(ChatMessage chatMessage, int elsePosition) {
        int position = updateItemContentByReqIdOrMsgId(chatMessage);
        if (position >= 0) return position;
        mIMChatContentAdapter.notifyItemChanged(elsePosition, "Content");
        return elsePosition;
    }

    public int getItemCount() {
        if (mIMChatContentAdapter == null) return 0;
        return mIMChatContentAdapter.getItemCount();
    }

    private int findByMsgId(ChatMessage ChatMessage) {
        if (ChatMessage == null) return -1;
        return findByMsgId(ChatMessage.msg_id);
    }

    /**
     * Returns the first index whose msg_id equals msgId, skipping null items and null ids; equals
     * is needed because == on two Long objects compares references.
     */
    public int findByMsgId(Long msgId) {
        if (msgId == null) return -1;
        List<ChatMessage> data = mIMChatContentAdapter.getData();
        if (data == null || data.size() <= 0) return -1;
        for (int i = 0; i < data.size(); i++) {
            ChatMessage item = data.get(i);
            if (item == null) continue;
            if (item.msg_id == null) continue;
            if (item.msg_id.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }


    private int findByReqId(ChatMessage ChatMessage) {
        if (ChatMessage == null) return -1;
        // An empty req_id returns -1 here, so messages without a req_id never match one another.
        if (TextUtils.isEmpty(ChatMessage.req_id)) return -1;
        List<ChatMessage> data = mIMChatContentAdapter.getData();
        if (data == null || data.size() <= 0) return -1;
        for (int i = 0; i < data.size(); i++) {
            ChatMessage item = data.get(i);
            if (item == null) continue;
            // TextUtils.equals treats two nulls as equal and does not throw on null.
            if (TextUtils.equals(ChatMessage.req_id, item.req_id)) {
                return i;
            }
        }
        return -1;
    }

    public void addLastMessage(ChatMessage chatMessage) {
        addLastMessage(chatMessage, false);
    }

    /**
     * Matches on req_id only; when nothing matches, nothing is removed.
     */
    public void removeMessageByReqId(ChatMessage chatMessage) {
        if (chatMessage == null) return;
        int position = findByReqId(chatMessage);
        if (position >= 0) {
            mIMChatContentAdapter.removeAt(position);
        }
    }

    public ChatMessage removeMessageByMsgId(ChatMessage chatMessage) {
        if (chatMessage == null) return null;
        return removeMessageByMsgId(chatMessage.msg_id);
    }

    public ChatMessage removeMessageByMsgId(Long msgId) {
        if (msgId == null) return null;
        int position = findByMsgId(msgId);
        if (position >= 0) {
            // The item is read before removeAt so it can still be returned after removal.
            ChatMessage item = mIMChatContentAdapter.getItem(position);
            mIMChatContentAdapter.removeAt(position);
            return item;
        }
        return null;
    }

    public List<ChatMessage> removeEvaluateMessage() {
        if (mIMChatContentAdapter != null) {
            return mIMChatContentAdapter.removeEvaluateMessage();
        }
        return null;
    }

    /**
     * Removes every message in front of the one with the given msg_id. If no message matches,
     * position becomes -2; if the match is at index 0, it becomes -1; in both cases nothing is
     * removed.
     */
    public void removeAllMessageBeforeMsgId(ChatMessage chatMessage) {
        if (chatMessage == null) return;
        int position = findByMsgId(chatMessage);
        position = position - 1;
        if (position >= 0) {
            // Walks downward so each removal does not shift the indices still to be removed; e.g.
            // a match at 3 removes 2, 1 and 0, leaving the matched message at index 0.
            for (int i = position; i >= 0; i--) {
                mIMChatContentAdapter.removeAt(i);
            }
        }
    }

    /**
     * 已存在（按req_id或msg_id）则更新原消息，否则追加到末尾，然后滚动到底部
     */
    public void addLastMessage(ChatMessage chatMessage, boolean receiveMessageOrSendMessage) {
        if (chatMessage == null) return;
        int position = -1;
        // req_id is tried only when non-empty, and msg_id is the fallback, so a locally sent copy
        // and its server echo merge into one row.
        if (!TextUtils.isEmpty(chatMessage.req_id)) {
            position = findByReqId(chatMessage);
        }
        if (position < 0) {
            position = findByMsgId(chatMessage);
        }
        if (position >= 0) {
            ChatMessage originMessage = mIMChatContentAdapter.getItem(position);
            // Only non-null fields overwrite the stored message; a msg_id is filled in only if the
            // stored message has none.
            if (chatMessage.content != null) {
                originMessage.content = chatMessage.content;
            }
            if (chatMessage.msg_type != null) {
                originMessage.msg_type = chatMessage.msg_type;
            }
            if (originMessage.msg_id == null) {
                originMessage.msg_id = chatMessage.msg_id;
            }
            if (chatMessage.extra != null) {
                originMessage.extra = chatMessage.extra;
            }
            // Image messages are merged into the stored object without a row refresh.
            if (!chatMessage.isImageContent()) {
                mIMChatContentAdapter.notifyItemChanged(position);
            }
        } else {
            mIMChatContentAdapter.addData(chatMessage);
        }
        // The first attempt is posted at once; the retry waits 1500 ms for images when the flag is
        // set, otherwise mDelayMillis.
        scrollBottom(0, (receiveMessageOrSendMessage && chatMessage.isImageContent()) ? 1500 : mDelayMillis);
    }

    /**
     * delayMillis delays the first attempt, and mDelayMillis is the wait before the single retry.
     */
    public void scrollBottom(long delayMillis) {
        scrollBottom(delayMillis, mDelayMillis);
    }

    public void scrollBottom(long delayMillis, long delayMillisNext) {
        Activity activity = IMChatUtils.getActivity(getContext());
        if (activity instanceof IMChatActivity) {
            IMChatActivity chatActivity = (IMChatActivity) activity;
            // While the evaluate dialog flag is set, no scroll is posted at all.
            if (chatActivity.mShowEvaluateDialog) return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLinearLayoutManager.scrollToPosition(mIMChatContentAdapter.getItemCount() - 1);
                // canScrollVertically(1) is true while content remains below, so true means the
                // list has not yet reached the bottom.
                boolean toBottom = mRvContent.canScrollVertically(1);
                IMLogUtils.d("Scroll", "是否到底部： " + !toBottom);
                if (toBottom && delayMillisNext > 0) {
                    // The retry passes -1 as the next delay, so it posts no further attempt; e.g.
                    // scrollBottom(0) posts at 0 ms and, if needed, once more at 300 ms.
                    scrollBottom(delayMillisNext, -1);
                    return;
                }
            }
        }, delayMillis);
    }


    /**
     * Scans from the top for the first message with a non-null msg_id; returns -1 for an empty
     * list or when no message has one.
     */
    public long getFirstMsgId() {
        if (mIMChatContentAdapter == null) return -1;
        if (mIMChatContentAdapter.getItemCount() <= 0) return -1;
        int itemCount = mIMChatContentAdapter.getItemCount();
        long firstMsgId = -1;
        for (int i = 0; i < itemCount; i++) {
            ChatMessage item = mIMChatContentAdapter.getItem(i);
            if (item == null) continue;
            if (item.msg_id == null) continue;
            firstMsgId = item.msg_id;
            break;
        }
        return firstMsgId;
    }

    /**
     * Same top-down scan as getFirstMsgId, but for the first non-null create_time.
     */
    public long getFirstMsgCreateTime() {
        if (mIMChatContentAdapter == null) return -1;
        if (mIMChatContentAdapter.getItemCount() <= 0) return -1;
        int itemCount = mIMChatContentAdapter.getItemCount();
        long firstMsgCreateTime = -1;
        for (int i = 0; i < itemCount; i++) {
            ChatMessage item = mIMChatContentAdapter.getItem(i);
            if (item == null) continue;
            if (item.create_time == null) continue;
            firstMsgCreateTime = item.create_time;
            break;
        }
        return firstMsgCreateTime;
    }

    /**
     * Returns whatever sits at index 0, without the null or msg_id filtering used above.
     */
    public ChatMessage getFirstMsg() {
        if (mIMChatContentAdapter == null) return null;
        if (mIMChatContentAdapter.getItemCount() <= 0) return null;
        int itemCount = mIMChatContentAdapter.getItemCount();
        if (itemCount <= 0) return null;
        return mIMChatContentAdapter.getItem(0);
    }

    /**
     * Scans from the bottom for the newest non-null msg_id and returns -1L when there is none.
     */
    public Long getLastMsgId() {
        if (mIMChatContentAdapter == null) return -1L;
        if (mIMChatContentAdapter.getItemCount() <= 0) return -1L;
        int itemCount = mIMChatContentAdapter.getItemCount();
        long lastMsgId = -1;
        for (int i = itemCount - 1; i >= 0; i--) {
            ChatMessage item = mIMChatContentAdapter.getItem(i);
            if (item == null) continue;
            if (item.msg_id == null) continue;
            lastMsgId = item.msg_id;
            break;
        }
        return lastMsgId;
    }

    /**
     * Returns the index of the first invite-type message, or -1.
     */
    public int getFirstInviteChatMessage() {
        int itemCount = mIMChatContentAdapter.getItemCount();
        if (itemCount <= 0) return -1;
        for (int i = 0; i < itemCount; i++) {
            ChatMessage item = mIMChatContentAdapter.getItem(i);
            if (item == null) continue;
            if (item.isInviteContentType()) return i;
        }
        return -1;
    }

    /**
     * Returns null for any position outside 0 to itemCount-1 instead of letting the adapter throw.
     */
    public ChatMessage getChatMessageByPosition(int position) {
        if (mIMChatContentAdapter == null) return null;
        if (position < 0) return null;
        if (mIMChatContentAdapter.getItemCount() <= 0) return null;
        if (position >= mIMChatContentAdapter.getItemCount()) return null;
        return mIMChatContentAdapter.getItem(position);
    }

    public void updateUserInfo(IMUser user, Object object) {
        List<ChatMessage> data = mIMChatContentAdapter.getData();
        if (data == null || data.size() <= 0) return;
        for (int i = 0; i < data.size(); i++) {
            ChatMessage item = data.get(i);
            // Matching needs a non-empty user_id; every message from that sender gets the new
            // avatar and name, and each row is refreshed separately.
            if (!TextUtils.isEmpty(user.user_id) && TextUtils.equals(item.from_id, user.user_id)) {
                item.from_avatar = user.avatar;
                item.from_name = user.user_name;
                mIMChatContentAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Stores the users and switches the adapter into check mode.
     */
    public void startSelectShareMessage(List<IMUser> userList) {
        this.userListForCreateGroup = userList;
        mIMChatContentAdapter.updateCheckMode(true);
    }

    /**
     * Drops the stored users and the current selection, then leaves check mode.
     */
    public void endSelectShareMessage() {
        this.userListForCreateGroup = null;
        clearSelectChatMessageList();
        mIMChatContentAdapter.updateCheckMode(false);
    }

    public List<ChatMessage> getSelectChatMessageList(boolean clear) {
        // The selection is read before any clearing, and it is returned whether or not clear is
        // set.
        List<ChatMessage> chatMessage = mIMChatContentAdapter.getSelectChatMessage();
        if (clear) {
            clearSelectChatMessageList();
            mIMChatContentAdapter.updateCheckMode(false);
        }
        return chatMessage;
    }

    public List<IMUser> getCreateUserList() {
        List<IMUser> userListForCreateGroup = this.userListForCreateGroup;
        this.userListForCreateGroup = null;
        return userListForCreateGroup;
    }

    public void clearSelectChatMessageList() {
        mIMChatContentAdapter.clearSelectChatMessageList();
    }

    public List<ChatMessage> getAllChatMessage() {
        return mIMChatContentAdapter.getData();
    }

    /**
     * Setting a null list empties the adapter.
     */
    public void reset() {
        mIMChatContentAdapter.setList(null);
    }

    public void dealMessageForWithdraw(ChatMessage chatMessage) {
        if (chatMessage == null) return;
        // Looks up by msg_id only; unknown messages are ignored.
        int position = findByMsgId(chatMessage.msg_id);
        if (position < 0) return;
        ChatMessage originMessage = mIMChatContentAdapter.getData().get(position);
        // Voice status is read before msg_type and content_type are overwritten, so playback stops
        // based on the message's original type.
        boolean voice = originMessage.isVoiceContentType();
        // msg_type is always overwritten, content_type only when it is non-null, and extra only
        // when it is non-empty.
        originMessage.msg_type = chatMessage.msg_type;
        if (chatMessage.content_type != null) {
            originMessage.content_type = chatMessage.content_type;
        }
        if (!TextUtils.isEmpty(chatMessage.extra)) {
            originMessage.extra = chatMessage.extra;
        }
        mIMChatContentAdapter.notifyItemChanged(position);
        if (voice) {
            stopVoicePlay(chatMessage);
        }
    }

    /**
     * Passes the message on to the adapter to stop its voice playback.
     */
    public void stopVoicePlay(ChatMessage chatMessage) {
        if (mIMChatContentAdapter != null) {
            mIMChatContentAdapter.stopVoicePlay(chatMessage);
        }
    }

    /**
     * Passes the message and type on to the adapter to stop its convert-to-text animation.
     */
    public void stopConvertTextAnim(ChatMessage chatMessage, int type) {
        if (mIMChatContentAdapter != null) {
            mIMChatContentAdapter.stopConvertTextAnim(chatMessage, type);
        }
    }
}
