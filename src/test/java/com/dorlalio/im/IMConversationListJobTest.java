/*
 * Checks the contact list against data seeded at the IM server before the user signs in. The list
 * is opened by the same helper the message centre uses, and the activity is built from the intent
 * that helper started. The test then reads the texts the list shows and follows a tap on its first
 * row into the chat screen. The backend and IM server are started once for the class and stopped
 * after it.
 */
package com.dorlalio.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.im.bean.IMChatParams;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.conversation.IMConversationListActivity;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.imserver.ImServerStandIn;
import com.dorlalio.backend.BackendStandIn;
import com.dorlalio.takeaways.module.common.helper.BusinessHelper;
import com.dorlalio.takeaways.module.message.MessageCenterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job: the conversation list. Two stores have written to the user at the IM server stand-in; the
 * list, opened as the message centre's contacts entry opens it (BusinessHelper.openChatContactList), shows both, newest first, with the last
 * message and the unread count, and a tap opens that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class IMConversationListJobTest {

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
    public void listShowsTheChatsFromTheServerAndOpensOne() throws Exception {
        String noodles = server.addSingleChat("3001", "store_7", "Noodle House");
        server.sendFromPeer(noodles, "Your noodles are ready");
        // The short pause puts every bakery event after the noodle message, so the newest-first
        // order checked below has distinct times to sort on.
        Thread.sleep(5);
        String bakery = server.addSingleChat("3001", "store_8", "Corner Bakery");
        server.sendFromPeer(bakery, "Bread is out of the oven");
        server.sendFromPeer(bakery, "Anything else?");

        // The sign-in comes only after seeding, so the list the app fetches already holds both
        // chats.
        IMTestSupport.signIn("3001", "Bob");
        MessageCenterActivity centre = IMTestSupport.openMessageCentre(true).get();
        BusinessHelper.INSTANCE.openChatContactList(centre);
        // openChatContactList only starts an activity; the test reads that intent back from the
        // centre and builds the list activity from it, so it gets the same extras.
        Intent intent = IMTestSupport.started(centre, IMConversationListActivity.class);
        ActivityController<IMConversationListActivity> controller =
                Robolectric.buildActivity(IMConversationListActivity.class, intent).setup();
        IMConversationListActivity listActivity = controller.get();
        RecyclerView list = listActivity.findViewById(R.id.imChatConversationRvContent);
        // The wait ends only once the adapter holds at least two items and the bakery name is on
        // screen.
        IMTestSupport.waitFor("two conversations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2
                && IMTestSupport.texts(list).contains("Corner Bakery"));
        // Measuring with zero specs and laying out at 1080x4000 attaches every row as a child, so
        // the texts can be read and getChildAt(0) is a real row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        List<String> texts = IMTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("Noodle House"));
        assertTrue(texts.toString(), texts.contains("Your noodles are ready"));
        assertTrue(texts.toString(), texts.contains("Anything else?"));
        assertTrue("newest first: " + texts, texts.indexOf("Corner Bakery") < texts.indexOf("Noodle House"));
        // The bakery received two peer messages, both unread, so its count reads "2".
        assertTrue("unread count of the bakery: " + texts, texts.contains("2"));

        // By the newest-first order, child 0 is the bakery row, so the started chat must carry the
        // bakery's chat id.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(listActivity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), open.getComponent().getClassName());
        IMChatParams params = open.getParcelableExtra("im_data");
        assertEquals(bakery, params.chat_id);
        assertEquals(Integer.valueOf(1101), params.chat_type);
        controller.pause().stop().destroy();
    }
}
