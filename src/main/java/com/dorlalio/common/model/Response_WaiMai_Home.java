/*
 * Extends SharedResponse with a Data_WaiMai_Home payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_WaiMai_Home extends SharedResponse implements Serializable {
   public Data_WaiMai_Home data;

}
