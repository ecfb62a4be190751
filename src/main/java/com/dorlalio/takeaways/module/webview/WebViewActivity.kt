package com.dorlalio.takeaways.module.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorlalio.library.base.utils.HttpUrlUtils
import com.dorlalio.library.thirdlogin.bean.ShareItem
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.bean.pay.PayInfo
import com.dorlalio.takeaways.databinding.ActivityWebViewBinding
import com.dorlalio.takeaways.module.area.location.navigation.NavigationLocationActivity
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.common.mvp.DefaultMvpActivity
import com.dorlalio.takeaways.module.pay.ui.CommonPayActivity
import com.dorlalio.takeaways.module.share.ShareDialog
import com.dorlalio.takeaways.module.webview.common.BaseInterceptUrlInterface
import com.dorlalio.takeaways.module.webview.common.CommonInterceptUrl
import com.dorlalio.takeaways.module.webview.common.JavaScriptInterface
import com.dorlalio.takeaways.utils.visible

/**
 * The in-app web page: opens the url (or the HTML form) of the "url_or_loadData" extra, with the "lang"
 * parameter added when urlAddLangParams() says so; the title is the "title" extra or the page's.
 * Links the page opens, and a start value that is no web address, go first to the interceptors of
 * buildInterceptUrl() (app links, wallet and other app schemes). Back goes back in the page history first; close leaves at once.
 */
