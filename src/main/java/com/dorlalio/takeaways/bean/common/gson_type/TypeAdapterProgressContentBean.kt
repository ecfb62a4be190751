/*
 * Deserializes ProgressContentBean with the base behaviour: null if parsing throws.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.order.ProgressContentBean

class TypeAdapterProgressContentBean() : TypeAdapterBase<ProgressContentBean>()
