package com.dorlalio.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorlalio.common.model.Data;
import com.dorlalio.common.model.Data_WaiMai_ShopDetail;
import com.dorlalio.library.base.utils.DorlaLioNumberUtils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.app.DorlaLioConstant;
import com.dorlalio.takeaways.base.LoadImageBitmapCallBack;
import com.dorlalio.takeaways.model.V1Data;
import com.dorlalio.takeaways.module.common.helper.BusinessHelper;
import com.dorlalio.takeaways.module.main.MainActivity;
import com.dorlalio.takeaways.utils.DorlaLioUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the old screens. Where the current app already has the same job (login page, link
 * routing, main screen, settings, language), they hand over to it.
 */
public class Utils {

    public static final String TAG = "Utils";

    /**
     * Shared by every caller: a tap anywhere resets the time for the next check.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    // ---------------- numbers, dates, collections ----------------

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 0 when the text is not a number.
     */
    public static double parseDouble(String value) {
        return DorlaLioNumberUtils.INSTANCE.parseDouble(value, 0.0);
    }

    /**
     * 0 when the text is not a whole number.
     */
    public static int parseInt(String value) {
        return DorlaLioNumberUtils.INSTANCE.parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        return DorlaLioNumberUtils.INSTANCE.parseInt(value, defaultValue);
    }

