/*
 * Event message made of a type string and an optional payload object.
 */
package com.dorlalio.takeaways.bean;

public class EventOperation {

    /** 更新地址 */
    public static final String UPDATE_ADDRESS = "update_address";
    public static final String UPDATE_MSG_COUNT = "update_msg_count";

    /**
     * Defaults to an empty string, and obj stays null when the one-argument constructor is used.
     */
    public String type = "";
    public Object obj = null;

    public EventOperation(String type) {
        this.type = type;
    }

    public EventOperation(String type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

}
