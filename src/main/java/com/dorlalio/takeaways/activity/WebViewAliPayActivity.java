/*
 * Hosts a WebView that opens the URL passed in the launching Intent and lets the loaded pages run
 * in-app payments. initData reads the extras, then initWebView applies settings, turns on
 * third-party cookies, installs the clients and loads the page after writing session cookies built
 * from the Api token, language and location. Every navigation goes through
 * shouldOverrideUrlLoading, which hands matching deep links to outside apps, finishes on a fixed
 * return URL and passes everything else to the Alipay PayTask interceptor. File-chooser callbacks
 * wait in fields until onActivityResult delivers the picked image. Back and close walk the WebView
 * history, with several cases that finish the activity instead.
 */
package com.dorlalio.takeaways.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.dorlalio.common.EConstant;
import com.dorlalio.common.dialog.PhoneDialog;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.CommonUtils;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.common.utils.WaiMaiPay;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.dorlalio.takeaways.dialog.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * 支付宝支付
 * 使用支付宝H5支付
 */
public class WebViewAliPayActivity extends SwipeBaseActivity {

    public static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Intent extra keys read in initData and loadUrl, so callers must use these same strings when
     * they start this activity.
     */
    public static String TITLE = "TITLE";
    public static String URL = "WEB_URL";
    public static String TYPE = "TYPE";
    /**
     * Read in initData into trade_no and total_fee. total_fee falls back to 0 when the extra is
     * absent.
     */
    public static final String TRADE_NO = "TRADE_NO";
    public static final String TOTAL_FEE = "TOTAL_FEE";
    private double total_fee;
    private String trade_no;

    /**
     * IS_FIRST_TOP_UP defaults to true whenever it is read. KEY_MAP_NOTICE is read as an int that
     * defaults to 0 and becomes the showNotice cookie value.
     */
    public static final String IS_FIRST_TOP_UP = "IS_FIRST_TOP_UP";
    public final static String KEY_MAP_NOTICE = "map_notice";

    /**
     * Request codes that onActivityResult uses to tell results apart: 2 for the newer file
     * chooser, 1 for the older one and 786 for REQUEST_CODE_PIPAY. They must stay distinct.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    private static final int REQUEST_FILE_PICKER = 1;

    private static final int REQUEST_CODE_PIPAY = 786;

    private String webUrl;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Pending callbacks from the file choosers. Each is answered once in onActivityResult and then
     * set back to null.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private ValueCallback<Uri> mFilePathCallback4;

    /**
     * onResume reloads loginRebackUrl only while isGoLogin is true and a token exists. It then
     * clears the flag.
     */
    private boolean isGoLogin = false;
    private String loginRebackUrl;

