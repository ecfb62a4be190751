/*
 * Extends SharedResponse with a private Data_Orderdetail payload that is reached only through
 * getData and setData.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_Orderdetail extends SharedResponse implements Serializable {
  private Data_Orderdetail data;

  public Data_Orderdetail getData() {
    return data;
  }

  public void setData(Data_Orderdetail data) {
    this.data = data;
  }
}
