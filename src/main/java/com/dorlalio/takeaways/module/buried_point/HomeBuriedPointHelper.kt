/*
 * Reports home-screen analytics events: page entry, banner and offer views and clicks, and views
 * and clicks of category modules. Each method builds a report bean from a fixed or caller-given
 * event name and an optional parameter map, then posts it to the BuriedPointDelegate singleton.
 * Methods taking a url skip reporting when it is null or empty, and the module methods skip when
 * the event name is null.
 */
package com.dorlalio.takeaways.module.buried_point

object HomeBuriedPointHelper {

    // 进入首页
    fun homeView() {
        // Built from the name only, so this bean carries no parameter map.
        val homeShowBean = BuriedPointDelegate.buildReportBean(
            "behavior.home_entry"
        )
        BuriedPointDelegate .getInstance().postReportBean(homeShowBean)
    }

    // 首页-Banner曝光埋点
    fun homeBannerView(url: String?) {
        // A null or empty url posts nothing; the four banner and offer methods share this guard
        // and a single url key.
        if(url.isNullOrEmpty()) return
        val homeBannerViewMap = hashMapOf<String, Any>("url" to url)
        val homeBannerViewBean = BuriedPointDelegate.buildReportBean(
            "behavior.home_carousel_view",
            homeBannerViewMap
        )
        BuriedPointDelegate.getInstance().postReportBean(homeBannerViewBean)
    }

    // 首页-Banner点击
    fun homeBannerClick(url: String?) {
        if(url.isNullOrEmpty()) return
        val stringStringHashMap = hashMapOf<String, Any>("url" to url)
        val buriedPointIconType = BuriedPointDelegate.buildReportBean(
            "behavior.home_carousel_click",
            stringStringHashMap
        )
        BuriedPointDelegate.getInstance().postReportBean(buriedPointIconType)
    }

    // 首页-专属优惠曝光埋点
    fun homeSpecDiscountView(url: String?) {
        if(url.isNullOrEmpty()) return
        val homeSpecialDiscountMap = hashMapOf<String, Any>("url" to url)
        val homeSpecialDiscount = BuriedPointDelegate.buildReportBean(
            "behavior.home_spe_offer_view",
            homeSpecialDiscountMap
        )
        BuriedPointDelegate.getInstance().postReportBean(homeSpecialDiscount)
    }
    // 首页-专属优惠点击
    fun homeSpecDiscountClick(url: String?) {
        if(url.isNullOrEmpty()) return
        val homeSpecialDiscountClickMap = hashMapOf<String, Any>("url" to url)
        val homeSpecialDiscountClick = BuriedPointDelegate.buildReportBean(
            "behavior.home_spe_offer_click",
            homeSpecialDiscountClickMap
        )
        BuriedPointDelegate.getInstance().postReportBean(homeSpecialDiscountClick)
    }

    // 首页-多分类曝光埋点
    fun homeModuleView(eventName: String?) {
        // Unlike the fixed-name methods, the whole event name comes from the caller and is used as
        // is, with no behavior. prefix added; an empty name still passes this check.
        if(eventName == null) return
        val homeModuleViewBean = BuriedPointDelegate.buildReportBean(eventName)
        BuriedPointDelegate.getInstance().postReportBean(homeModuleViewBean)
    }

    // 首页-多分类点击
    fun homeModuleItemClick(eventName: String?, id: String?) {
        if(eventName == null) return
        // The map is always built, so a null id still posts the event, with an empty map instead
        // of 分类id.
        val params = HashMap<String, Any>()
        id?.let {
            params["分类id"] = it
        }
        val homeModuleViewBean = BuriedPointDelegate.buildReportBean(eventName, params)
        BuriedPointDelegate.getInstance().postReportBean(homeModuleViewBean)
    }

    // 首页-领券中心点击
    fun homeCouponClick(){

    }

    // 首页-领券中心曝光
    fun homeCouponView(){

    }
}
