/*
 * Extends SharedResponse with a Data_Get_WeChat payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Get_WeChat extends SharedResponse implements Serializable {
   public Data_Get_WeChat data;

}
