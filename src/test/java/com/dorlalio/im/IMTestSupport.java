package com.dorlalio.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.IMInitParams;
import com.dorlalio.im.bean.IMTokenInfo;
import com.dorlalio.im.callback.IMCallBack;
import com.dorlalio.im.config.IMDefaultConfig;
import com.dorlalio.im.config.IMThemeStyle;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.interfaces.AdapterImpl;
import com.dorlalio.takeaways.module.im.config.ImageDisplayModule;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the IM job tests share: the IM set up the way the app's EGetSIMManager sets it up (same
 * config builder calls, the app's image module), the user's init params, and waiting while the
 * main looper runs.
 */
final class IMTestSupport {

    /** The host's side of the IM, as the app's IMAdapterImpl: it records toasts. */
    static final class HostAdapter extends AdapterImpl {
        final List<String> toasts = new ArrayList<>();

        @Override public String getCurrentLang() { return "en_us"; }
        @Override public Long getRegionCode() { return 0L; }
        @Override public String getUAValueStr() { return "DorlaLio-test"; }
        @Override public String getXLldValue() { return "en"; }
        @Override public void choosePosition(Activity activity, int requestCode) { }
        @Override public void chooseOrderItem(Activity activity, Map<String, String> map) { }
        @Override public void startAlbumOrCamera(Activity activity, int videoTime, IMCallBack callBack) { }
        @Override public Object dealOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { return null; }
        @Override public void executeCallBack(int recv1, Object recv2, Object recv3) { }
        @Override public void quitChat(int option) { }
        @Override public void onClickInChatContentItem(Context context, int postion, Object message) { }
        @Override public void openPreviewPicture(Activity activity, List<String> pictureUrls, int index) { }
        @Override public void showMapForNavigation(Activity activity, ChatMessage chatMessage) { }
        @Override public void receiveChatMessage(ChatMessage chatMessage, ChatConversationBean conversation) { }
        @Override public void sendNotification(Context context, ChatMessage chatMessage) { }
        @Override public void showMessageToast(Context context, String msg) { toasts.add(msg); }
    }

    private IMTestSupport() {
    }

    static HostAdapter initIM() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostAdapter adapter = new HostAdapter();
        IMDefaultConfig config = new IMDefaultConfig.DefaultConfigBuilder()
                .setIMIMageDisplayModule(new ImageDisplayModule())
                .setThemeStyle(IMThemeStyle.ORANGE)
                .setDefaultHeadRes(com.dorlalio.takeaways.R.mipmap.mine_customer_logo)
                .setDefaultImageRes(com.dorlalio.takeaways.R.mipmap.default_icon)
                .setDefaultConversationListImageRes(com.dorlalio.takeaways.R.mipmap.icon_message_empty)
                .setAppId("YOUR_IM_APP_ID")
                .setAdapterImpl(adapter)
                .setWriteTimeout(30000)
                .setConnectTimeout(30000)
                .setReadTimeout(30000)
                .setPrintLog(false)
                .build();
        IMChatHelper.getInstance().init(app, config);
        return adapter;
    }

    /** The user's params as EGetSIMManager.createInitParams builds them. */
    static IMInitParams initParams(String uid, String name) {
        IMInitParams params = new IMInitParams();
        IMTokenInfo tokenInfo = new IMTokenInfo();
        tokenInfo.token = "token-" + uid;
        tokenInfo.refresh_token = "refresh-" + uid;
        params.setTokenInfo(tokenInfo);
        params.setUid(uid);
        params.setUserName(name);
        params.setCountryCode("855");
        params.setPhone("12345678");
        params.setUserType(1);
        params.setClientType("CLIENT");
        params.setDeviceCode("device-" + uid);
        return params;
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // delayed posts (list scrolling) run as the looper's clock moves on with real time
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView findText(View view, String text) {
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
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
