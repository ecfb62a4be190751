/*
 * Deserializes OrderCompensate with the base behaviour: null if parsing throws.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.order.OrderCompensate

class TypeAdapterCompensate : TypeAdapterBase<OrderCompensate>()
