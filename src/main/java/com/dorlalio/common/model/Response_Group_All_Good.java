/*
 * Extends SharedResponse with a Data_Group_Group_All_Good payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Group_All_Good extends SharedResponse implements Serializable {
  public Data_Group_Group_All_Good data;

}
