/*
 * Shop detail reply that adds a detail payload to the inherited error and message.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_ShopDetail extends SharedResponse implements Serializable {

    public Data_WaiMai_ShopDetail data;

}
