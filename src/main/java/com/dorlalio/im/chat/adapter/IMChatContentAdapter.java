/*
 * Binds a list of ChatMessage objects to a RecyclerView with one layout per message kind. The
 * constructor copies the type-to-layout map into a sparse array; for each position the view type
 * comes from IMChatContentViewType, and the holder is inflated from the matching layout. Binding
 * hands item views that are IMChatContentBaseItem the click callback, the check-mode flag, the
 * message and the message above it. Partial rebinds take the string payloads "check" and
 * "Content". Selection is stored in each message's check field, and the adapter also owns the two
 * controllers that track voice playback and voice-to-text animation.
 */
package com.dorlalio.im.chat.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.IMChatContentViewType;
import com.dorlalio.im.chat.view.chat_content.IMChatContentBaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Dec 聊聊内容(注意数据格式列表)
 */
public class IMChatContentAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    /**
     * Besides handling clicks, this callback supplies the current conversation used when choosing
     * view types; until it is set the conversation is treated as null.
     */
    private IMChatContentBaseItem.IMChatContentItemOnClickCallBack mIMChatContentItemOnClickCallBack;

    private SparseArray<Integer> layouts = new SparseArray<>();

    private boolean mIsCheckMode = false;

    public IMChatContentAdapter() {
        // Layout id 0 is passed because the real layout is picked per view type in
        // onCreateDefViewHolder.
        super(0);
        Map<Integer, Integer> map = IMChatContentViewType.getContentViewMap();
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            layouts.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns null when no callback is set, which makes hang-up notices map to the
     * customer-service tip row.
     */
    private ChatConversationBean getChatConversation() {
        ChatConversationBean chatConversationBean = null;
        if (mIMChatContentItemOnClickCallBack != null) {
            chatConversationBean = mIMChatContentItemOnClickCallBack.getCurrentConversationDetail();
        }
        return chatConversationBean;
    }

    @Override
    protected int getDefItemViewType(int position) {
        ChatMessage chatMessage = getData().get(position);
        // The type is recomputed from the message and the current conversation on every call
        // rather than cached.
        return IMChatContentViewType.getContentViewType(chatMessage, getChatConversation());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the sparse array built in the constructor, keyed by the view type
        // returned above.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        View view = helper.itemView;
        int position = helper.getAdapterPosition();
        // The message above is passed so the row can render relative to it; the first row gets
        // null.
        ChatMessage previousChatMessage = position > 0 ? getItem(position - 1) : null;
        if (view instanceof IMChatContentBaseItem) {
            IMChatContentBaseItem itemView = (IMChatContentBaseItem) view;
            itemView.setIMChatContentItemOnClickCallBack(mIMChatContentItemOnClickCallBack);
            // Check mode is applied before the data so the row is bound in the current selection
            // state.
            itemView.updateCheck(mIsCheckMode);
            itemView.updateData(this, helper, item, previousChatMessage, getItemCount(), position);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item, List<?> payloads) {
        // Payloads are matched by their toString value; any payload other than "check" or
        // "Content" is ignored, and several payloads in one call are each applied in order.
        super.convert(helper, item, payloads);
        View view = helper.itemView;
        if (!(view instanceof IMChatContentBaseItem)) {
            return;
        }
        IMChatContentBaseItem itemView = (IMChatContentBaseItem) view;
        int counts = getItemCount();
        int position = helper.getAdapterPosition();
        if (payloads != null && payloads.size() > 0) {
            for (int i = 0; i < payloads.size(); i++) {
                String payload = payloads.get(i).toString();
                switch (payload) {
                    case "check":
                        itemView.updateCheck(mIsCheckMode);
                        break;
                    case "Content":
                        itemView.fillData(helper, item, counts, position);
                        break;
                }
            }
        }
    }

    /**
     * Rebinds every row so each visible item picks up the new check mode through convert.
     */
    public void updateCheckMode(boolean isCheckMode) {
        mIsCheckMode = isCheckMode;
        notifyDataSetChanged();
    }

    /**
     * 获取所有选中的聊聊列表
     */
    public List<ChatMessage> getSelectChatMessage() {
        // Collects checked messages in list order; the result is a new list, so changing it does
        // not change the adapter data.
        List<ChatMessage> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            ChatMessage chatMessage = getData().get(i);
            if (chatMessage.check) {
                list.add(chatMessage);
            }
        }
        return list;
    }

    /**
     * 清除所有选中聊聊
     */
    public void clearSelectChatMessageList() {
        // Only resets the flags and does not notify, so the caller must refresh the rows for
        // checkboxes to update.
        for (int i = 0; i < getData().size(); i++) {
            ChatMessage chatMessage = getData().get(i);
            chatMessage.check = false;
        }
    }

    /**
     * 移除评分卡片消息
     */
    public List<ChatMessage> removeEvaluateMessage() {
        List<ChatMessage> list = new ArrayList<>();
        // Walks from the end so that removeAt does not shift the indices still to be visited; the
        // returned list is therefore in reverse list order.
        for (int i = getData().size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = getData().get(i);
            if (chatMessage.isEvaluate()) {
                removeAt(i);
                list.add(chatMessage);
            }
        }
        return list;
    }

    public void setIMChatContentItemOnClickCallBack(IMChatContentBaseItem.IMChatContentItemOnClickCallBack imChatContentItemOnClickCallBack) {
        mIMChatContentItemOnClickCallBack = imChatContentItemOnClickCallBack;
    }

    /**********************语音播放操作**********************/

    public PlayVoiceForAdapterController mPlayVoiceForAdapterController = new PlayVoiceForAdapterController();

    /**
     * Delegates to the play controller; passing null stops whatever is currently playing.
     */
    public void stopVoicePlay(ChatMessage currentChatMessage) {
        mPlayVoiceForAdapterController.stop(currentChatMessage);
    }

    /**********************语音转文字操作**********************/
    public VoiceConvertTextForAdapterController mVoiceConvertTextForAdapterController = new VoiceConvertTextForAdapterController();

    public void stopConvertTextAnim(ChatMessage currentChatMessage, int position) {
        if (mVoiceConvertTextForAdapterController != null) {
            mVoiceConvertTextForAdapterController.stopConvertTextForVoice(currentChatMessage, position);
        }
    }
    /**********************语音播放操作**********************/

}
