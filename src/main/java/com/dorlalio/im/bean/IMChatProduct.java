/*
 * One product entry in an order card, holding only its image.
 */
package com.dorlalio.im.bean;

/**
 * 订单卡片中的商品
 */
public class IMChatProduct {
    public String image;
}
