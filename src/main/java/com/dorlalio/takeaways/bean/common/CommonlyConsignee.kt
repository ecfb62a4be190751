/*
 * Holds a saved consignee's contact details for reuse.
 */
package com.dorlalio.takeaways.bean.common

class CommonlyConsignee {
    var contact: String? = null
    var gender: String? = null
    var area_code: String? = null
    var mobile: String? = null

    /**
     * True if any field is set, but gender counts only as "F" or "M".
     */
    fun hasCommonlyConsignee(): Boolean {
        return(!contact.isNullOrEmpty() || hasGender() ||!area_code.isNullOrEmpty() || !mobile.isNullOrEmpty())
    }

    private fun hasGender(): Boolean{
        return gender == "F" || gender == "M"
    }
}
