/*
 * Carries one message string, fixed at construction and read only through getmMsg.
 */
package com.dorlalio.takeaways.model;

public class RechargeEvent {

    private String mMsg;

    public RechargeEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }

}