    @BindView(R.id.Progress)
    ProgressBar Progress;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.seach_iv)
    ImageView seachIv;
    @BindView(R.id.rightTitle)
    TextView rightTitle;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.LoadMore)
    ImageView LoadMore;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.PHone_iv)
    ImageView PHoneIv;

    private String paymentRebackUrl;
    private boolean isShowMenu = false;
    private String type;
    private String latestTitle;

    private WaiMaiPay pay;
    private ShareDialog dialog;
    private PhoneDialog phoneDialog;

    private PopupWindow mMorePopupWindows;
    /**
     * Passed to the cookie helpers on each sync and set to false after a page load, so only the
     * first load gets the intent's value.
     */
    private boolean isFirstTopUp;
    private JavaScriptInterface myJavaScriptInterface;
    private String initUrl;
    /**
     * Rebuilt before every cookie sync. onResume stores only the token here, while loadUrl and
     * syncCookie also add language, location and showNotice.
     */
    private String cookieStr;
    private double update_lat;
    private double update_lng;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview_ali_pay);
        ButterKnife.bind(this);

        // Uses white status and navigation bars with dark icons, so the icons stay visible against
        // the white bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }

    private CallDialog payResultDialog;
    @Override
    protected void initData() {
        // Reads every extra before initWebView runs, because loadUrl needs webUrl and the cookie
        // values.
        webUrl = getIntent().getStringExtra(URL);

        total_fee = getIntent().getDoubleExtra(TOTAL_FEE, 0);
        trade_no = getIntent().getStringExtra(TRADE_NO);

        latestTitle = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(latestTitle)) {
            tvTitle.setText(latestTitle);
        }
        ELog.i("[web url]->" + webUrl);

        if (TextUtils.isEmpty(webUrl)) {
            finish();
        }
        // Keeps the first URL so close() can finish the activity once the history has come back to
        // it.
        initUrl = webUrl;
        type = getIntent().getStringExtra(TYPE);
        initWebView();

        // The toolbar back icon shares close() with the system back key, so both follow the same
        // history rules.
        backIv.setOnClickListener(view -> close());


    }

    /**
     * 支付结果对话框
     */
    private void showPayResultDialog() {
        // Both buttons finish the activity, so the answer only closes the page and changes nothing
        // else.
        payResultDialog = new CallDialog(this);
        payResultDialog
                .setTipTitle(getString(R.string.提示))
                .setMessage(getString(R.string.是否支付成功))
                .setLeftButton(getString(R.string.是), view -> finish())
                .setRightButton(getString(R.string.否), view -> finish());
        if (payResultDialog != null && !payResultDialog.isShowing()) {
            payResultDialog.show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        ELog.e("WebViewActivity-----onResume()");
        // Runs only after a login flow has set isGoLogin and Api.TOKEN is non-empty. The cookie
        // holds just KT-TOKEN, with no language or location.
        if (!TextUtils.isEmpty(Api.TOKEN) && isGoLogin) {
            if (!TextUtils.isEmpty(loginRebackUrl)) {
                ELog.e("loginRebackUrl不为空 " + loginRebackUrl);
                String KT_TOKEN = Api.TOKEN;
                cookieStr = "KT-TOKEN=" + KT_TOKEN;
                int mapNotice = getIntent().getIntExtra(KEY_MAP_NOTICE, 0);
                isFirstTopUp = getIntent().getBooleanExtra(IS_FIRST_TOP_UP, true);
                // The map address page needs synEditCookies, which also passes the update and edit
                // coordinates from the intent. Other pages get zero coordinates.
                if (webUrl.contains("/ucenter/addr/add_android_map.html")) {
                    double update_lat = getIntent().getDoubleExtra("update_lat", 0.0);
                    double update_lng = getIntent().getDoubleExtra("update_lng", 0.0);
                    String edit_lat = getIntent().getStringExtra("edit_lat");
                    String edit_lng = getIntent().getStringExtra("edit_lng");
                    ELog.i("edit_lat" + edit_lat + "  " + edit_lat);
                    Utils.synEditCookies(this, webUrl, cookieStr, update_lat, update_lng, edit_lat, edit_lng
                            , mapNotice, isFirstTopUp);
                } else {
                    Utils.synCookies(this, webUrl, cookieStr, 0, 0, mapNotice, isFirstTopUp);
                }
                webView.loadUrl(loginRebackUrl);
                isFirstTopUp = false;
            }
            // Cleared even when loginRebackUrl is empty, so a later resume does nothing until the
            // flag is set again.
            isGoLogin = false;
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        seachIv = findViewById(R.id.seach_iv);

        // Settings, cookie acceptance and the clients must be in place before loadUrl, or the
        // first request would be made without them.
        initWebSetting();
        setAcceptThirdPartyCookies();
        initWebClient();
        loadUrl();
    }

    private void loadUrl() {
        // mapNotice becomes showNotice. For example, token "abc", language "en", lat "1.2", lng
        // "3.4" and notice 0 give "KT-TOKEN=abc; KT-LANG=en; lat=1.2; lng=3.4; showNotice=0".
        int mapNotice = getIntent().getIntExtra(KEY_MAP_NOTICE, 0);
        isFirstTopUp = getIntent().getBooleanExtra(IS_FIRST_TOP_UP, true);
        ELog.i("isFirstTopUp:" + isFirstTopUp);
        String KT_TOKEN = Api.TOKEN;
        String KT_LANG = Api.LANGUAGE;
        String lat = Api.getLAT();
        String lng = Api.getLNG();
        String showNotice = String.valueOf(mapNotice);
        cookieStr = "KT-TOKEN=" + KT_TOKEN + "; KT-LANG=" + KT_LANG + "; lat=" + lat + "; lng=" + lng + "; showNotice=" + showNotice;

        // Only the map address page sends edited coordinates. Every other URL gets zero
        // coordinates through synCookies.
        if (webUrl != null && webUrl.contains("/ucenter/addr/add_android_map.html")) {
            double update_lat = getIntent().getDoubleExtra("update_lat", 0.0);
            double update_lng = getIntent().getDoubleExtra("update_lng", 0.0);
            String edit_lat = getIntent().getStringExtra("edit_lat");
            String edit_lng = getIntent().getStringExtra("edit_lng");
            ELog.i("edit_lat" + edit_lat + "  " + edit_lat);
            Utils.synEditCookies(this, webUrl, cookieStr, update_lat, update_lng, edit_lat, edit_lng
                    , mapNotice, isFirstTopUp);
        } else {
            Utils.synCookies(this, webUrl, cookieStr, 0, 0, mapNotice, isFirstTopUp);
        }

        // Loads the page only after the cookies are written, so the first request carries the
        // token and location.
        webView.loadUrl(webUrl);
        isFirstTopUp = false;
    }
    /**
     * Rebuilds the same cookie as loadUrl but forces isFirstTopUp to false. close() calls it
     * before goBack, so requests made after going back carry the current token and location.
     */
    private void syncCookie() {
        int mapNotice = getIntent().getIntExtra(KEY_MAP_NOTICE, 0);
        isFirstTopUp = false;

        String KT_TOKEN = Api.TOKEN;
        String KT_LANG = Api.LANGUAGE;
        String lat = Api.getLAT();
        String lng = Api.getLNG();
        String showNotice = String.valueOf(mapNotice);
        cookieStr = "KT-TOKEN=" + KT_TOKEN + "; KT-LANG=" + KT_LANG + "; lat=" + lat + "; lng=" + lng + "; showNotice=" + showNotice;

        if (webUrl.contains("/ucenter/addr/add_android_map.html")) {
            double update_lat = getIntent().getDoubleExtra("update_lat", 0.0);
            double update_lng = getIntent().getDoubleExtra("update_lng", 0.0);
            String edit_lat = getIntent().getStringExtra("edit_lat");
            String edit_lng = getIntent().getStringExtra("edit_lng");
            Utils.synEditCookies(this, webUrl, cookieStr, update_lat, update_lng, edit_lat, edit_lng
                    , mapNotice, isFirstTopUp);
        } else {
            Utils.synCookies(this, webUrl, cookieStr, 0, 0, mapNotice, isFirstTopUp);
        }
    }



    /**
     * Holds only a context and declares no methods of its own. initWebSetting registers it under
     * the name JHAPP.
     */
    private class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

    }

    /**
     * A URL counts as a deep link only when both its host and its scheme match these constants,
     * ignoring case.
     */
    public static final String ABA_HOST = "ababank.com";
    public static final String ABA_SCHEME = "abamobilebank";

    private boolean isPaywayDeeplink(String host, String scheme) {
        return ABA_HOST.equalsIgnoreCase(host) &&
                ABA_SCHEME.equalsIgnoreCase(scheme);
    }

    private boolean openABAMobile;

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it. openABAMobile is set only when
     * startActivity does not throw. Any exception, such as no app handling the link, shows a
     * failure toast instead.
     */
    private void openDeeplink(@NonNull String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            openABAMobile = true;
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.失败));
        }
    }
    private void initWebClient() {
        webView.setWebViewClient(new WebViewClient() {

            // Both request interceptors just defer to the default behaviour, so every resource
            // loads normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }


            // Checks run in this order: a deep link goes to an outside app, the fixed store URL is
            // blocked (true means the WebView does not load it), the fixed return URL finishes the
            // activity, and everything else goes to alipayInterceptor.
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                ELog.i("payInterceptorWithUrl");
                String url = request.getUrl().toString();
                String host = request.getUrl().getHost();
                String scheme = request.getUrl().getScheme();
                if (isPaywayDeeplink(host, scheme)) {
                    openDeeplink(url);
                    return false;
                }
                if (url.equalsIgnoreCase("https://play.google.com/store/apps/details?id=com.paygo24.ibank")) {
                    return true;
                }
                if ("https://takeaway.example/?aba".equalsIgnoreCase(url)) {
                    finish();
                    return true;
                }
                return alipayInterceptor(view, url);
            }

            // Same checks for the older string callback. Here host and scheme come from Uri.parse
            // instead of the request object.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ELog.i("payInterceptorWithUrl");
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String scheme = uri.getScheme();
                if (isPaywayDeeplink(host, scheme)) {
                    openDeeplink(url);
                    return false;
                }
                if (url.equalsIgnoreCase("https://play.google.com/store/apps/details?id=com.paygo24.ibank")) {
                    return true;
                }
                if ("https://takeaway.example/?aba".equalsIgnoreCase(url)) {
                    finish();
                    return true;
                }
                return alipayInterceptor(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar shows when a page starts, follows onProgressChanged and hides
                // in onPageFinished.
                Progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Progress.setVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces any TITLE extra set in initData.
                tvTitle.setText(title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Allows geolocation for the requesting origin without asking. The false retain
                // flag means the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // These overloads are not overrides: older WebView versions call them by name, so
            // their signatures must stay as written. All three store the callback and open an
            // image picker under REQUEST_FILE_PICKER.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mFilePathCallback4 = uploadMsg;
                Intent i = new Intent(Intent.ACTION_PICK);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
            }


            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

                mFilePathCallback4 = uploadMsg;
                Intent i = new Intent(Intent.ACTION_PICK);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mFilePathCallback4 = uploadMsg;
                Intent i = new Intent(Intent.ACTION_PICK);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
            }

            //For Android > 5.0
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

        });
    }
    private boolean alipayInterceptor(final WebView view, String url) {
        // tag is true on every path, so this method always returns true. The WebView never loads
        // the URL by itself: http(s) URLs are loaded explicitly when the SDK declines them, and
        // other schemes are not loaded.
        final boolean[] tag = {true};
        if (url.startsWith("http") || url.startsWith("https")) {
            PayTask alipay = new PayTask(this);
            // payInterceptorWithUrl returns true when the SDK takes over the URL. Its callback may
            // arrive off the UI thread, so the return URL is loaded through runOnUiThread.
            boolean h5TopupResultCallback = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel result) {
                    ELog.i("getResultCode: " + result.getResultCode());
                    final String url = result.getReturnUrl();
                    // Follows the return URL only when it is non-empty and the result code equals
                    // the string "9000". Any other result leaves the page as it is.
                    if (!TextUtils.isEmpty(url) && result.getResultCode().equals("9000")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ELog.i("url" + url);
                                view.loadUrl(url);
                            }
                        });
                    }
                }
            });

            // The SDK did not recognise the URL, so the WebView loads it as a normal page.
            if (!h5TopupResultCallback) {
                view.loadUrl(url);
            }
            tag[0] = true;
        }

        return tag[0];
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {

        mUploadMessageForAndroid5 = uploadMsg;

        // Wraps an image GET_CONTENT request in a chooser. Its result comes back under
        // FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);

    }

    private void initWebSetting() {
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed marker token to the user agent that CommonUtils builds, so pages can
        // tell they are running inside this app.
        webSettings.setUserAgentString(CommonUtils.INSTANCE.buildWebViewUserAgent(userAgent) + " com.jhcms.android");
        webSettings.setJavaScriptEnabled(true);
        webSettings.getAllowFileAccess();
        webSettings.getDatabaseEnabled();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // A text zoom of 100 keeps page text at its own size, whatever the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        myJavaScriptInterface = new JavaScriptInterface(this);
        // The name JHAPP is how page scripts reach this object.
        webView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
    }


    public final void setAcceptThirdPartyCookies() {
        // On Lollipop and later, WebView refuses third-party cookies by default. Turning them on
        // lets cross-site payment pages keep their cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {

        // With type "splash", WaiMaiMainActivity is started before this activity finishes. Any
        // other type just finishes.
        if (!TextUtils.isEmpty(type) && type.equals("splash")) {
            Intent intent = new Intent(this, WaiMaiMainActivity.class);
            startActivity(intent);

        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // For REQUEST_CODE_PIPAY the activity always finishes, and it shows the success toast only
        // on RESULT_OK.
        if (requestCode == REQUEST_CODE_PIPAY) {
            if (resultCode == RESULT_OK) {
                ToastUtil.show(getString(R.string.支付成功));
            }

            finish();
        } else {
            // A timestamped path under Utils.getImagePath(null). It is used only when the picker
            // returned no intent with resultCode -1 and that file exists.
            File mediaFile = new File(Utils.getImagePath(null) + File.separator + System.currentTimeMillis() + ".jpg");

            if (requestCode == REQUEST_FILE_PICKER) {
                if (mFilePathCallback4 == null) {
                    return;
                }
                // A cancel or a missing intent gives a null Uri, which is still passed on so the
                // page's callback is always answered.
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                if (result == null && intent == null && resultCode == -1) {
                    if (mediaFile.exists()) {
                        Uri imageUri = Uri.fromFile(mediaFile);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                        result = imageUri;
                    }
                }
                mFilePathCallback4.onReceiveValue(result);
                // Cleared after one delivery, so a duplicate result cannot reach a callback that
                // has already been used.
                mFilePathCallback4 = null;

            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                if (mUploadMessageForAndroid5 == null) {
                    return;
                }
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                // A cancel sends an empty array rather than null, and the callback is still
                // answered exactly once.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[0]);
                }
                mUploadMessageForAndroid5 = null;
            }
        }

    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        ELog.i("当前页面:" + webView.getOriginalUrl());

        // Top-up pages finish straight away instead of going back through their history.
        if (!TextUtils.isEmpty(webView.getOriginalUrl()) && (webView.getOriginalUrl().contains(EConstant.TOP_UP) || webView.getOriginalUrl().contains("topup.html"))) {
            finish();
        } else {
            if (webView.canGoBack()) {
                WebBackForwardList forwardList = webView.copyBackForwardList();

                if (forwardList.getSize() > 0) {
                    // Finishes when the current history entry is the initial URL. For example,
                    // with history [initUrl, B] on B, back goes to initUrl, and the next back
                    // finishes the activity.
                    boolean equals = initUrl.equals(forwardList.getItemAtIndex(forwardList.getCurrentIndex()).getUrl());
                    if (equals) {
                        finish();
                        return;
                    }
                }

                // A page that is only webUrl plus "#" counts as the start page, so the activity
                // finishes.
                if (TextUtils.equals(webView.getOriginalUrl(), webUrl + "#")) {
                    finish();
                    return;
                }

                for (int i = 0; i < forwardList.getSize(); i++) {
                    ELog.e("close: " + forwardList.getItemAtIndex(i).getUrl());
                }

                // Cookies are refreshed before moving back, so the earlier page gets current
                // values.
                syncCookie();
                // These pages step back two entries, skipping the entry before them in history.
                // Any other page steps back once.
                if (webView.getOriginalUrl().contains("pipayPage/index.html?transid=") || webView.getOriginalUrl().contains("index.action")) {
                    ELog.i("pipayPage/index.html?transid=");
                    webView.goBack();
                    webView.goBack();
                } else {
                    webView.goBack();
                }

            } else {
                // With no history left, this matches the close button: splash launches open the
                // main activity first.
                if (!TextUtils.isEmpty(type) && type.equals("splash")) {
                    Intent intent = new Intent(this, WaiMaiMainActivity.class);
                    startActivity(intent);

                }
                finish();
            }
        }
    }


}
