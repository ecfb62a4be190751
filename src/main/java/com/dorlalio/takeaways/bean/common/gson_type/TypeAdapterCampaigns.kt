/*
 * Deserializes CampaignsBean with a builder that also registers the coupon, red packet and
 * multi-string adapters, so nested values of those types go through their own adapters and
 * fallbacks.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.coupons.Coupons
import com.dorlalio.takeaways.bean.order.CampaignsBean
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.http.buildGsonBuilder
import com.google.gson.GsonBuilder

class TypeAdapterCampaigns : TypeAdapterBase<CampaignsBean>() {

    override fun getGsonObj(): GsonBuilder {
        return gsonBuilder
    }

    /**
     * Built lazily once per instance and reused for every deserialize call.
     */
    private val gsonBuilder by lazy {
        buildGsonBuilder(this).registerTypeAdapter(Coupons::class.java, TypeAdapterCoupon())
            .registerTypeAdapter(RedPacketBean::class.java, TypeAdapterRedPacket())
            .registerTypeAdapter(MultiStringBean::class.java, TypeAdapterMultiStringBean())
    }
}
