/*
 * Describes one configurable screen module: the string type picks its layout, and the
 * MultiStringBean fields carry localized title, background, icon, tag and link. Each is… check
 * compares type with one companion constant. Each module… property and its matching get… method
 * resolves one MultiStringBean field through getCurrentText and gives null when that field is
 * null. The property and method pairs carry @JvmName so that both forms get distinct JVM names and
 * both can be called from Java.
 */
package com.dorlalio.takeaways.bean.common

class ModuleInfoBean {
    var type: String?= null             // 组件类型
    var title: MultiStringBean? = null        // 模块标题
    var url: MultiStringBean? = null          // 组件背景
    var icon_url: MultiStringBean? = null     // 组件图标
    var copywriting: MultiStringBean? = null  // 组件标签
    var app_url: MultiStringBean? = null      // 组件链接
    var content_source: Int? = 1  // 来源标记(1、商家信息 2、app配置   ) 主要是标记 ad_one 类型
    var items: List<BannerBean>? = null      // 轮播图   carousel；热门活动，地址或者热搜卡片
    var content: List<String> ? = null      // content_source = 1 时生效 id数组

    /**
     * The checks use ==, so only an exact, case-sensitive match counts, and a null type makes
     * every check false.
     */
    fun isHomeTopBanner(): Boolean {
        return type == HOME_TOP_BANNER
    }

    fun isHomeTwoRow(): Boolean {// 左右两个入口
        return type == HOME_TWO_ROW
    }

    fun isHomeOneRow(): Boolean {// 单个入口
        return type == HOME_ONE_ROW
    }

    fun isHomeLifeService(): Boolean {// 生活缴费服务
        return type == HOME_LIFE_SERVICE
    }

    val isHomeAdOne: Boolean
        @JvmName("isHomeAdOneValue") get() = isHomeAdOne()

    fun isHomeAdOne(): Boolean {// 单个广告图
        return type == HOME_AD_ONE
    }

    val isHomeAdTwo: Boolean
        @JvmName("isHomeAdTwoValue") get() = isHomeAdTwo()

    fun isHomeAdTwo(): Boolean {// 两个广告图
        return type == HOME_AD_TWO
    }

    fun isHomeRecommend(): Boolean {// 推荐卡片
        return type == HOME_RECOMMEND
    }

    fun isTakeawaySearchTag(): Boolean { // 搜索框下面 热门搜索标签
        return type == TAKEAWAY_SEARCH_TAG
    }

    fun isTakeawayTopBanner(): Boolean { // 外卖入口轮播图
        return type == TAKEAWAY_TOP_BANNER
    }

    fun isTakeawayCategory(): Boolean { // 外卖类目
        return type == TAKEAWAY_CATEGORY
    }

    fun isTakeawayLifeService(): Boolean { // 生活缴费
        return type == TAKEAWAY_LIFE_SERVICE
    }

    fun isTakeawayActivity(): Boolean { // 特色活动
        return type == TAKEAWAY_ACTIVITY
    }

    fun isTakeawayAd(): Boolean { // 广告标记
        return type == TAKEAWAY_AD
    }

    /**
     * This is the same renaming as for isHomeAdOne, which avoids a JVM signature clash with
     * isTakeawayRecommend().
     */
    val isTakeawayRecommend: Boolean
        @JvmName("isTakeawayRecommendValue") get() = isTakeawayRecommend()

    fun isTakeawayRecommend(): Boolean {// 商家推荐
        return type == TAKEAWAY_RECOMMEND
    }

    val moduleTitle: String?
        @JvmName("moduleTitleValue") get() = getModuleTitle()

    /**
     * This returns null only when title is null. Otherwise it gives the current-language text, or
     * the fallback text that MultiStringBean.getCurrentText chooses.
     */
    fun getModuleTitle() :String? {
        return title?.getCurrentText()
    }

    val moduleBg: String?
        @JvmName("moduleBgValue") get() = getModuleBg()

    fun getModuleBg(): String? {
        return url?.getCurrentText()
    }

    val moduleTag: String?
        @JvmName("moduleTagValue") get() = getModuleTag()

    fun getModuleTag(): String? {
        return copywriting?.getCurrentText()
    }

    val moduleLink: String?
        @JvmName("moduleLinkValue") get() = getModuleLink()

    fun getModuleLink(): String? {
        return app_url?.getCurrentText()
    }

    val moduleIcon: String?
        @JvmName("moduleIconValue") get() = getModuleIcon()

    fun getModuleIcon(): String? {
        return icon_url?.getCurrentText()
    }

    companion object {
        // 首页的外卖
        const val HOME_TOP_BANNER  = "takeout"
        const val HOME_TWO_ROW = "eshop"
        const val HOME_ONE_ROW = "group_buy"
        const val HOME_LIFE_SERVICE = "life_service"
        const val HOME_AD_ONE = "ad_one"
        const val HOME_AD_TWO = "ad_two"
        const val HOME_RECOMMEND = "recommend"
        // 进入外卖页面
        const val TAKEAWAY_SEARCH_TAG = "hot_word"
        const val TAKEAWAY_TOP_BANNER = "carousel"
        const val TAKEAWAY_CATEGORY = "hard"
        const val TAKEAWAY_LIFE_SERVICE = "increment"
        const val TAKEAWAY_ACTIVITY = "featured_activity"
        const val TAKEAWAY_AD = "ad"
        /**
         * HOME_RECOMMEND and TAKEAWAY_RECOMMEND are both "recommend", so isHomeRecommend() and
         * isTakeawayRecommend() return the same result for any module.
         */
        const val TAKEAWAY_RECOMMEND = "recommend"
    }

}
