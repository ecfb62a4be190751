/*
 * Shop list reply: message, error text and a banners, categories and items payload.
 */
package com.dorlalio.common.model;

public class Response_shop_list {

    public String message;
    public String error;
    public ShopListBean data;



}
