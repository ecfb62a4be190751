/*
 * Deserializes DeliveryTimeService and calls init() on each non-null result before returning it; a
 * failed parse yields null.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.submit_order.DeliveryTimeService

class TypeAdapterDeliverTimeService : TypeAdapterBase<DeliveryTimeService>() {
    override fun formatObj(data: DeliveryTimeService?): DeliveryTimeService? {
        return data?.apply { init() }
    }
}
