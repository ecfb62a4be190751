package com.dorlalio.takeaways.bean;

import java.io.Serializable;

/**
 * An offer applied to an order: its kind (type "1" to "7"), title and the amount taken off.
 */
public class DiscountInfo implements Serializable {
    /**
     * All three are kept as the backend's strings; amount is not parsed here.
     */
    public String type;
    public String title;
    public String amount;
}
