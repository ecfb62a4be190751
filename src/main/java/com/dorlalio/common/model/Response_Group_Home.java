/*
 * Extends SharedResponse with a Data_Group_Home payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Group_Home extends SharedResponse implements Serializable {
  public Data_Group_Home data;

}
