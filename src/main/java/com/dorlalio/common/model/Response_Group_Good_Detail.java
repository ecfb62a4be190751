/*
 * Extends SharedResponse with a Data_Group_Good_Detail payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Group_Good_Detail extends SharedResponse implements Serializable {
   public Data_Group_Good_Detail data;

}
