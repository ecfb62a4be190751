package com.dorlalio.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dorlalio.takeaways.module.main.ShellTestSupportKt.fingerTap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.view.IMChatInputView;
import com.dorlalio.im.chat.view.IMChatMessageListView;
import com.dorlalio.im.chat.view.chat_content.IMChatContentBaseItem;
import com.dorlalio.im.user.IMUserManager;
import com.dorlalio.imserver.ImServerStandIn;
import com.dorlalio.backend.BackendStandIn;
import com.dorlalio.takeaways.module.message.MessageCenterActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: chat with customer service. The IM is set up and connected as the app does it, the chat is
 * opened from the message centre's customer-service entry (BusinessHelper.contactService ->
 * EGetSIMManager.startChat), a text is typed and sent, and the IM server stand-in keeps it and the
 * conversation shows it; reopened, the chat shows it again. An empty input is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class IMChatJobTest {

    /**
     * Shared by every test of the class and started once, before any of them.
     */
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

    /** Contents of the messages the chat's list holds, oldest first. */
    private static List<String> contents(IMChatMessageListView list) {
        List<String> out = new ArrayList<>();
        for (ChatMessage m : list.getAllChatMessage()) out.add(m.content);
        return out;
    }

    private static boolean sent(IMChatMessageListView list, String content) {
        for (ChatMessage m : list.getAllChatMessage()) {
            // Only a message the list marks as sent counts, not one merely shown.
            if (content.equals(m.content) && m.isSendSuccess()) return true;
        }
        return false;
    }

    @Test
    public void sendTextToServiceAndSeeItInTheConversation() throws Exception {
        IMTestSupport.signIn("2001", "Ann");
        MessageCenterActivity centre = IMTestSupport.openMessageCentre(true).get();
        ActivityController<IMChatActivity> controller = IMTestSupport.openServiceChat(centre);
        IMChatActivity chat = controller.get();
        // The chat id is set after opening, so it is waited for before the server is asked about
        // it.
        IMTestSupport.waitFor("the service chat id", () -> chat.getChatId() != null);
        String chatId = chat.getChatId();

        IMChatInputView input = chat.findViewById(R.id.imChatInput);
        View send = chat.findViewById(R.id.imChatMenuSend);

        // a harmless mistake: only blanks typed, the keyboard's send key (a click on Send) -> nothing goes out
        input.setText("   ");
        send.performClick();
        // Runs pending main-thread work, so a send, had one started, would reach the server before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.messages(chatId).size());

        input.setText("Where is my order?");
        fingerTap(send);
        // Sending is asynchronous, so the server count is waited for, not read at once.
        IMTestSupport.waitFor("the message at the server", () -> server.messages(chatId).size() == 1);
        JSONObject kept = server.messages(chatId).get(0);
        assertEquals("Where is my order?", kept.optString("content"));
        assertEquals(IMUserManager.getInstance().getUserId(), kept.optString("from_id"));
        // its to_id is the agent only when the agent's profile was already at hand: the line-up answer
        // sends the first text while that profile is still being fetched

        IMChatMessageListView list = chat.findViewById(R.id.imChatContentList);
        IMTestSupport.waitFor("the message sent in the conversation",
                () -> sent(list, "Where is my order?"));
        // A sent message clears the input.
        assertEquals("", input.getText().toString());

        // the agent answers: the reply arrives over the socket and is shown at the bottom
        server.sendFromPeer(chatId, "It is on its way.");
        IMTestSupport.waitFor("the reply in the conversation", () -> contents(list).contains("It is on its way."));
        // Held in the list's data first, then waited for on screen: being held does not mean being
        // drawn.
        IMTestSupport.waitFor("the reply on screen", () -> IMTestSupport.texts(list).contains("It is on its way."));
        // the user's own message carries no tag under it
        IMTestSupport.waitFor("the own message on screen", () -> IMTestSupport.findText(list, "Where is my order?") != null);
        View own = IMTestSupport.findText(list, "Where is my order?");
        while (!(own instanceof IMChatContentBaseItem)) own = (View) own.getParent();
        assertFalse(own.findViewById(R.id.im_chat_content_nickname_tag).isShown());
        List<JSONObject> all = server.messages(chatId);
        // Exactly two at the server: the user's text and the agent's reply.
        assertEquals(2, all.size());
        List<String> shown = contents(list);
        // The question is listed above the answer.
        assertTrue(shown.toString(), shown.indexOf("Where is my order?") < shown.indexOf("It is on its way."));
        // Fully closed, so reopening makes a new activity that has to load the history again.
        controller.pause().stop().destroy();

        // reopened, the chat shows the conversation again (kept on the device and at the server)
        ActivityController<IMChatActivity> again = IMTestSupport.openServiceChat(centre);
        IMChatMessageListView list2 = again.get().findViewById(R.id.imChatContentList);
        IMTestSupport.waitFor("the history after reopening",
                () -> contents(list2).contains("Where is my order?") && contents(list2).contains("It is on its way."));
        // Reopening returns to the same conversation, not a new one.
        assertEquals(chatId, again.get().getChatId());
        again.pause().stop().destroy();
    }

    /** Job: quick replies. The service chat offers the platform's quick replies; tapping one sends it. */
    @Test
    public void quickReplyIsSent() throws Exception {
        IMTestSupport.signIn("2002", "Ann");
        ActivityController<IMChatActivity> controller =
                IMTestSupport.openServiceChat(IMTestSupport.openMessageCentre(true).get());
        IMChatActivity chat = controller.get();
        View root = chat.getWindow().getDecorView();
        String quickReply = chat.getString(com.dorlalio.takeaways.R.string.quick_reply);
        IMTestSupport.waitFor("the quick reply button", () -> IMTestSupport.findText(root, quickReply) != null);
        IMTestSupport.findText(root, quickReply).performClick();
        String reply = "I want to change the delivery address.";
        IMTestSupport.waitFor("the quick replies", () -> IMTestSupport.findText(root, reply) != null);
        // The reply's own text may not take clicks, so its clickable parent is tapped.
        IMTestSupport.clickableParent(IMTestSupport.findText(root, reply)).performClick();
        String chatId = chat.getChatId();
        // Exactly one message at the server: the quick reply, with nothing sent before it.
        IMTestSupport.waitFor("the quick reply at the server", () -> server.messages(chatId).size() == 1);
        assertEquals(reply, server.messages(chatId).get(0).optString("content"));
        controller.pause().stop().destroy();
    }
}
