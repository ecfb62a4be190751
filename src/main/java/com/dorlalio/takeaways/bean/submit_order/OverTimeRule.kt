/*
 * Overtime compensation rules; isShowView is true only when is_compensate equals 1.
 */
package com.dorlalio.takeaways.bean.submit_order

class OverTimeRule(var is_compensate: Int? = null, var config: MutableList<OverTimeRuleBean>? = null) {


    fun isShowView(): Boolean = is_compensate != null && is_compensate == 1


}
