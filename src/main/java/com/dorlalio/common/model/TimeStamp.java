/*
 * Reply carrying the server timestamp and app settings, with string key constants naming those
 * settings and a nested DataBean holding the values as strings.
 */
package com.dorlalio.common.model;

/**
 * Timestamp and app settings response.
 */
public class TimeStamp {

    /**
     * Constants (Key value pair)
     */

    public static final String CUSTOMER = "customer";

    /**
     * Setting key names, declared as compile-time string constants.
     */
    public static final String BANNER_CHANGE_TIME = "banner_change_time";
    public static final String CLIENT_MOVING_RANGE = "client_moving_range";
    public static final String TIMESTAMP = "time";

    // Meiqia Key
    public static final String MQ_KEY = "meiqia_key";
    public static final String SERVICE_PHONE = "service_phone";
    public static final String SERVICE_PHONE_FOR_EN = "service_phone_for_en";
    public static final String GOOGLE_KEY = "google_api_key";


    /**
     * Top-level reply mirrors the message, error and data layout of the other replies.
     */
    public String message;
    public String error;
    public DataBean data;

    public static class DataBean {
        /**
         * Server's timestamp.
         */
        public String timestamp;

        public String customer;
        public String client_moving_range;
        public String banner_change_time;
        public String service_phone;
        public String en_service_phone;
        public String google_api_key;
        /**
         * Chat service settings arrive as a nested object rather than a flat string.
         */
        public CustomServiceBean custom_service;

        public static class CustomServiceBean {
            public String meiqia_key;
        }
    }
}
