/*
 * Deserializes MessageCategoryBean with a lazily built per-instance builder that registers
 * TypeAdapterMessageInfo. A failing nested MessageInfoBean then becomes null instead of failing
 * the whole category.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.message.MessageCategoryBean
import com.dorlalio.takeaways.bean.message.MessageInfoBean
import com.dorlalio.takeaways.http.buildGsonBuilder
import com.google.gson.GsonBuilder

class TypeAdapterMessageSumBean : TypeAdapterBase<MessageCategoryBean>() {
    private val gsonBuilder by lazy {
        buildGsonBuilder(this)
            .registerTypeAdapter(MessageInfoBean::class.java, TypeAdapterMessageInfo())
    }

    override fun getGsonObj(): GsonBuilder {
        return gsonBuilder
    }
}
