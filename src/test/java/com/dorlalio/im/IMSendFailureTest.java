/*
 * Checks the failure path of sending a single chat message. The test signs in, opens the message
 * centre so the socket connects, and registers a chat observer. It then sends a message to a chat
 * id the server does not have, and waits on the main looper until the observer receives a message
 * back. The returned message must carry the same req_id and report isSendFail(), and the server
 * must hold no message for that chat.
 */
package com.dorlalio.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlalio.im.base.IMChatObserver;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.socket.SocketMessageHelper;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.imserver.ImServerStandIn;
import com.dorlalio.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Error path of sending: the server answers the message's ack with a failure (here: a chat it
 * does not know), so the message comes back to the chat marked failed, not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSendFailureTest {

    private static ImServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        BackendStandIn.start();
        server = ImServerStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void rejectedMessageComesBackFailed() throws Exception {
        IMTestSupport.signIn("4001", "Cai");
        IMTestSupport.openMessageCentre(true);
        List<ChatMessage> received = new ArrayList<>();
        IMChatObserver observer = (message, extra) -> received.add(message);
        IMChatHelper.getInstance().addChatObserver(observer);

        ChatMessage message = new ChatMessage();
        // req_id is built before the other fields are set; the assertion later uses it to match
        // the message that comes back.
        message.req_id = SocketMessageHelper.buildReqId(message);
        message.chat_id = "no_such_chat";
        message.chat_type = 1101;
        message.from_id = IMUserManager.getInstance().getUserId();
        message.to_id = "store_1";
        message.content = "hello?";
        message.content_type = 1;
        message.create_time = System.currentTimeMillis();
        IMManager.getInstance().singleChat(message);

        IMTestSupport.waitFor("the failed message", () -> !received.isEmpty());
        ChatMessage back = received.get(0);
        assertEquals(message.req_id, back.req_id);
        assertTrue(back.isSendFail());
        assertTrue(server.messages("no_such_chat").isEmpty());
        // The observer is removed from the shared IMChatHelper instance so later tests do not add
        // to this list.
        IMChatHelper.getInstance().removeChatObserver(observer);
    }
}
