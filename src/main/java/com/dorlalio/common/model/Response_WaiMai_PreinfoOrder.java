/*
 * Extends SharedResponse with a Data_WaiMai_PreinfoOrder payload. The payload is a public field
 * that also has a getter and setter, so code can use either form and see the same value.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_PreinfoOrder extends SharedResponse implements Serializable {
    public Data_WaiMai_PreinfoOrder data;

    public Data_WaiMai_PreinfoOrder getData() {
        return data;
    }

    public void setData(Data_WaiMai_PreinfoOrder data) {
        this.data = data;
    }
}
