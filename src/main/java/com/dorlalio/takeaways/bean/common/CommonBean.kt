/*
 * Carries a server time in seconds and a received red packet.
 */
package com.dorlalio.takeaways.bean.common

import com.dorlalio.takeaways.bean.red_packet.RedPacketBean

class CommonBean {
    var now = 0L
    var received: RedPacketBean? = null
    var time =  0L

    /**
     * Returns local time minus server time in milliseconds, or 0 if now is unset. For example,
     * now=1000 at local 1,000,500 ms gives 500.
     */
    fun dTime():Long{
        return if(now > 0) System.currentTimeMillis() - (now * 1000) else 0
    }
}
