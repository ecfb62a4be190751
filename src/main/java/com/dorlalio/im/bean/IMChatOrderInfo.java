/*
 * Display data for an order card message: store, order status, products, item count and price
 * text.
 */
package com.dorlalio.im.bean;

import java.util.List;

/**
 * 订单卡片消息的内容
 */
public class IMChatOrderInfo {
    public String order_id;
    public String avatar;
    public String store_name;
    public Long time;
    public String order_status_desc;
    public List<IMChatProduct> products;
    public int num;
    public String priceStr;
}
