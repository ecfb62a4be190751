package com.dorlalio.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The red packets a user holds: each with its amount, the order amount it needs, its title and the
 * days it stays valid.
 */
public class RedEnvelopeListInfo implements Serializable {

    /**
     * Gson leaves this null when the answer has no items key.
     */
    public List<RedEnvelope> items;

    public static class RedEnvelope implements Serializable {
        private String amount;
        /**
         * The JSON key is min_amount. The annotation, not the field name, binds them.
         */
        @SerializedName("min_amount")
        private String minAmount;
        private String title;
        /**
         * The JSON key is ltime_days. It is a count of days, kept as text.
         */
        @SerializedName("ltime_days")
        private String ltimeDays;

        public String getAmount() {
            return amount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getTitle() {
            return title;
        }

        public String getLtimeDays() {
            return ltimeDays;
        }
    }
}
