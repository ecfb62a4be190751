/*
 * Holds a push token, a push id and two push-type codes.
 */
package com.dorlalio.takeaways.bean.push

class PushInfoBean {

    var tpsnToken: String? = null
    var jPushId: String? = null

    companion object {
        const val PUSH_TYPE_JG  = 1
        const val PUSH_TYPE_XG  = 2
    }
}
