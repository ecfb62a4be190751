/*
 * Extends SharedResponse with a Data_CollectModel payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_CollectModel extends SharedResponse implements Serializable {
   public Data_CollectModel data;

}
