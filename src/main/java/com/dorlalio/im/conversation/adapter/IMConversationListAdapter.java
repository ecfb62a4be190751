/*
 * Keeps the conversation data and its rows in step. Each row is an IMConversationItemView built in
 * code. The update methods find a conversation by chat_id, merge new data through
 * IMConversationHelper, then either refresh that row or move it to the top. Data indexes differ
 * from adapter positions by the header count, so every notify call adds getHeaderLayoutCount().
 */
package com.dorlalio.im.conversation.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.conversation.IMConversationHelper;
import com.dorlalio.im.conversation.view.IMConversationItemView;

import java.util.List;

/**
 * 会话列表，每一项是 {@link IMConversationItemView}，按最后消息时间排在前面
 */
public class IMConversationListAdapter extends BaseQuickAdapter<ChatConversationBean, BaseViewHolder> {

    private String mServicePhone;

    public IMConversationListAdapter() {
        // Layout id 0, because onCreateDefViewHolder builds the row view in code instead of
        // inflating one.
        super(0);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        IMConversationItemView itemView = new IMConversationItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChatConversationBean item) {
        IMConversationItemView itemView = (IMConversationItemView) holder.itemView;
        // Turns the adapter position back into a data index by subtracting the header rows.
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        itemView.setServicePhone(mServicePhone);
        // The divider is hidden only on the last data item.
        itemView.showOrHideLine(position < getData().size() - 1);
        itemView.updateData(item, position);
        // The callback is set again on each bind. For type 3 the conversation is looked up again
        // before removal, since its index may have changed after binding.
        itemView.setConversationItemCallBack((type, obj, obj2) -> {
            if (type == 3 && obj instanceof ChatConversationBean) {
                int index = getData().indexOf(obj);
                if (index >= 0) removeAt(index);
            }
        });
    }

    public void setServicePhone(String servicePhone) {
        this.mServicePhone = servicePhone;
        notifyDataSetChanged();
    }

    public ChatConversationBean getLastData() {
        List<ChatConversationBean> data = getData();
        // Null when the list is empty.
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }

    public int getConversationPositionByChatId(String chatId) {
        // Returns -1 for an empty id or no match. If chat_ids repeat, the first match wins.
        if (TextUtils.isEmpty(chatId)) return -1;
        List<ChatConversationBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(chatId, data.get(i).chat_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 收到消息时更新对应会话并移到顶部
     *
     * @return false 列表中没有该会话
     */
    public boolean updateReceiveMessage(ChatMessage chatMessage, Object messageType) {
        if (chatMessage == null) return false;
        int index = getConversationPositionByChatId(chatMessage.chat_id);
        if (index < 0) return false;
        ChatConversationBean target = getData().get(index);
        ChatConversationBean newBean = IMConversationHelper.change(chatMessage);
        // If the message cannot become a conversation, nothing changes, but true is still returned
        // because the conversation exists.
        if (newBean == null) return true;
        IMConversationHelper.updateChatConversation(target, newBean);
        // Only incoming messages that are not withdrawals raise the unread count, by one each.
        if (!chatMessage.isSendSelf() && !chatMessage.isWithdrawMessage()) {
            target.unread_count = target.getUnreadCount() + 1;
        }
        moveToTop(index, target);
        return true;
    }

    /**
     * 名字与头像更新
     */
    public void updateNameAndHead(ChatMessage chatMessage) {
        if (chatMessage == null) return;
        int index = getConversationPositionByChatId(chatMessage.chat_id);
        if (index < 0) return;
        ChatConversationBean newBean = IMConversationHelper.change(chatMessage);
        // Only base info is merged, and the row keeps its place.
        IMConversationHelper.updateChatConversationBaseInfo(getData().get(index), newBean);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void updateConversationRead(String chatId) {
        int index = getConversationPositionByChatId(chatId);
        if (index < 0) return;
        ChatConversationBean bean = getData().get(index);
        // Clears both counters and refreshes the row in place.
        bean.unread_count = 0;
        bean.offline_count = 0;
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * 刷新显示的时间(如"今天"跨天)
     */
    public void notifyTime() {
        if (!getData().isEmpty()) {
            // Rebinds every data row without changing their order.
            notifyItemRangeChanged(getHeaderLayoutCount(), getData().size());
        }
    }

    public void updateConversationBaseDetail(ChatConversationBean bean, boolean moveToTop) {
        if (bean == null) return;
        int index = getConversationPositionByChatId(bean.chat_id);
        if (index < 0) return;
        ChatConversationBean target = getData().get(index);
        IMConversationHelper.updateChatConversationBaseInfo(target, bean);
        if (moveToTop) {
            moveToTop(index, target);
        } else {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    /**
     * 有则替换，没有则加入顶部
     */
    public void updateConversation(ChatConversationBean bean, boolean moveToTop) {
        if (bean == null) return;
        int index = getConversationPositionByChatId(bean.chat_id);
        if (index < 0) {
            // A new conversation always goes to the top, whatever moveToTop says.
            addData(0, bean);
            return;
        }
        // The passed bean replaces the stored one outright; nothing is merged.
        getData().set(index, bean);
        if (moveToTop) {
            moveToTop(index, bean);
        } else {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    private void moveToTop(int index, ChatConversationBean bean) {
        // Already at the top, so only that row is refreshed.
        if (index == 0) {
            notifyItemChanged(getHeaderLayoutCount());
            return;
        }
        getData().remove(index);
        getData().add(0, bean);
        // Example: with one header and index 3, the item moves from position 4 to 1. Positions 1
        // to 4 (index + 1 rows) are then rebound, so the rows in between show fresh data.
        notifyItemMoved(index + getHeaderLayoutCount(), getHeaderLayoutCount());
        notifyItemRangeChanged(getHeaderLayoutCount(), index + 1);
    }
}
