/*
 * Extends SharedResponse with a Data_OrderFragment payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_OrderFragment extends SharedResponse implements Serializable {
  public Data_OrderFragment data;

}
