/*
 * Opens the shared web view screen for a result and keeps language parameters off its URL.
 */
package com.dorlalio.takeaways.module.webview.webmap

import android.app.Activity
import android.content.Intent
import com.dorlalio.takeaways.module.webview.WebViewActivity

class WebmapActivity : WebViewActivity() {

    companion object {

        fun startForResult(activity: Activity, requestCode: Int, url: String?, title: String? = null) {
            val starter = Intent(activity, WebmapActivity::class.java)
            // A null url or title leaves that extra out of the intent entirely.
            if (url != null) starter.putExtra("url_or_loadData", url)
            if (title != null) starter.putExtra("title", title)
            activity.startActivityForResult(starter, requestCode)
        }

    }

    override fun urlAddLangParams(): Boolean {
        return false
    }

}
