/*
 * Extends SharedResponse with a Data_Group_Shop_Album payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Group_Shop_Album extends SharedResponse implements Serializable {
   public Data_Group_Shop_Album data;

}