open class WebViewActivity : DefaultMvpActivity<ActivityWebViewBinding>(),
    JavaScriptInterface.JavaScriptInterfaceListener {

    /**
     * The callers' intents and the reads below use these extra names, so a rename must change
     * both.
     */
    companion object {
        const val URL_NAME = "url_or_loadData"
        const val TITLE_NAME = "title"
        const val FROM_NAME = "from"

        /**
         * A null title lets the page's own title show through onReceivedTitleCallBack.
         */
        fun start(context: Context, url: String?, title: String? = null, from: Int = 0) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(URL_NAME, url)
            intent.putExtra(TITLE_NAME, title)
            intent.putExtra(FROM_NAME, from)
            context.startActivity(intent)
        }
    }

    /**
     * This is lazy so that a subclass's buildInterceptUrl() override runs after the subclass is
     * built, not during the base constructor.
     */
    private val interceptUrlList: MutableList<BaseInterceptUrlInterface> by lazy { buildInterceptUrl() }

    // 网页设置的分享内容
    private var shareItem: ShareItem? = null

    override fun createViewBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    /**
     * Whether the "lang" parameter is added to the url; pages of other sites (payments) say no.
     */
    open fun urlAddLangParams(): Boolean = true

    /**
     * The interceptors asked, in order, before a link is opened.
     */
    open fun buildInterceptUrl(): MutableList<BaseInterceptUrlInterface> {
        return mutableListOf(CommonInterceptUrl())
    }

    override fun initLogic() {
        super.initLogic()
        val title = intent.getStringExtra(TITLE_NAME)
        if (!title.isNullOrEmpty()) {
            setTitleValue(title)
        }
        get().webViewToolbar.commonBack.setOnClickListener { back() }
        get().webViewToolbar.webViewClose.setOnClickListener { onClose() }
        get().webViewToolbar.webViewShare.visible(false)
        get().webViewToolbar.webViewShare.setOnClickListener { toShare(shareItem) }
        get().webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the link. False lets the page open it
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return interceptUrl(request?.url?.toString())
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onPageStartedCallBack(view, url, favicon)
            }

            // Only this older form is overridden, so the progress bar is hidden for failures of
            // the page itself, not of its images or scripts.
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                onReceivedErrorCallBack(view, errorCode, description, failingUrl)
            }
        }
        get().webView.webChromeClient = object : WebChromeClient() {
            // The bar hides itself once the page reaches 100.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                get().webViewProgress.progress = newProgress
                get().webViewProgress.visible(newProgress < 100)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                onReceivedTitleCallBack(view, title)
            }
        }
        // The page is loaded last, after both clients are set, so the first load already gets the
        // interceptors and the progress bar.
        load(intent.getStringExtra(URL_NAME))
    }

    /**
     * With a null or empty value nothing is loaded and the page stays blank.
     */
    private fun load(value: String?) {
        if (value.isNullOrEmpty()) return
        // Leading whitespace is ignored. Any value starting with "<" is taken as HTML with no base
        // url, so relative links in it have nothing to resolve against.
        if (value.trimStart().startsWith("<")) {
            // 表单等 HTML 内容
            get().webView.loadDataWithBaseURL(null, value, "text/html", "utf-8", null)
            return
        }
        // Only http(s) addresses get the lang parameter. Any other value that no interceptor takes
        // is still handed to the WebView as it is.
        if (HttpUrlUtils.isHttpUrl(value)) {
            get().webView.loadUrl(if (urlAddLangParams()) with(BusinessHelper) { value.urlAddLangParams() } else value)
        } else if (!interceptUrl(value)) {
            get().webView.loadUrl(value)
        }
    }

    /**
     * True when an interceptor took the url, so the page does not open it.
     */
    private fun interceptUrl(url: String?): Boolean {
        // any() stops at the first interceptor that returns true, so the order of
        // buildInterceptUrl() decides which one wins.
        return interceptUrlList.any { it.interceptUrl(this, url) }
    }

    open fun onPageStartedCallBack(view: WebView?, url: String?, favicon: Bitmap?) {
        get().webViewProgress.visible(true)
    }

    open fun onReceivedErrorCallBack(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        get().webViewProgress.visible(false)
    }

    /**
     * The page title, unless the "title" extra gave one.
     */
    open fun onReceivedTitleCallBack(view: WebView, title: String) {
        // The extra is read on each call, so a title given by the caller is never replaced by the
        // page's titles, including on later pages.
        if (intent.getStringExtra(TITLE_NAME).isNullOrEmpty()) {
            setTitleValue(title)
        }
    }

    /**
     * INVISIBLE keeps the back button's space so the title does not shift. The close button uses
     * GONE instead.
     */
    fun showOrHideBackBtn(show: Boolean) {
        get().webViewToolbar.commonBack.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun showOrHideCloseBtn(show: Boolean) {
        get().webViewToolbar.webViewClose.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The page's own history is used up first. Only then does back leave the activity.
     */
    override fun back() {
        if (get().webView.canGoBack()) {
            get().webView.goBack()
        } else {
            super.back()
        }
    }

    /**
     * Subclasses can override this to ask before leaving. By default the activity finishes at
     * once, whatever the page history.
     */
    open fun onClose() {
        finish()
    }

    private fun toShare(item: ShareItem?) {
        // With no item from the page, the share button does nothing.
        item ?: return
        ShareDialog(this).setShareItemData(item).show()
    }

    /**
     * Calls of the page's script (JavaScriptInterface): share, pay and the map of an address.
     */
    override fun onCallBack(action: Int, obj: Any?, data: Any?) {
        when (action) {
            // The share button shows only once the page sends a ShareItem. Any other object clears
            // the item and hides the button again.
            JavaScriptInterface.JAVASCRIPT_ACTION_INIT_SHARE -> {
                shareItem = obj as? ShareItem
                get().webViewToolbar.webViewShare.visible(shareItem != null)
            }
            JavaScriptInterface.JAVASCRIPT_ACTION_TO_SHARE -> toShare(obj as? ShareItem)
            // A payload of the wrong type is ignored without notice.
            JavaScriptInterface.JAVASCRIPT_ACTION_TO_PAY -> (obj as? PayInfo)?.let { CommonPayActivity.start(this, it) }
            JavaScriptInterface.JAVASCRIPT_ACTION_TO_MAP -> (obj as? AddressInfo)?.let {
                NavigationLocationActivity.start(this, it.lat, it.lng, it.fullAddress())
            }
        }
    }
}
