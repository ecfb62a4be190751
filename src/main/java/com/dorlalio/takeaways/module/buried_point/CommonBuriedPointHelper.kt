/*
 * Reports app-wide analytics events: app start and end, bottom-tab clicks, city, message and
 * search button clicks, and ad views and clicks. Each method either posts an event name directly
 * or builds a report bean from an event name and a small String-to-Any map, then posts it to the
 * BuriedPointDelegate singleton. No state is kept between calls.
 */
package com.dorlalio.takeaways.module.buried_point

import com.dorlalio.takeaways.bean.main.MainTabItem

object CommonBuriedPointHelper {

    //app启动埋点
    fun appStart() {
        BuriedPointDelegate.getInstance().postReportBean("behavior.app_start")
    }

    //app退出启动埋点
    fun appEnd(reportNow: Boolean = true) {
        BuriedPointDelegate.getInstance().postReportBean("behavior.app_end", reportNow)
    }

    //底部tab选项
    fun mainMenuClick(mainTabItem: MainTabItem) {
        // Checks home, takeaway, order and mine in that order and takes the first match, giving
        // codes 1 to 4; a tab that matches none falls back to 1, the same code as home.
        val mainMenuItemType = when {
            mainTabItem.isHomeTabItem() -> {
                1
            }
            mainTabItem.isTakeawayTabItem() -> {
                2
            }
            mainTabItem.isOrderTabItem() -> {
                3
            }
            mainTabItem.isMineTabItem() -> {
                4
            }
            else -> {
                1
            }
        }
        val buriedPointMainIconType = hashMapOf<String, Any>("类别" to mainMenuItemType)
        val mainMenuClickBeanPoint = BuriedPointDelegate.buildReportBean(
            "behavior.main_menu_click",
            buriedPointMainIconType
        )
        BuriedPointDelegate.getInstance().postReportBean(mainMenuClickBeanPoint)
    }

    //city选择按钮
    fun cityClick(fromType: Int) {
        val map = hashMapOf<String, Any>("位置" to fromType)
        // The bean is built and posted here, as in mainMenuClick.
        BuriedPointDelegate.getInstance().postReportBean(BuriedPointDelegate.buildReportBean("behavior.city_click", map))
    }

    //message按钮
    fun messageClick(fromType: Int) {
        val map = hashMapOf<String, Any>("位置" to fromType)
        BuriedPointDelegate.getInstance().postReportBean(BuriedPointDelegate.buildReportBean("behavior.message_click", map))
    }

    //全局搜索按钮
    fun searchClick(fromType: Int) {
        val map = hashMapOf<String, Any>("位置" to fromType)
        BuriedPointDelegate.getInstance().postReportBean(BuriedPointDelegate.buildReportBean("behavior.search_click", map))
    }
    /**
     * apk中的广告曝光埋点
     * @param eventName 事件类型
     */
    fun commonAdView(eventName:String, url:String?){
        // A null or empty url drops the event, and the smart cast after this check lets url go
        // into the non-null Any map.
        if(url.isNullOrEmpty()) return
        val modalClickMap = hashMapOf<String, Any>("url" to url)
        // Only the suffix comes from the caller, so a suffix "ad_view" is posted as
        // "behavior.ad_view".
        BuriedPointDelegate.getInstance().postReportBean(BuriedPointDelegate.buildReportBean("behavior.${eventName}", modalClickMap))
    }

    /**
     * apk中的广告点击埋点
     */
    fun commonAdClick(eventName:String, url:String?){
        // Same guard and payload as commonAdView; the caller's suffix alone tells a view from a
        // click.
        if(url.isNullOrEmpty()) return
        val modalClickMap = hashMapOf<String, Any>("url" to url)
        BuriedPointDelegate.getInstance().postReportBean(BuriedPointDelegate.buildReportBean("behavior.${eventName}", modalClickMap))
    }
}
