/*
 * Pairs a campaign with its red packets and picks the largest one.
 */
package com.dorlalio.takeaways.bean.red_packet

class SkyRedPacket {

    var redpacket_campaign: SkyRedPacketCampaign? = null
    var redpackets: List<RedPacketBean>? = null

    /**
     * 找出>0的红包中，面额最大的红包
     */
    fun findMaxValueRedPacket(): RedPacketBean? {
        // Ties keep the earliest packet, so amounts [0, 5, 5] give index 1; a null or empty list,
        // or one with no amount above 0, gives null.
        var maxIndex = -1
        var maxValue = 0.0
        redpackets?.forEachIndexed { index, redPacketBean ->
            if(redPacketBean.amount > maxValue){
                maxIndex = index
                maxValue = redPacketBean.amount
            }
        }
        return if(maxIndex < 0){
            null
        }else{
            redpackets?.get(maxIndex)
        }
    }
}
