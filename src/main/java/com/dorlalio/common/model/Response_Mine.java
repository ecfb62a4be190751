/*
 * Extends SharedResponse with a Data_Mine payload named data, which can be reached through the
 * public field or through the getter and setter.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Mine extends SharedResponse implements Serializable {
    public Data_Mine data;

    public Data_Mine getData() {
        return data;
    }

    public void setData(Data_Mine data) {
        this.data = data;
    }
}
