/*
 * Flat data holder for one product with its shop and sale details, every value a string, including
 * prices, counts and flags, so any arithmetic or comparison needs a parse first.
 */
package com.dorlalio.common.model;

/**
 *  Hot sales product.
 */
@SuppressWarnings("unused")
public class ShopLikes {

    public String               product_id;
    public String               shop_id;
    public String               cate_id;
    public String               title;
    public String               photo;
    /**
     * Sales and price are text, so sorting them as strings puts "10" before "9".
     */
    public String               sales;
    public String               price;
    public String               clientip;
    public String                 dateline;
    public String               cat_id;
    public String               closed;
    public String               good;
    public String               bad;
    public String               intro;
    public String               area_id;
    public String               business_id;
    public String               orderby;
    public String               spec;
    public String               sale_type;
    /**
     * The sale fields and is_spec are strings as well, not booleans or ints.
     */
    public String               sale_sku;
    public String               sale_count;
    public String               is_spec;
    public String               shop_title;
    public String               package_price;
    public String               is_onsale;


}
