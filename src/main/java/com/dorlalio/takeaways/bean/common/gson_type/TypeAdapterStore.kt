/*
 * Deserializes Store with a lazily built per-instance builder. It holds the adapters from
 * registerBaseTypeAdapter plus one for DeliveryTimeService, whose results get init() called, and
 * one for StoreAddress, which falls back to null.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.bean.store.StoreAddress
import com.dorlalio.takeaways.bean.submit_order.DeliveryTimeService
import com.dorlalio.takeaways.http.buildGsonBuilder
import com.dorlalio.takeaways.http.registerBaseTypeAdapter
import com.google.gson.GsonBuilder

class TypeAdapterStore : TypeAdapterBase<Store>() {

    private val gsonBuilder by lazy {
        buildGsonBuilder(this).apply { registerBaseTypeAdapter() }
            .registerTypeAdapter(DeliveryTimeService::class.java, TypeAdapterDeliverTimeService())
            .registerTypeAdapter(StoreAddress::class.java, TypeAdapterStoreAddress())
    }

    override fun getGsonObj(): GsonBuilder {
        return gsonBuilder
    }
}
