/*
 * Extends SharedResponse with a Data_BusinessListSortList payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_BusinessList_SortList extends SharedResponse implements Serializable {
   public Data_BusinessListSortList data;

}
