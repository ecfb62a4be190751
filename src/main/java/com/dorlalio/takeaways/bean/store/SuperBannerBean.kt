/*
 * Holds three banner lists, eshop, eshop_middle and eshop_top, each null until filled in.
 */
package com.dorlalio.takeaways.bean.store

import com.dorlalio.takeaways.bean.common.BannerBean

/**
 * note:广告栏
 */
class SuperBannerBean {
    var eshop: MutableList<BannerBean>? = null
    var eshop_middle: ArrayList<BannerBean>? = null
    var eshop_top: ArrayList<BannerBean>? = null
}
