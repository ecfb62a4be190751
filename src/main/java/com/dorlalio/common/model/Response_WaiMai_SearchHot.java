/*
 * Hot search reply that adds its data payload to the inherited error and message.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_SearchHot extends SharedResponse implements Serializable {
    public Data_WaiMai_SearchHot data;
}
