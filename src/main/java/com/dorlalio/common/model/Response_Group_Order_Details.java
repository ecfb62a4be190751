/*
 * Extends SharedResponse with a Data_Group_Order_Details payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Group_Order_Details extends SharedResponse implements Serializable {
   public Data_Group_Order_Details data;

}
