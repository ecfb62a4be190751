/*
 * Extends V1Base with a Data_WaiMai_CreateOrder payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_CreateOrder extends V1Base implements Serializable {
   public Data_WaiMai_CreateOrder data;

}
