package com.dorlalio.takeaways.model;

/**
 * The device id the older server gives this install (session/get_device): the id and the server's
 * time in epoch seconds.
 */
public class DId {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String dId;
        /**
         * Kept as text, so parse it before comparing it with a clock.
         */
        public String timestamp;
    }
}
