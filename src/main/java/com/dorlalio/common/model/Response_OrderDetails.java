/*
 * Extends V1Base rather than SharedResponse, with a private OrderdetailModel payload that is
 * reached only through getData and setData.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_OrderDetails extends V1Base implements Serializable {
  private OrderdetailModel data;

  public OrderdetailModel getData() {
    return data;
  }

  public void setData(
      OrderdetailModel data) {
    this.data = data;
  }
}
