package com.dorlalio.takeaways.bean.cityexpress

import com.dorlalio.takeaways.bean.red_packet.RedPacketBean

/**
 * Holds the red packets offered for an order; default_selected_id starts at -1.
 */
class CityExpressPromotions  {
    var redpackets: List<RedPacketBean>?=null
    var default_selected_id: Int?=-1
}
