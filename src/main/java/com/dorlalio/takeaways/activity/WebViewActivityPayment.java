/*
 * Shows a payment page in a WebView and closes the screen when the payment flow ends. initView
 * inflates and binds the layout, registers with EventBus and configures the WebView. initData then
 * builds a cookie string, syncs it for the URL and loads the page. The WebViewClient hands
 * ABA_SCHEME/ABA_HOST links to another app and finishes on ABA_CLOSE, and the page can call back
 * through the JHAPP object. The screen closes on a PIPAY event, a goToDetail call, an answer in
 * the dialog shown after returning from the other app, or when close() runs out of history.
 */
package com.dorlalio.takeaways.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorlalio.common.model.BaseEvent;
import com.dorlalio.common.model.PiPayResult;
import com.dorlalio.common.utils.Api;
import com.dorlalio.common.utils.CommonUtils;
import com.dorlalio.common.utils.ELog;
import com.dorlalio.common.utils.HttpUtils;
import com.dorlalio.common.utils.OnRequestSuccessCallback;
import com.dorlalio.common.utils.ToastUtil;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.dialog.CallDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivityPayment extends BaseActivity {
    /**
     * Intent extra keys: TITLE fixes the toolbar title, and URL is the page to load.
     */
    public static String TITLE = "TITLE";
    public static String URL = "WEB_URL";
    public static String TYPE = "TYPE";
    TextView tvTitle;
    Toolbar toolbar;
    WebView mWebView;
    ProgressBar mProgressBar;
    private JavaScriptInterface myJavaScriptInterface;
    private String webUrl;
    /**
     * Holds the TITLE extra; while it is empty, page titles reported by the WebChromeClient are
     * shown instead.
     */
    private String latestTitle;
    private String trade_no;
    private String cookieStr;
    /**
     * The what code placed on messages from onPayment; mHandler acts only on what 0.
     */
    private final int PAYMENT = 290;
    public static final String TRADE_NO = "TRADE_NO";
    /**
     * Set once an external activity is started for a deeplink, so that onResume shows the
     * pay-result dialog when the user comes back.
     */
    private boolean openABAMobile;
    private CallDialog payResultDialog;
    private String paymentRebackUrl;
    public static final String MPAY = "pay-mpay";
    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview_payment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).
                statusBarDarkFont(true).init();
        initWebView();
    }

    public static final String ABA_SCHEME = "abamobilebank";

    public static final String ABA_CLOSE = "https://orders.example/?aba";
    public static final String ABA_HOST = "ababank.com";
    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        String userAgent = mWebSettings.getUserAgentString();
        userAgent = CommonUtils.INSTANCE.buildWebViewUserAgent(userAgent);
        // The marker is appended after the CommonUtils-built agent string, so pages can recognise
        // this app from its user agent.
        mWebSettings.setUserAgentString(userAgent + " com.jhcms.android");
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        myJavaScriptInterface = new JavaScriptInterface(this);
        // Script in the page reaches JavaScriptInterface as the global JHAPP; only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
        webUrl = getIntent().getStringExtra(URL);
        // URLs containing MPAY get a plain WebViewClient, so links load inside the WebView with no
        // deeplink or ABA_CLOSE handling and no progress-bar toggling.
        if (webUrl != null && webUrl.contains(MPAY)) {
            mWebView.setWebViewClient(new WebViewClient());
        } else {
            mWebView.setWebViewClient(new WebViewClient() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    String host = request.getUrl().getHost();
                    String scheme = request.getUrl().getScheme();
                    // Example: a link with scheme abamobilebank and host ababank.com, matched
                    // ignoring case, goes to openDeeplink; returning false leaves the WebView to
                    // treat the URL itself afterwards.
                    if (isPaywayDeeplink(host, scheme)) {
                        openDeeplink(url);
                        return false;
                    }
                    // This exact store URL is swallowed: returning true without loading keeps the
                    // current page.
                    if (url.equalsIgnoreCase("https://play.google.com/store/apps/details?id=com.paygo24.ibank")) {
                        return true;
                    }
                    // Reaching ABA_CLOSE ends the activity instead of loading that page.
                    if (ABA_CLOSE.equalsIgnoreCase(url)) {
                        finish();
                        return true;
                    }
                    // Every other URL loads into this same WebView, and returning true keeps the
                    // default handler from taking it.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                    if (ABA_CLOSE.equalsIgnoreCase(url)) {
                        finish();
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mProgressBar.setVisibility(View.GONE);

                }

            });
        }
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A TITLE extra takes priority; page titles appear only when none was given.
                if (TextUtils.isEmpty(latestTitle)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        trade_no = getIntent().getStringExtra(TRADE_NO);
        latestTitle = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(latestTitle)) {
            tvTitle.setText(latestTitle);
        }
        // Toolbar back steps through WebView history and finishes only when none is left; unlike
        // close() it does not compare against webUrl.
        toolbar.setNavigationOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                // 返回上一页面
                mWebView.goBack();
            } else {
                finish();
            }
        });
        int showNotice = getIntent().getIntExtra("map_notice", 0);
        boolean isFirstTopUp = getIntent().getBooleanExtra("IS_FIRST_TOP_UP", true);
        // Example: with showNotice 0 this yields KT-TOKEN=<token>; KT-LANG=<lang>; lat=<lat>;
        // lng=<lng>; showNotice=0, taken from the current Api values.
        cookieStr = "KT-TOKEN=" + Api.TOKEN + "; KT-LANG=" + Api.LANGUAGE
                + "; lat=" + Api.getLAT() + "; lng=" + Api.getLNG() + "; showNotice=" + showNotice;
        // webUrl is set in initWebView, so this expects that to have run first. Only the
        // address-map page passes the update_lat/update_lng extras; every other page gets 0.0 for
        // both.
        if (webUrl.contains("/ucenter/addr/add_android_map.html")) {
            //同步cookie
            double update_lat = getIntent().getDoubleExtra("update_lat", 0.0);
            double update_lng = getIntent().getDoubleExtra("update_lng", 0.0);
            Utils.synCookies(this, webUrl, cookieStr, update_lat, update_lng, showNotice, isFirstTopUp);
        } else {
            Utils.synCookies(this, webUrl, cookieStr, 0.0, 0.0, showNotice, isFirstTopUp);
        }
        //加载网页
        mWebView.loadUrl(webUrl);
    }

    /**
     * Asks the server to recheck payment for orderId. An empty id shows an error toast and sends
     * nothing, and the success callback only logs, so the reply never changes the screen.
     */
    private void requestPaySuccessedMsg(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.show(R.string.应用出现异常);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
        } catch (JSONException e) {
            Toast.makeText(this, R.string.很抱歉程序出错了, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.postUrl(this, "client/payment/recheckorderpayment", json.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                ELog.i("pipay check alredy");
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPiPayResult(BaseEvent<PiPayResult> event) {
        // Only events typed PIPAY count. Unregistering before reposting keeps this activity from
        // receiving its own repost, which also has type PIPAY and would otherwise loop. The repost
        // carries the original msg on to other subscribers.
        if (event != null && event.type.equals("PIPAY")) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post(new BaseEvent<>(event.msg,"PIPAY",""));
            finish();
        }
    }

    /**
     * Methods called from script run on a WebView background thread, not the main thread, which is
     * why onPayment and goBack pass their work to mHandler as messages.
     */
    private class JavaScriptInterface {
        Context mContext;
        JavaScriptInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void onPayment(String paymentUrl) {
            ELog.i("onPayment" + paymentUrl);
            Message msg = Message.obtain();
            msg.what = PAYMENT;
            msg.obj = paymentUrl;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void goBack() {
            Message msg = new Message();
            msg.what = 0;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void goToDetail() {
            // Starts the recheck for trade_no, then reports RESULT_OK to the caller and finishes
            // without waiting for the server reply.
            requestPaySuccessedMsg(trade_no);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private boolean isPaywayDeeplink(String host, String scheme) {
        // Both parts must match, ignoring case; a null host or scheme yields false because
        // equalsIgnoreCase returns false for null.
        return ABA_HOST.equalsIgnoreCase(host) && ABA_SCHEME.equalsIgnoreCase(scheme);
    }

    private void openDeeplink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            // Set only after startActivity returns normally; if no app accepts the intent, the
            // catch shows a toast and the flag stays false.
            openABAMobile = true;
        } catch (Exception e) {
            ToastUtil.show(getString(R.string.失败));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs at first start, but the flag is false then, so the dialog appears
        // only after returning from the deeplinked app.
        if (openABAMobile) {
            showPayResultDialog();
        }
    }

    private void showPayResultDialog() {
        payResultDialog = new CallDialog(this);
        // Both answers finish the activity; which one was chosen is not recorded.
        payResultDialog.setTipTitle(getString(R.string.提示))
                .setMessage(getString(R.string.是否支付成功))
                .setLeftButton(getString(R.string.是), v -> {
                    finish();
                })
                .setRightButton(getString(R.string.否), v -> {
                    finish();
                });
        if (payResultDialog != null && !payResultDialog.isShowing()) {
            payResultDialog.show();
        }
    }

    public static boolean isABAMobileAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests basic package info; the list is scanned in order for that exact package
        // name.
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        if (info != null) {
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).packageName.equals("com.paygo24.ibank")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back press goes through close(), so it walks page history before finishing.
        close();
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only what 0, sent by the page's goBack, is acted on; an exception from close is
                // printed and dropped.
                if (msg.what == 0) {
                    close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void close() {
        if (mWebView.canGoBack()) {
            WebBackForwardList list = mWebView.copyBackForwardList();
            // Finishes when the current history entry equals webUrl exactly, meaning the start
            // page is showing. Otherwise, a current page whose original URL is webUrl plus a
            // trailing # also counts as the start, e.g. webUrl "a" with original URL "a#".
            if (list.getSize() > 0 && webUrl.equals(list.getItemAtIndex(list.getCurrentIndex()).getUrl())) {
                finish();
            } else if (TextUtils.equals(mWebView.getOriginalUrl(), webUrl + "#")) {
                finish();
            } else {
                // All history URLs are logged before stepping back one page.
                for (int i = 0; i < list.getSize(); i++) {
                    ELog.e("close: " + list.getItemAtIndex(i).getUrl());
                }
                mWebView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here covers every exit except onPiPayResult, which has already
        // unregistered.
        EventBus.getDefault().unregister(this);
    }
}
