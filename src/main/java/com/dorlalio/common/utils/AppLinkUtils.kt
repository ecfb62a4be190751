/*
 * Turns an incoming link URI into an in-app screen and starts that screen. openPageByIntentUri
 * passes an Intent's data to openPageByUri. openPageByUri first chooses by URI host, then, for the
 * "redirect" host, by path; the "opener" host loads a URL taken from the path in the web view. The
 * Boolean result tells the caller whether a screen was started, so false means the link was
 * ignored.
 */
package com.dorlalio.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dorlalio.takeaways.activity.ShopActivity
import com.dorlalio.takeaways.activity.ShopListActivity
import com.dorlalio.takeaways.activity.WaiMaiMainActivity
import com.dorlalio.takeaways.activity.WebViewActivity
import java.net.URLDecoder

object AppLinkUtils {

    /**
     * A null intent data URI starts nothing and returns false.
     */
    fun openPageByIntentUri(activity: Activity, intent: Intent): Boolean {
        return openPageByUri(activity, intent.data)
    }

    fun openPageByUri(activity: Activity, uri: Uri?): Boolean {
        var isProcessed = false
        if (uri != null) {
            // Any other host falls through with isProcessed still false.
            when (uri.host) {
                "redirect" -> {
                    when (uri.path) {
                        "/shopdetail" -> {
                            val shopId = uri.getQueryParameter("shopid")
                            // If the query parameter is missing, the link is left unhandled
                            // instead of opening a screen with no id.
                            if (shopId != null) {
                                val intent = Intent(activity, ShopActivity::class.java)
                                intent.putExtra("TYPE", shopId)
                                activity.startActivity(intent)
                                isProcessed = true
                            }
                        }

                        "/shoplist" -> {
                            val categoryId = uri.getQueryParameter("cateid")
                            if (categoryId != null) {
                                val intent = ShopListActivity.buildShopList(activity)
                                intent.putExtra(ShopListActivity.CAT_ID, categoryId)
                                activity.startActivity(intent)
                                isProcessed = true
                            }
                        }

                        "/homepage" -> {
                            // This path needs no parameters, so it starts the home screen whenever
                            // the path matches.
                            val intent = Intent(activity, WaiMaiMainActivity::class.java)
                            intent.putExtra(WaiMaiMainActivity.TYPE, "FIRST")
                            activity.startActivity(intent)
                            isProcessed = true
                        }
                    }
                }

                "opener" -> {
                    var webUrl = URLDecoder.decode(uri.path, "UTF-8")
                    if (webUrl.isNotEmpty()) {
                        webUrl = webUrl.substring(1)
                    }
                    // 只打开 App 服务器上的页面
                    if (Uri.parse(webUrl).authority != Api.getApiUrl()) return false
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra(WebViewActivity.URL, webUrl)
                    activity.startActivity(intent)
                    isProcessed = true
                }
            }
        }

        return isProcessed
    }
}
