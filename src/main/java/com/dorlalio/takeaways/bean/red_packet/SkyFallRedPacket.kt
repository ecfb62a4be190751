package com.dorlalio.takeaways.bean.red_packet

/** The red packets a store drops on its page ("sky fall"); group names this drop. */
class SkyFallRedPacket {
    /**
     * Never null, empty by default; list may still be null.
     */
    var group: String = ""
    var list: ArrayList<RedPacketBean>? = null
}
