package com.dorlalio.takeaways.bean.order;

/** Answer of an order action (e.g. pay time-out): res 0 is done, msg tells why not. */
public class OrderResult {
    /**
     * Defaults to 0 when absent, which reads as done.
     */
    private int res;
    private String msg;

    public int getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }
}
