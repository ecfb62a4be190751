package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * An order's detail in the older order answers (Response_OrderDetails): how it is delivered
 * (pei_type), whether a station can be called (show_group_enter "1") and its courier (staff_id,
 * "0" when none).
 */
public class OrderdetailModel implements Serializable {
    public String pei_type;
    public String show_group_enter;
    /**
     * A string, so test it with "0".equals(staff_id), not ==.
     */
    public String staff_id;

    public String getStaff_id() {
        return staff_id;
    }
}
