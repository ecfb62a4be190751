/*
 * Holds a business search reply: integer status, message text and home-style data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_SearchBusiness implements Serializable {

    public int status; //  状态码
    public String msg; // 状态信息
    public Data_WaiMai_Home data;


}
