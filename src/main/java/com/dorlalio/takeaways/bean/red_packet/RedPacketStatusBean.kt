/*
 * Holds the result of receiving a red packet; success means receive_type is exactly "1".
 */
package com.dorlalio.takeaways.bean.red_packet

class RedPacketStatusBean {

    var receive_type: String? = null
    var rp_token: String? = null

    /**
     * 是否领取成功
     */
    fun isReceiveSuccess(): Boolean {
        return "1" == receive_type
    }

    fun isEmptyByToken(): Boolean {
        return rp_token.isNullOrEmpty()
    }

}