    public static boolean isEmptyForCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A tap within 500 ms of the previous one counts as a double tap.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The time is stored on every call, so a run of quick taps keeps counting as double.
        boolean fast = now - lastClickTime < FAST_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }

    /**
     * Formats a server time in seconds; a null pattern gives "yyyy-MM-dd HH:mm".
     */
    public static String convertDate(long seconds, String pattern) {
        // An empty pattern gets the default too.
        String format = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern;
        // Server times are in seconds and Date takes milliseconds; the device's zone and language
        // shape the text.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String convertDate(String seconds, String pattern) {
        // Unreadable text becomes 0, which formats as the start of 1970 in the device's zone.
        return convertDate(DorlaLioNumberUtils.INSTANCE.parseLong(seconds, 0L), pattern);
    }

    /**
     * Whether the server time (seconds) has been reached.
     */
    public static boolean CompareTime(long seconds) {
        // Seconds against milliseconds: true from that exact second on.
        return System.currentTimeMillis() >= seconds * 1000;
    }

    public static boolean isDateOneBigger(long millis1, long millis2) {
        return millis1 > millis2;
    }

    /**
     * Scores shown with one decimal; an empty or unreadable score shows "0.0".
     */
    public static String formatAvgScore(String score) {
        // Locale.US keeps a point as the decimal sign: "4.66" shows "4.7".
        return String.format(Locale.US, "%.1f", parseDouble(score));
    }

    /**
     * The price followed by "/unit" when the product has a unit.
     */
    public static CharSequence getGoodPriceAndUnit(CharSequence price, Data_WaiMai_ShopDetail.DetailEntity product) {
        // A null price leaves only "/unit".
        SpannableStringBuilder builder = new SpannableStringBuilder(price == null ? "" : price);
        if (product != null && !TextUtils.isEmpty(product.unit)) {
            builder.append("/").append(product.unit);
        }
        return builder;
    }

    /**
     * MD5 (upper case) of the parameters sorted by name, "name=value" joined by "&", followed by
     * the key.
     */
    public static String getSortParamsSign(Map<String, List<String>> params, String key) {
        // Names sorted as plain strings, upper case before lower: {b: [2], a: [1]} with key "K"
        // signs "a=1&b=2K".
        List<String> names = new ArrayList<>(params.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            List<String> values = params.get(name);
            // Only the first value of each name counts; a name without values signs as "name=".
            String value = values == null || values.isEmpty() ? "" : values.get(0);
            if (sb.length() > 0) sb.append('&');
            sb.append(name).append('=').append(value);
        }
        // The key is appended with no separator.
        sb.append(key);
        try {
            // MD5 and UTF-8 are always present in Java, so the catch below is not reached in
            // practice.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Two upper-case hex digits per byte: 32 characters.
            for (byte b : digest) hex.append(String.format("%02X", b & 0xFF));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------- phone numbers ----------------

    public static boolean isPhoneLegal(String mobile) {
        // A null number is never legal.
        return mobile != null && DorlaLioUtils.INSTANCE.regularMobile(mobile);
    }

    /**
     * Mainland China mobile numbers: 11 digits starting with 1.
     */
    public static boolean isChinaMobile(String mobile) {
        // "13800138000" passes; "+8613800138000" does not.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * A number with its country code: digits only, 8 to 15 of them.
     */
    public static boolean isMobileOK(String mobile) {
        // Plus signs are removed first, so "+85512345678" passes; spaces or dashes fail.
        return mobile != null && mobile.replace("+", "").matches("^\\d{8,15}$");
    }

    // ---------------- screen, device, app ----------------

    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or one not meant for internet, counts as offline; this does not prove
        // the internet is reached.
        if (cm == null || cm.getActiveNetwork() == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isGoogleAvaiable() {
        return DorlaLioUtils.INSTANCE.isGoogleAvailable();
    }

    public static boolean isNotificationEnabled(Context context) {
        return DorlaLioUtils.INSTANCE.isNotificationEnabled(context);
    }

    public static void toSetting(Activity activity) {
        DorlaLioUtils.INSTANCE.toSetting(activity);
    }

    public static String getVersion() {
        // Reads the version through the app, not through a given context; "" when the package is
        // not found.
        Context context = com.blankj.utilcode.util.Utils.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The system language as "language_country", e.g. "zh_cn".
     */
    public static String getSystemLanguage() {
        // The first system locale, not the language chosen in the app: zh_CN becomes "zh_cn".
        Locale locale = android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0);
        return (locale.getLanguage() + "_" + locale.getCountry()).toLowerCase(Locale.ROOT);
    }

    /**
     * The language code of the v1 API: 0 / "cn" Chinese "zh_cn", 1 / "en" English "en_us",
     * 2 / "ca" Khmer "km_kh"; a v1 code is returned as it is.
     */
    public static String getV1Language(int language) {
        // Unknown indexes fall back to Chinese.
        switch (language) {
            case 1:
                return "en_us";
            case 2:
                return "km_kh";
            default:
                return "zh_cn";
        }
    }

    public static String getV1Language(String language) {
        // Null or unknown text is Chinese, so "cn" and "zh_cn" land here.
        if (language == null) return getV1Language(0);
        switch (language) {
            case "en":
            case "en_us":
                return "en_us";
            case "ca":
            case "km_kh":
                return "km_kh";
            default:
                return "zh_cn";
        }
    }

    public static Context attachBaseContext(Context context) {
        return DorlaLioUtils.INSTANCE.attachBaseContext(context);
    }

    /**
     * The ABA Mobile payment app.
     */
    private static final String ABA_PACKAGE = "com.paygo24.ibank";

    /**
     * From Android 11 another app's package is visible only when the manifest declares it;
     * otherwise it reads as not installed.
     */
    public static boolean isInstallABA() {
        try {
            com.blankj.utilcode.util.Utils.getApp().getPackageManager().getPackageInfo(ABA_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * ABA pay is offered only where the ABA app is installed.
     */
    public static boolean isShowAbaPay() {
        return isInstallABA();
    }

    public static void showNotInstallABAMessageDialog(Activity activity, View.OnClickListener onCancel) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ask_install_aba)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    // The cancel listener is given a null view.
                    if (onCancel != null) onCancel.onClick(null);
                })
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ABA_PACKAGE));
                    // NEW_TASK lets the store open as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    public static void install(Context context, File apk) {
        // The authority must match the FileProvider declared in the manifest: the package name
        // plus ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    // ---------------- files ----------------

    public static String getDownloadPath() {
        return DorlaLioUtils.INSTANCE.getSaveDownloadApkPath();
    }

    /**
     * Folder of the pre-downloaded next version.
     */
    public static String getPreDownloadPath() {
        File dir = new File(getDownloadPath(), "pre");
        // Created on first use.
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Folder for saved images; the context is not needed.
     */
    public static String getImagePath(Context context) {
        return DorlaLioUtils.INSTANCE.getSaveImagePath();
    }

    /**
     * Shrinks the image at path by sampleSize and saves it as a JPEG next to the other saved
     * images; the new path, or the old one when it cannot be read.
     */
    public static String compress(int sampleSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each side, a quarter of the pixels; the decoder rounds it down to
        // a power of 2.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        // A timestamped name, so each call writes a new file.
        File out = new File(getImagePath(null), "CMP_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // JPEG quality 80; any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            // Recycled in every case, after the file is written or has failed.
            bitmap.recycle();
        }
    }

    /**
     * Writes the stack trace to a file in the crash folder of the app's external files.
     */
    public static void saveCrashInfo2File(Throwable throwable) {
        if (throwable == null) return;
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        // Logged first, so the trace is seen even when no file can be written.
        Log.e(TAG, sw.toString());
        File dir = com.blankj.utilcode.util.Utils.getApp().getExternalFilesDir("crash");
        // Without external storage the trace is only logged.
        if (dir == null) return;
        if (!dir.exists()) dir.mkdirs();
        // Milliseconds in the name keep two crashes within a second apart.
        String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date()) + ".txt";
        try (FileOutputStream fos = new FileOutputStream(new File(dir, name))) {
            fos.write(sw.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------- login, session and routing ----------------

    /**
     * An error code that ends the session (invalid token).
     */
    public static boolean isExitCode(String code) {
        // Compared as text, so the code must be the constant's exact digits.
        return String.valueOf(DorlaLioConstant.TOKEN_INVALID).equals(code);
    }

    /**
     * On an error code that ends the session, the stored login is cleared and the login page opens.
     */
    public static void exit(Context context, String code) {
        if (isExitCode(code)) {
            DorlaLioUtils.INSTANCE.loginOut(context);
        }
    }

    public static void GoLogin(Context context) {
        DorlaLioUtils.INSTANCE.openLoginPage(context, false);
    }

    /**
     * className names the screen that asked for the login; the login page is the same.
     */
    public static void GoLogin(String className, Context context) {
        GoLogin(context);
    }

    /**
     * link is the entry that asked for the login; the login page is the same, the entry is tapped
     * again once logged in.
     */
    public static void GoLogin(Context context, String link) {
        GoLogin(context);
    }

    /**
     * Opens the main screen with the data of the launching intent.
     */
    public static void goMain(Activity activity, Intent intent) {
        Intent main = new Intent(activity, MainActivity.class);
        if (intent != null) {
            // Data and extras are copied over; action and flags are not.
            main.setData(intent.getData());
            if (intent.getExtras() != null) main.putExtras(intent.getExtras());
        }
        activity.startActivity(main);
    }

    /**
     * Opens a link of the home page (web page or app link); extras is not used.
     */
    public static void dealWithHomeLink(Context context, String link, Object extras) {
        BusinessHelper.INSTANCE.dealRouteData(context, link);
    }

    public static void dealWithHomeLinkTitle(Context context, String link, Object extras, String title) {
        // title and from, in the overloads below too, are not used.
        dealWithHomeLink(context, link, extras);
    }

    public static void dealWithHomeLinkTitle(Context context, String link, Object extras, String title, int from) {
        dealWithHomeLink(context, link, extras);
    }

    /**
     * A top-up link: opened like any home link; first tells whether it is the user's first top-up.
     */
    public static void dealWithHomeTopUp(Context context, String link, boolean first) {
        dealWithHomeLink(context, link, null);
    }

    /**
     * The user of the v1 login answer as it is kept under "user".
     */
    public static Data parseV1toUserData(V1Data v1) {
        Data data = new Data();
        if (v1 == null) return data;
        data.uid = String.valueOf(v1.uid);
        data.token = v1.token;
        data.mobile = v1.mobile;
        // The mobile fills both phone fields.
        data.phone_number = v1.mobile;
        data.country_code = v1.country_code;
        data.nickname = v1.nickname;
        // face, or avatar when face is empty.
        data.face = TextUtils.isEmpty(v1.face) ? v1.avatar : v1.face;
        // The cast drops any fraction.
        data.gender = (int) v1.gender;
        return data;
    }

    // ---------------- web cookies ----------------

    public static void synCookies(Context context, String url, String cookie, double lat, double lng,
                                  int showNotice, boolean isFirstTopUp) {
        CookieManager manager = CookieManager.getInstance();
        // Cookies are accepted first, or the ones below would be refused.
        manager.setAcceptCookie(true);
        setCookies(manager, url, cookie);
        // Doubles are written as Java prints them: 11.55 gives "update_lat=11.55", 0 gives "0.0".
        manager.setCookie(url, "update_lat=" + lat);
        manager.setCookie(url, "update_lng=" + lng);
        manager.setCookie(url, "showNotice=" + showNotice);
        manager.setCookie(url, "isFirstTopUp=" + (isFirstTopUp ? 1 : 0));
        // flush stores the cookies now rather than later.
        manager.flush();
    }

    public static void synEditCookies(Context context, String url, String cookie, double lat, double lng,
                                      double editLat, double editLng, int showNotice, boolean isFirstTopUp) {
        // The shared cookies first; edit_lat and edit_lng are added after.
        synCookies(context, url, cookie, lat, lng, showNotice, isFirstTopUp);
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(url, "edit_lat=" + editLat);
        manager.setCookie(url, "edit_lng=" + editLng);
        manager.flush();
    }

    private static void setCookies(CookieManager manager, String url, String cookie) {
        if (TextUtils.isEmpty(cookie)) return;
        // "a=1; b=2" is set as two cookies, "a=1" and "b=2"; empty parts are skipped.
        for (String item : cookie.split(";")) {
            if (!TextUtils.isEmpty(item.trim())) manager.setCookie(url, item.trim());
        }
    }

    // ---------------- images ----------------

    public static void LoadStrPicture(Context context, String url, ImageView imageView) {
        // default_icon stands in while loading and on failure.
        Glide.with(context).load(url).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(imageView);
    }

    public static void LoadPicture(Context context, String url, ImageView imageView) {
        LoadStrPicture(context, url, imageView);
    }

    public static void LoadUrlImage(Context context, String url, ImageView imageView) {
        LoadStrPicture(context, url, imageView);
    }

    /**
     * Without a placeholder, for images shown at once from the cache.
     */
    public static void LoadQuickPicture(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void LoadStrPictureRound(Context context, String url, ImageView imageView, int radiusDp) {
        // The radius is in dp, turned into pixels here: 8 dp at density 3 is 24 px.
        Glide.with(context).load(url).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon)
                .transform(new RoundedCorners(dip2px(context, radiusDp))).into(imageView);
    }

    public static void loadStrPictureError(Context context, String url, @DrawableRes int errorRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(errorRes).error(errorRes).into(imageView);
    }

    public static void loadStrPictureRoundError(Context context, String url, @DrawableRes int errorRes, ImageView imageView, int radiusDp) {
        Glide.with(context).load(url).placeholder(errorRes).error(errorRes)
                .transform(new RoundedCorners(dip2px(context, radiusDp))).into(imageView);
    }

    /**
     * Loads the share thumbnail (at most 120 x 120).
     */
    public static void loadWeChatShareImg(Context context, String url, LoadImageBitmapCallBack callBack) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>(120, 120) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Glide calls back on the main thread; callBack must not be null.
                callBack.success(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callBack.fail();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * The "together" (凑单) badge in the language of the shop page: 0 Chinese, otherwise English.
     */
    public static void setImage(ImageView imageView, int language) {
        imageView.setImageResource(language == 0 ? R.mipmap.coucou_cn : R.mipmap.coucou_en);
    }

    /**
     * A vertical list divider of the given height (dimen) and colour.
     */
    public static DividerItemDecoration setDivider(Context context, int dimenRes, int colorRes) {
        DividerItemDecoration divider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, colorRes));
        // Width 0 lets the divider span the list; the dimen sets its height.
        drawable.setSize(0, context.getResources().getDimensionPixelSize(dimenRes));
        divider.setDrawable(drawable);
        return divider;
    }
}
