package com.dorlalio.takeaways.bean.customer

/** The signed-in user (kept as JSON under "user"; sent as userInfo with a login). */
class Customer {
    var uuid: String? = null
    var token: String? = null
    var ucasta: String? = null
    var nickname: String? = null
    /** The name shown under the nickname (the masked phone number). */
    var name: String? = null
    var avatar: String? = null
    var face: String? = null
    /** "M", "F" or "N". */
    var gender: String? = null
    var area_code: String? = null
    var mobile: String? = null
    var country_code: String? = null
    var phone_number: String? = null
    var email: String? = null
    /**
     * Nullable: an answer without is_new leaves null, neither 0 nor 1.
     */
    var is_new: Int? = null
}
