package com.dorlalio.takeaways.bean;

import java.io.Serializable;

/**
 * One attribute chosen for an ordered product: the attribute (key) and the choice (val).
 */
public class Specification implements Serializable {

    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public String toString() {
        // "Size:Large". A null part prints as "null", as in "null:Large".
        return key + ":" + val;
    }
}
