/*
 * Plain mutable holder for a home-screen payload: new-user gifts, location, message count, a
 * coupon, infection figures and a layout config that groups banners, service entries and ad slots.
 * Almost every field starts as null, so readers must null-check each one; the exceptions are noted
 * below.
 */
package com.dorlalio.takeaways.bean

import com.dorlalio.common.model.Adv
import com.dorlalio.common.model.Banner
import com.dorlalio.common.model.CityGroup
import com.dorlalio.common.model.IndexCate
import com.dorlalio.common.model.NewUserHongBao

class SuperHome {
    var new_user_gifts: List<NewUserHongBao>? = null
    var location: CityGroup? = null
    var msg_count: String? = null
    var coupon: SuperCoupon? = null
    var covid19_info: Covid19? = null
    var covid19_situation: List<Covid19Item>? = null
    var config: SuperHomeConfig? = null

    class Covid19 {
        var day: String? = null
        var cambodia_new: String? = null
        var phnom_penh_new: String? = null
        var diagnosis_sum: String? = null
        var cure_sum: String? = null
    }

    class Covid19Item {
        var title: String? = null
        /**
         * num starts at 0 rather than null, so an item with no count set reads as zero.
         */
        var num: Int? = 0
    }

    /**
     * Each slot holds either a single IndexCate or a list of IndexCate, Banner or Adv entries, and
     * any slot may be left null.
     */
    class SuperHomeConfig {
        var banner: List<Banner>? = null
        var service: List<IndexCate>? = null
        var middle1: IndexCate? = null
        var middle2: List<IndexCate>? = null
        var middle_p: List<Adv>? = null
        var middle_s: List<IndexCate>? = null
        var groupon: List<IndexCate>? = null
        var middle1_2: IndexCate? = null
        var middle3: IndexCate? = null
        var supermarket: List<IndexCate>? = null
        var takeaway: List<IndexCate>? = null
        var flow: List<Banner>? = null
    }

    class SuperCoupon {
        /**
         * amount starts as the text "0.0" rather than null, so a coupon with no amount set still
         * carries a zero amount string.
         */
        var amount: String? = "0.0"
        var url: String? = null
    }
}
