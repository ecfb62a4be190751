/*
 * Extends V1Base with an OrderInfo payload, plus out_time_product, a list of strings for the
 * products it flags.
 */
package com.dorlalio.common.model;

import com.dorlalio.takeaways.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

public class Response_WaiMai_ConfirmOrder extends V1Base implements Serializable {
  public OrderInfo data;
  public List<String> out_time_product;
}
