package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The delivery times an order may choose: the days (day_dates), each with its times, and the time
 * set for it (set_time_date).
 */
public class Data_WaiMai_ConfirmOrder implements Serializable {

    public List<DayDatesEntity> day_dates;
    public SetTimeDateEntity set_time_date;

    /**
     * Serializable like its parent, so the whole answer can be put into an Intent extra.
     */
    public static class DayDatesEntity implements Serializable {
        public String date;
        public String label;
        public List<String> times;
    }

    public static class SetTimeDateEntity implements Serializable {
        public String date;
        public String time;
        public String label;
    }
}
