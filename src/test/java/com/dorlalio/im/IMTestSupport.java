package com.dorlalio.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.takeaways.app.DorlaLioApplication;
import com.dorlalio.takeaways.bean.customer.Customer;
import com.dorlalio.takeaways.bean.login.LoginBean;
import com.dorlalio.takeaways.module.common.CommonModel;
import com.dorlalio.takeaways.module.im.manager.EGetSIMManager;
import com.dorlalio.takeaways.module.message.MessageCenterActivity;
import com.dorlalio.takeaways.utils.DorlaLioUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the IM job tests share: a signed-in user whose config offers the app's chat, the IM set up
 * as the app's start sets it up (DorlaLioApplication.initIMChat -> EGetSIMManager.init) and
 * connected as the message centre connects it (BusinessHelper.initChat: the chat token from the
 * backend, then EGetSIMManager.startConnect), and waiting while the main looper runs.
 */
final class IMTestSupport {

    private IMTestSupport() {
    }

    /**
     * Signs in the customer with this uuid and name on a cleared store (the last test's user signed
     * out), with the config the backend answers (read as the start reads it, SplashPresenter.requestConfigInfo),
     * whose chat tool is the app's IM.
     */
    static void signIn(String uid, String name) {
        // The IM helper is a single instance that outlives each test; the last user's chat is
        // ended before the store is cleared.
        if (IMChatHelper.getInstance().hasInit()) EGetSIMManager.INSTANCE.endChat();
        // Clearing leaves no earlier user's login, customer or config behind.
        SPUtils.getInstance().clear();
        LoginBean login = new LoginBean();
        // The token is derived from the uid, e.g. "im-token-3001" for uid 3001.
        login.setToken("im-token-" + uid);
        DorlaLioUtils.INSTANCE.saveLogin(login);
        Customer customer = new Customer();
        customer.setUuid(uid);
        customer.setNickname(name);
        DorlaLioUtils.INSTANCE.saveCustomer(customer);
        // This blocks until the config is saved, so initIMChat sees the chat tool it chooses.
        new CommonModel().requestConfigInfo().blockingFirst();
        ((DorlaLioApplication) RuntimeEnvironment.getApplication()).initIMChat();
    }

    /** The message centre, as the home toolbar opens it; with the app's IM it connects the chat. */
    static ActivityController<MessageCenterActivity> openMessageCentre(boolean connects) throws InterruptedException {
        // A plain host activity starts the message centre, and its shadow captures the intent to
        // build it from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenterActivity.Companion.start(host);
        ActivityController<MessageCenterActivity> centre = Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // With false it returns at once, without waiting for a connection.
        if (connects) waitFor("the socket", () -> IMChatHelper.getInstance().isConnect());
        return centre;
    }

    /** The next screen the activity started of this class (waiting for it). */
    static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            // This drains every started intent and keeps the last one of this class; the rest are
            // consumed and will not be seen by a later call.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                // Intents without a component cannot match a class and are skipped.
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The customer-service chat, opened by the message centre's customer-service entry. */
    static ActivityController<IMChatActivity> openServiceChat(MessageCenterActivity centre) throws InterruptedException {
        centre.findViewById(com.dorlalio.takeaways.R.id.mivKf).performClick();
        return Robolectric.buildActivity(IMChatActivity.class, started(centre, IMChatActivity.class)).setup();
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // long enough for the app's own reconnects (SocketManager: 4 s apart, up to 3) on a busy machine
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            // delayed posts (list scrolling) run as the looper's clock moves on with real time
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // The real sleep gives background threads time, while idleFor moves the looper's clock
            // by about the same amount.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView findText(View view, String text) {
        // VISIBLE checks only the view itself; isShown also needs every ancestor visible and
        // attached. contentEquals compares the characters whatever the CharSequence type.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.isShown()
                && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view itself or its nearest clickable ancestor (a list row). */
    static View clickableParent(View view) {
        View v = view;
        // This climbs parents until one has a click listener; when none has, the view itself is
        // returned.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null ? v : view;
    }

    /** Texts of all TextViews under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Unlike findText, only the view's own visibility counts, so texts under hidden parents
        // are included, and empty texts are too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
