/*
 * Deserializes OrderRefundInfoBean with a lazily built per-instance builder. It holds the adapters
 * added by registerBaseTypeAdapter plus TypeAdapterAsAccountBean for nested AfterSalesAccountInfo
 * values. A failed parse yields null.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.order.AfterSalesAccountInfo
import com.dorlalio.takeaways.bean.order.OrderRefundInfoBean
import com.dorlalio.takeaways.http.buildGsonBuilder
import com.dorlalio.takeaways.http.registerBaseTypeAdapter
import com.google.gson.GsonBuilder

/**
 * 退款信息
 */
class TypeAdapterOrderRefundInfoBean : TypeAdapterBase<OrderRefundInfoBean>() {
    val g by lazy {
        buildGsonBuilder(this).apply { registerBaseTypeAdapter() }.let {
            it.registerTypeAdapter(
                AfterSalesAccountInfo::class.java,
                TypeAdapterAsAccountBean()
            )
        }
    }

    override fun getGsonObj(): GsonBuilder {
        return g
    }


}
