/*
 * Deserializes Coupons with the base behaviour, yielding null whenever parsing throws.
 */
package com.dorlalio.takeaways.bean.common.gson_type

import com.dorlalio.takeaways.bean.coupons.Coupons

class TypeAdapterCoupon : TypeAdapterBase<Coupons>()
