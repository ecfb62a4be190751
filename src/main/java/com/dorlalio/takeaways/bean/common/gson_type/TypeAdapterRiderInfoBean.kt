/*
 * Deserializes RiderInfoBean with the base behaviour: null if parsing throws.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.rider.RiderInfoBean

class TypeAdapterRiderInfoBean : TypeAdapterBase<RiderInfoBean>()
