/*
 * Extends SharedResponse with a Data_Group_Shop_Goods payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Group_Shop_Goods extends SharedResponse implements Serializable {
   public Data_Group_Shop_Goods data;

}
