/*
 * Reports splash banner views and clicks with the banner url under a fixed event name, skipping
 * the report when the url is null while still sending an empty url.
 */
package com.dorlalio.takeaways.module.buried_point

object SplashPointHelper {
    fun splashBannerView(url: String?) {
        url ?: return
        val params = hashMapOf<String, Any>("url" to url)
        val bean = BuriedPointDelegate.buildReportBean("behavior.open_page_view", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }

    fun splashBannerClick(url: String?) {
        url ?: return
        val params = hashMapOf<String, Any>("url" to url)
        val bean = BuriedPointDelegate.buildReportBean("behavior.open_page_click", params)
        BuriedPointDelegate.getInstance().postReportBean(bean)
    }
}
