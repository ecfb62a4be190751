package com.dorlalio.takeaways.bean.login

/** The authorization a third party asks for (shown by AuthorizationView, answered by requestAuthorization). */
class AuthorizationBean {
    /** The asking application's name and logo. */
    var name: String? = null
    var logo: String? = null
    /** The grant handed back to the asking application. */
    var code: String? = null
    /**
     * Nullable like the other fields; a missing field stays null.
     */
    var state: String? = null
}
