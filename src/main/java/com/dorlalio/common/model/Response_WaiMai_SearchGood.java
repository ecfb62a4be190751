/*
 * Holds a goods search reply: status code, message text and goods search data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_SearchGood implements Serializable {

    public int status;
    public String msg;
    public Data_WaiMai_SearchGood data;



}
