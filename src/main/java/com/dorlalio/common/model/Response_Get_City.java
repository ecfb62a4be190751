/*
 * Extends SharedResponse with a Data_GetCity payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Get_City extends SharedResponse implements Serializable {
   public Data_GetCity data;

}
