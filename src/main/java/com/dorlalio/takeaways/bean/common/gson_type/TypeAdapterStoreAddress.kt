/*
 * Deserializes StoreAddress with the base behaviour: null if parsing throws.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.store.StoreAddress

class TypeAdapterStoreAddress() : TypeAdapterBase<StoreAddress>()
