/*
 * Location message content. buildSendMessage copies lat, lng and address into a new JSON object.
 */
package com.dorlalio.im.bean;

import org.json.JSONObject;

/**
 * 位置消息内容
 */
public class IMChatPositionMessage {
    public double lat;
    public double lng;
    public String address;

    public JSONObject buildSendMessage() throws Exception {
        JSONObject jb = new JSONObject();
        jb.put("lat", lat);
        jb.put("lng", lng);
        jb.put("address", address);
        return jb;
    }
}
