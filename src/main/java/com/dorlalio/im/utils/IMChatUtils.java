/*
 * Static helpers for the chat screens. They cover toasts routed through IMChatHelper, dp and
 * screen-size math, finding the Activity behind a wrapped Context, clipboard copy, avatar loading
 * through the registered image module, list casting, and opening the browser, dialer and location
 * checks.
 */
package com.dorlalio.im.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorlalio.im.helper.IMChatHelper;

import java.util.ArrayList;
import java.util.List;

public class IMChatUtils {

    public static void showMessageToast(Context context, String message) {
        IMChatHelper.getInstance().showMessageToast(context, message);
    }

    public static void showMessageToast(Context context, int messageRes) {
        // The int overload guards null itself because it must resolve the string resource before
        // delegating.
        if (context == null) return;
        showMessageToast(context, context.getString(messageRes));
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 从context中找到所在的Activity
     */
    public static Activity getActivity(Context context) {
        // Walks down the ContextWrapper chain, because a view's context may wrap the Activity;
        // returns null when the chain ends without reaching an Activity.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    public static boolean activityIsDestroy(Activity activity) {
        // A null activity counts as destroyed, so callers can make this one check before touching
        // the UI.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String content, boolean showToast) {
        if (context == null || TextUtils.isEmpty(content)) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("im", content));
            if (showToast) {
                showMessageToast(context, context.getString(com.dorlalio.im.chat.R.string.im_copy_success));
            }
        }
    }

    public static void displayHead(ImageView imageView, String url) {
        // Uses the default config's head image as the placeholder, or 0 (no placeholder) when no
        // config is set.
        displayHead(imageView, url, IMChatHelper.sIMDefaultConfig != null ? IMChatHelper.sIMDefaultConfig.mDefaultHeadRes : 0);
    }

    public static void displayHead(ImageView imageView, String url, int defaultRes) {
        // Does nothing until an image display module is registered on IMChatHelper.
        if (IMChatHelper.sIMImageDisplayModule == null || imageView == null) return;
        // An empty url with a placeholder loads the placeholder resource directly; in every other
        // case the url, even if empty, is passed along with the placeholder.
        if (TextUtils.isEmpty(url) && defaultRes != 0) {
            IMChatHelper.sIMImageDisplayModule.displayImage(imageView, defaultRes, null);
        } else {
            IMChatHelper.sIMImageDisplayModule.displayImage(imageView, url, defaultRes, null);
        }
    }

    /**
     * 把Object转换为指定元素类型的List，类型不符的元素被忽略
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        // Returns null for anything that is not a List, null included, and otherwise a new and
        // possibly empty list; for example, ["a", 1, "b"] with String.class gives ["a", "b"].
        if (!(obj instanceof List)) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (Object o : (List<?>) obj) {
            if (clazz.isInstance(o)) {
                result.add(clazz.cast(o));
            }
        }
        return result;
    }

    public static void openBrowse(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling the intent are printed and swallowed.
            e.printStackTrace();
        }
    }

    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) return;
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLocationServiceOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        // True when either the GPS or the network provider is enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
