package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * A delivery time of an order: the minutes it took and the time it arrived, as the server writes
 * them.
 */
public class TimeModel implements Serializable {

    /**
     * Both values are text as sent. Parse minute before using it as a number.
     */
    private String minute;
    private String date;

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
