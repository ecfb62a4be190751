/*
 * Describes one banner or ad slot, with constants naming the placement keys a banner belongs to.
 * Plain fields such as title, link and image take priority, and the MultiStringBean fields are
 * fallbacks resolved through getCurrentText. isValid checks start_time and end_time in epoch
 * seconds against the device clock. The show_ad_time helpers defer to DorlaLioDateUtils to tell
 * whether the ad was last shown today or yesterday.
 */
package com.dorlalio.takeaways.bean.common

import com.dorlalio.takeaways.bean.recommend.RecommendProductBean
import com.dorlalio.takeaways.utils.DorlaLioDateUtils

class BannerBean {
    companion object {

        const val BANNER_SPLASH = "app_launch"
        const val BANNER_TAKEAWAY_CATEGORY = "index"
        const val BANNER_TAKEAWAY_MIDDLE = "index_middle"
        const val BANNER_TAKEAWAY_RECOMMEND = "index_recommend"
        const val BANNER_TAKEAWAY_SERVICE = "index_service"
        const val BANNER_SEARCH_CATEGORY = "search"  // 搜索记录上方滚动Banner

        const val BANNER_EXPRESS_TOP = "express_top"
        const val BANNER_POINTS_TOP = "points_top"
        const val BANNER_MINE = "mine"
        const val BANNER_POINTS_RECOMMEND = "points_recommend"
        const val BANNER_STORE_LIST_TOP = "collection_top"
        const val BANNER_STORE_LIST_RECOMMEND = "collection_recommend"
        const val BANNER_E_SHOP_HOME_TOP = "eshop_top"
        const val BANNER_E_SHOP_HOME_MIDDLE = "eshop_middle"
        const val BANNER_TAKEAWAY_TOP = "index_top"
        const val BANNER_HOME_TAKEAWAY = "zh_home_takeaway"
        const val BANNER_HOME_MARKET = "zh_home_takeaway_market"
        const val BANNER_HOME_GROUP = "zh_home_group"
        const val BANNER_HOME_SERVICE_FOR_ZH = "zh_home_service"
        const val BANNER_HOME_FLOW_FOR_ZH = "zh_home_flow"
        const val BANNER_HOME_AD1_FOR_ZH = "zh_home_middle1"
        const val BANNER_HOME_AD2_FOR_ZH = "zh_home_middle2"
        const val BANNER_HOME_AD3_FOR_ZH = "zh_home_middle3"
        const val BANNER_HOME_BANNER_FOR_EN = "en_home_banner"
        const val BANNER_HOME_TAKEAWAY_FOR_EN = "en_home_takeaway"
        const val BANNER_HOME_MARKET_FOR_EN = "en_home_takeaway_market"
        const val BANNER_HOME_GROUP_FOR_EN = "en_home_group"
        const val BANNER_HOME_SERVICE_FOR_EN = "en_home_service"
        const val BANNER_HOME_FLOW_FOR_EN = "en_home_flow"
        const val BANNER_MAIN_AD = "index_popup"
    }

    var format_cdn: Boolean = true
    var image: String? = null
    var title: String? = null
    var link: String? = null
    var id: String? = null
    /**
     * The MultiStringBean fields are read only through the item getters, which call getCurrentText
     * on them.
     */
    var subtitle: MultiStringBean? = null
    var copywriting: MultiStringBean? = null
    var bg_url: MultiStringBean? = null
    var bg_subtitle: MultiStringBean? = null
    var bg_app_url: MultiStringBean? = null
    var url: MultiStringBean? = null
    var app_url: MultiStringBean? = null
    var data: ArrayList<RecommendProductBean>? = null
    var start_time: Long = 0
    var end_time: Long = 0
    /**
     * Local drawable or resource id, kept apart from the image URL.
     */
    var defaultImg:Int = 0

    var description: String? = null
    var language: String? = null
    var region_code: Long? = null

    /**
     * Nullable, and passed as is to the date utilities.
     */
    var show_ad_time: Long? = null

    constructor()

    /**
     * Builds a banner that carries only an image, with no time window, so isValid returns true.
     */
    constructor(image:String){
        this.image = image
    }

    // 是否在有效期内
    fun isValid(): Boolean {
        // 开始时间：如果为 0 则认为有效；大于当前时间则无效
        val startValid = start_time == 0L || compareCurrentTime(start_time)
        // 结束时间：如果为 0 则认为永久有效；小于当前时间则无效
        val endValid = if (end_time == 0L) true else compareCurrentTime(end_time).not()
        // 只有开始和结束时间都满足才算有效
        return startValid && endValid
    }

    // 判断Banner是否为今天显示
    fun isShowInToday(): Boolean {
        // Passes show_ad_time through as is, so a null value is handled inside DorlaLioDateUtils.
        return DorlaLioDateUtils.isToday(show_ad_time)
    }

    fun isShowInYesterday(): Boolean {
        return DorlaLioDateUtils.isYesterday(show_ad_time)
    }

    /**
     * True only when end_time is below start_time. If both are nonzero, such a banner never passes
     * isValid, because no current time can be both at or after start and before end.
     */
    fun isShowNextDay(): Boolean {
        return end_time < start_time
    }

    /**
     * Compares in seconds, because currentTimeMillis is divided by 1000. It returns true once now
     * is at or past the given time. For example, a start_time of 1000 with now at 999 gives false,
     * so isValid rejects the banner.
     */
    private fun compareCurrentTime(startTime: Long): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        return currentTime >= startTime && (currentTime == startTime || currentTime > startTime)
    }

    val itemTitle: String?
        @JvmName("itemTitleValue") get() = getItemTitle()

    /**
     * A non-empty title wins. Otherwise subtitle's current text is used, or null if subtitle is
     * absent.
     */
    fun getItemTitle(): String? {
        return if (!title.isNullOrEmpty()) title else subtitle?.getCurrentText()
    }

    val itemTag: String?
        @JvmName("itemTagValue") get() = getItemTag()

    fun getItemTag(): String? {
        return copywriting?.getCurrentText()
    }

    val itemBg: String?
        @JvmName("itemBgValue") get() = getItemBg()

    fun getItemBg(): String? {
        return bg_url?.getCurrentText()
    }

    val itemLink: String?
        @JvmName("itemLinkValue") get() = getItemLink()

    fun getItemLink(): String? {
        // Prefers a non-empty link and falls back to app_url's current text.
        return if (!link.isNullOrEmpty()) link else app_url?.getCurrentText()
    }

    val itemIcon: String?
        @JvmName("itemIconValue") get() = getItemIcon()

    fun getItemIcon(): String? {
        // Prefers a non-empty image and falls back to url's current text.
        return if (!image.isNullOrEmpty()) image else url?.getCurrentText()
    }

    val itemBgTitle: String?
        @JvmName("itemBgTitleValue") get() = getItemBgTitle()

    fun getItemBgTitle(): String? {
        return bg_subtitle?.getCurrentText()
    }

    val itemBgLink: String?
        @JvmName("itemBgLinkValue") get() = getItemBgLink()

    fun getItemBgLink(): String? {
        return bg_app_url?.getCurrentText()
    }
}
