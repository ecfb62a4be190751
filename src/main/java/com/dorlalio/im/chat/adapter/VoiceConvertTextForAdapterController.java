/*
 * Tracks which voice message is being converted to text and keeps that row's converting animation
 * in step. Messages are keyed by msg_id as a string, with "-1" meaning none. The map holds the row
 * last bound for each key. init registers a row and restarts the animation if it shows the current
 * message; start and stop switch the animation and the single current key.
 */
package com.dorlalio.im.chat.adapter;

import android.text.TextUtils;

import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.view.chat_content.IMChatContentBaseItem;
import com.dorlalio.im.chat.view.chat_content.IMChatContentVoiceBaseItem;

import java.util.HashMap;
import java.util.Map;

public class VoiceConvertTextForAdapterController {

    /**
     * Means "no conversion running" and "message without an id"; init never stores it as a map
     * key.
     */
    private static final String DEFAULT_CONVERT_TEXT_KEY = "-1";

    private String mCurrentConvertTextKey = DEFAULT_CONVERT_TEXT_KEY;

    private Map<String, IMChatContentBaseItem> mMapData = new HashMap<>();

    private String buildKey(ChatMessage chatMessage) {
        if (chatMessage == null || chatMessage.msg_id == null) {
            return DEFAULT_CONVERT_TEXT_KEY;
        }
        return "" + chatMessage.msg_id;
    }

    public void init(IMChatContentBaseItem itemView, ChatMessage chatMessage, int position) {
        if (itemView == null || position < 0 || chatMessage == null) {
            return;
        }
        String playKey = buildKey(chatMessage);
        if (TextUtils.equals(playKey, DEFAULT_CONVERT_TEXT_KEY)) {
            return;
        }
        // Registers or replaces the row for this message; entries are never removed, so a recycled
        // row may also stay under an older key.
        mMapData.put(playKey, itemView);
        // Restores the animation when a recycled row is bound to the message being converted.
        if (TextUtils.equals(mCurrentConvertTextKey, playKey)) {
            startAnimByPosition(chatMessage, position);
        }
    }

    private IMChatContentBaseItem getChatContentItemByChatMessage(ChatMessage chatMessage) {
        return getChatContentItemByKey(buildKey(chatMessage));
    }

    private IMChatContentBaseItem getChatContentItemByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mMapData.get(key);
    }

    private void startAnimByPosition(ChatMessage chatMessage, int position) {
        IMChatContentBaseItem itemView = getChatContentItemByChatMessage(chatMessage);
        if (itemView == null) {
            return;
        }
        if (itemView instanceof IMChatContentVoiceBaseItem) {
            ((IMChatContentVoiceBaseItem) itemView).startConvertTextAnim();
        }
    }

    private void stopAnimByPosition(ChatMessage chatMessage, int position) {
        IMChatContentBaseItem itemView = getChatContentItemByChatMessage(chatMessage);
        if (itemView == null) {
            return;
        }
        if (itemView instanceof IMChatContentVoiceBaseItem) {
            ((IMChatContentVoiceBaseItem) itemView).stopConvertTextAnim();
        }
    }

    public void startConvertTextForVoice(ChatMessage chatMessage, int position) {
        // Starts the animation on the registered row, if any, before recording the key; a message
        // with no id becomes key "-1", which later stop calls ignore.
        startAnimByPosition(chatMessage, position);
        mCurrentConvertTextKey = buildKey(chatMessage);
    }

    public void stopConvertTextForVoice(ChatMessage chatMessage, int position) {
        String key = buildKey(chatMessage);
        if (TextUtils.equals(key, DEFAULT_CONVERT_TEXT_KEY)) {
            return;
        }
        // Only the message recorded as current can be stopped; a stop for any other message leaves
        // the animation and key as they are.
        if (!TextUtils.equals(mCurrentConvertTextKey, key)) {
            return;
        }
        stopAnimByPosition(chatMessage, position);
        // Resetting to "-1" lets a later start on any message, including this one, proceed.
        mCurrentConvertTextKey = DEFAULT_CONVERT_TEXT_KEY;
    }

}
