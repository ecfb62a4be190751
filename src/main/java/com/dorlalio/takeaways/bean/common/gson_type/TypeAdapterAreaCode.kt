/*
 * Deserializes AreaCodeBean with the base behaviour: null if parsing throws.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.common.AreaCodeBean

class TypeAdapterAreaCode : TypeAdapterBase<AreaCodeBean>()
