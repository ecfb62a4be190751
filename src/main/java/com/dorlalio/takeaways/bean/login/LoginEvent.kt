/*
 * Carries a type string; the companion defines the login and logout values.
 */
package com.dorlalio.takeaways.bean.login

class LoginEvent(var type: String) {
    companion object {
        const val type_login = "loginSuccess"
        const val type_out = "loginOut"
    }
}
