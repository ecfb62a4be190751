/*
 * Holds a list of BannerBean entries that is created on the first addBannerBean call. Null beans
 * are skipped, so the list stays null until that first call.
 */
package com.dorlalio.takeaways.bean.common.sp

import com.dorlalio.takeaways.bean.common.BannerBean

class SpShowAdBean {
    var list: MutableList<BannerBean>? = null

    /**
     * 初始化列表容器
     */
    private fun initList() {
        if (list == null) {
            list = ArrayList<BannerBean>()
        }
    }

    /**
     * 添加一条新的广告位数据
     */
    fun addBannerBean(bannerBean: BannerBean?) {
        initList()

        if (bannerBean != null) {
            list?.add(bannerBean)
        }
    }

}
