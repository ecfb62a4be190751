package com.dorlalio.takeaways.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The rider of an order: id ("0" none yet), name, photo, phone and position.
 */
public class DriverInfo implements Serializable {
    /**
     * Gson reads either "staffId" or "staff_id", and writes "staffId".
     */
    @SerializedName(value = "staffId", alternate = {"staff_id"})
    public String staffId;
    public String name;
    public String face;
    public String mobile;
    /**
     * Kept as strings, so they must be parsed before use as coordinates.
     */
    public String lat;
    public String lng;
}
