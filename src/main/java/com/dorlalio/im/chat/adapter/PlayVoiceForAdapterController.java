/*
 * Links chat rows to the single shared voice player. Messages are keyed by their msg_id as a
 * string, with "-1" for no id. The map keeps the most recently bound row for each key, and
 * mCurrentPlayKey names the message now playing. init registers a row, restarts its animation when
 * a recycled row shows the playing message, and makes a tap toggle playback. The player's status
 * callback drives the row animations and the current key. Map entries are only added or replaced,
 * never removed.
 */
package com.dorlalio.im.chat.adapter;

import android.text.TextUtils;

import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.view.chat_content.IMChatContentBaseItem;
import com.dorlalio.im.chat.view.chat_content.IMChatContentVoiceBaseItem;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.media.VoiceMediaPlayManager;
import com.dorlalio.im.utils.IMChatUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayVoiceForAdapterController {

    /**
     * Marks both "nothing playing" and "message without an id"; it is never used as a map key.
     */
    private static final String DEFAULT_PLAY_KEY = "-1";

    private String mCurrentPlayKey = DEFAULT_PLAY_KEY;

    private Map<String, IMChatContentBaseItem> mMapData = new HashMap<>();

    private String buildKey(ChatMessage chatMessage) {
        if (chatMessage == null || chatMessage.msg_id == null) {
            return DEFAULT_PLAY_KEY;
        }
        // The id is turned into a string by concatenation, so an id of 42 becomes "42".
        return "" + chatMessage.msg_id;
    }

    public void init(IMChatContentBaseItem itemView, ChatMessage chatMessage, int position) {
        if (itemView == null || position < 0 || chatMessage == null) {
            return;
        }
        String playKey = buildKey(chatMessage);
        // Messages without an id are neither registered nor given a click listener.
        if (TextUtils.equals(playKey, DEFAULT_PLAY_KEY)) {
            return;
        }
        mMapData.put(playKey, itemView);
        // A row rebound for the message that is already playing restarts its animation so
        // recycling does not drop it.
        if (TextUtils.equals(mCurrentPlayKey, playKey)) {
            startPlayAnimByPosition(chatMessage, position);
        }
        if (itemView instanceof IMChatContentVoiceBaseItem) {
            IMChatContentVoiceBaseItem chatContentVoiceBaseItem = (IMChatContentVoiceBaseItem) itemView;
            chatContentVoiceBaseItem.getVoiceLayout().setOnClickListener(view -> {
                // Toggles playback for this message, then for received messages marks the voice as
                // read, refreshes the unread marker and reports the read to IMManager; this
                // happens on every tap, including one that stops.
                startOrStopPlayVoice(chatMessage);

                if (!chatMessage.isSendSelf()) {
                    chatMessage.setReadForVoice();
                    chatContentVoiceBaseItem.updateRedHot();
                    IMManager.getInstance().askVoiceMessageRead(chatMessage);
                }
            });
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

    private void startPlayAnimByPosition(ChatMessage chatMessage, int position) {
        IMChatContentBaseItem itemView = getChatContentItemByChatMessage(chatMessage);
        if (itemView == null) {
            return;
        }
        if (itemView instanceof IMChatContentVoiceBaseItem) {
            ((IMChatContentVoiceBaseItem) itemView).startPlayVoiceAnim();
        }
    }

    private void startOrStopPlayVoice(ChatMessage chatMessage) {
        String key = buildKey(chatMessage);
        // A tap on the playing message stops it; a tap on any other message asks the player to
        // start that one.
        if (TextUtils.equals(key, mCurrentPlayKey)) {
            stopPlayVoice();
        } else {
            startPlayVoice(chatMessage);
        }
    }

    private void startPlayVoice(ChatMessage chatMessage) {
        String key = buildKey(chatMessage);
        VoiceMediaPlayManager.getInstance().start(key, chatMessage.content, new VoiceMediaPlayManager.VoiceMediaPlayManagerCallBackListener() {
            @Override
            public void callBack(String key, int status) {
                // The row is looked up by the key the player reports, so it is the row last bound
                // for that message.
                IMChatContentBaseItem itemView = getChatContentItemByKey(key);
                // 1 表示开始播放，其余状态均视为停止，99 为出错
                if (status == 1) {
                    if (itemView instanceof IMChatContentVoiceBaseItem) {
                        IMLogUtils.d("开始播放音频：[" + key + "]" + itemView);
                        ((IMChatContentVoiceBaseItem) itemView).startPlayVoiceAnim();
                    }
                    // The current key is set only once the player reports status 1, not when start
                    // is requested.
                    mCurrentPlayKey = buildKey(chatMessage);
                } else {
                    if (status == 99) {
                        // Status 99 also shows an error toast before the row is treated as
                        // stopped.
                        IMChatUtils.showMessageToast(itemView.getContext(), R.string.im_chat_error);
                    }
                    if (itemView instanceof IMChatContentVoiceBaseItem) {
                        IMLogUtils.d("停止播放音频：[" + key + "]" + itemView);
                        ((IMChatContentVoiceBaseItem) itemView).stopPlayVoiceAnim();
                    }
                    // Any status other than 1 clears the current key, so the next tap on the same
                    // message starts it again.
                    mCurrentPlayKey = DEFAULT_PLAY_KEY;
                }
            }
        });
    }

    private void stopPlayVoice() {
        VoiceMediaPlayManager.getInstance().stop();
    }

    /**
     * With null, stops playback only when the current key has a registered row; when nothing plays
     * the key is "-1", which is never in the map, so it returns. With a message, stops only if
     * that message is the one playing.
     */
    public void stop(ChatMessage chatMessage) {
        if (chatMessage == null) {
            if (TextUtils.isEmpty(mCurrentPlayKey)) {
                return;
            }
            IMChatContentBaseItem itemView = getChatContentItemByKey(mCurrentPlayKey);
            if (itemView == null) {
                return;
            }
            stopPlayVoice();
        } else {
            String key = buildKey(chatMessage);
            if (TextUtils.equals(key, DEFAULT_PLAY_KEY)) {
                return;
            }
            if (TextUtils.equals(mCurrentPlayKey, key)) {
                stopPlayVoice();
            }
        }
    }

}
