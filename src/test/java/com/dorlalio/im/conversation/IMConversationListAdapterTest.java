/*
 * Exercises IMConversationListAdapter.updateReceiveMessage on a list of two conversations. The
 * signed-in user id is first set to "me" through IMUserManager. A message from another sender
 * moves its conversation to index 0, sets last_content and raises the unread count to 1. The
 * user's own message moves its conversation to the top without raising the count. A message for a
 * chat that is not in the list returns false and adds no row.
 */
package com.dorlalio.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMInitResult;
import com.dorlalio.im.conversation.adapter.IMConversationListAdapter;
import com.dorlalio.im.user.IMUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The conversation list's rule for an incoming message: the conversation takes the message as its
 * last one and moves to the top; a message from someone else adds to the unread count, the user's
 * own does not; a message of an unknown chat is left to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class IMConversationListAdapterTest {

    /**
     * Each conversation starts with unread_count 0, so every increment the test checks starts from
     * a known base.
     */
    private static ChatConversationBean conversation(String chatId, String name) {
        ChatConversationBean bean = new ChatConversationBean();
        bean.chat_id = chatId;
        bean.chat_type = 1101;
        bean.to_name = name;
        bean.unread_count = 0;
        return bean;
    }

    private static ChatMessage message(String chatId, String from, String content) {
        ChatMessage message = new ChatMessage();
        message.chat_id = chatId;
        message.chat_type = 1101;
        message.msg_type = 1101;
        message.from_id = from;
        message.content = content;
        message.content_type = 1;
        // System.nanoTime keeps msg_id different across the messages the test builds.
        message.msg_id = System.nanoTime();
        message.create_time = System.currentTimeMillis();
        return message;
    }

    @Test
    public void incomingMessageMovesItsConversationUpAndCountsUnread() {
        IMInitResult me = new IMInitResult();
        me.user_id = "me";
        // The second message's from_id "me" matches this id, and that is what keeps its
        // conversation's unread count at 0.
        IMUserManager.getInstance().initUser(me);
        IMConversationListAdapter adapter = new IMConversationListAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList(conversation("a", "Store A"), conversation("b", "Store B"))));

        assertTrue(adapter.updateReceiveMessage(message("b", "store_b", "ready"), null));
        assertEquals("b", adapter.getData().get(0).chat_id);
        assertEquals("ready", adapter.getData().get(0).last_content);
        assertEquals(1, adapter.getData().get(0).getUnreadCount());

        assertTrue(adapter.updateReceiveMessage(message("a", "me", "thanks"), null));
        assertEquals("a", adapter.getData().get(0).chat_id);
        assertEquals(0, adapter.getData().get(0).getUnreadCount());

        // Chat "c" is not in the list, so the call returns false and the size stays 2; adding that
        // conversation is left to the caller.
        assertFalse(adapter.updateReceiveMessage(message("c", "store_c", "hi"), null));
        assertEquals(2, adapter.getData().size());
    }
}
