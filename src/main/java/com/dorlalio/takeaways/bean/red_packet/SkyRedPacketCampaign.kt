package com.dorlalio.takeaways.bean.red_packet

/** The campaign a dropped red packet set (SkyRedPacket) belongs to. */
class SkyRedPacketCampaign
