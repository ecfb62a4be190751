/*
 * Mutable holder for a token, a binding uuid, an existence flag and a nested Customer, all
 * nullable.
 */
package com.dorlalio.takeaways.bean.login

import com.dorlalio.takeaways.bean.customer.Customer

class LoginBean {

    var token: String? = null
    var bind_uuid: String? = null
    var ucasta: String? = null
    var is_exist: Int? = 0
    var userInfo: Customer? = null


}
