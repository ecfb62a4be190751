/*
 * Deserializes OrderRemarkMessage with a lazily built per-instance builder that routes nested
 * MultiStringBean values through TypeAdapterMultiStringBean. Those values may then arrive as plain
 * text or as objects.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.common.MultiStringBean
import com.dorlalio.takeaways.bean.order.OrderRemarkMessage
import com.dorlalio.takeaways.http.buildGsonBuilder
import com.google.gson.GsonBuilder

class TypeAdapterOrderRemarkMessage : TypeAdapterBase<OrderRemarkMessage>() {
    private val gsonBuilder by lazy {
        buildGsonBuilder(this).registerTypeAdapter(
            MultiStringBean::class.java,
            TypeAdapterMultiStringBean()
        )
    }

    override fun getGsonObj(): GsonBuilder {
        return gsonBuilder
    }

}
