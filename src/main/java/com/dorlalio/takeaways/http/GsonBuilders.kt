package com.dorlalio.takeaways.http

import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterBase
import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterDouble
import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterFloat
import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterInt
import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterList
import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterLong
import com.dorlalio.takeaways.bean.common.gson_type.TypeAdapterString
import com.google.gson.GsonBuilder

/**
 * The Gson an adapter of bean/common/gson_type parses its own type with: a lenient one with no
 * adapter registered, so the adapter isn't called again for the value it is reading; callers add
 * the adapters of the nested types.
 */
fun buildGsonBuilder(adapter: TypeAdapterBase<*>): GsonBuilder {
    // Lenient parsing accepts JSON that strict mode rejects, such as unquoted strings.
    return GsonBuilder().setLenient()
}

/**
 * Registers the base types' adapters: a malformed number reads as 0, a malformed text as null, and
 * a list that isn't an array as an empty list.
 */
fun GsonBuilder.registerBaseTypeAdapter(): GsonBuilder {
    // Each number type is registered twice, boxed and primitive, because Gson looks adapters up by
    // exact type: an int field would not use the Integer adapter.
    registerTypeAdapter(Int::class.javaObjectType, TypeAdapterInt())
    registerTypeAdapter(Int::class.javaPrimitiveType, TypeAdapterInt())
    registerTypeAdapter(Long::class.javaObjectType, TypeAdapterLong())
    registerTypeAdapter(Long::class.javaPrimitiveType, TypeAdapterLong())
    registerTypeAdapter(Float::class.javaObjectType, TypeAdapterFloat())
    registerTypeAdapter(Float::class.javaPrimitiveType, TypeAdapterFloat())
    registerTypeAdapter(Double::class.javaObjectType, TypeAdapterDouble())
    registerTypeAdapter(Double::class.javaPrimitiveType, TypeAdapterDouble())
    registerTypeAdapter(String::class.java, TypeAdapterString())
    // Hierarchy adapter, so it also covers ArrayList and every other List subtype.
    registerTypeHierarchyAdapter(List::class.java, TypeAdapterList())
    return this
}
