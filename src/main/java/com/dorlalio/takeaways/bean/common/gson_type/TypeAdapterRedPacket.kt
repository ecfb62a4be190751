/*
 * Deserializes RedPacketBean with nested MultiStringBean values routed through
 * TypeAdapterMultiStringBean. Unlike the lazily cached builders elsewhere, the builder is rebuilt
 * on every getGsonObj call.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.red_packet.RedPacketBean
import com.dorlalio.takeaways.http.buildGsonBuilder
import com.google.gson.GsonBuilder

class TypeAdapterRedPacket : TypeAdapterBase<RedPacketBean>() {
    override fun getGsonObj(): GsonBuilder {
        return buildGsonBuilder(this)
            .registerTypeAdapter(MultiStringBean::class.java, TypeAdapterMultiStringBean())
    }
}
