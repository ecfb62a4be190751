/*
 * Plain data holder for one product entry, with every field public and mutable. Prices, ids and
 * ratings are strings, while count, spec_id, sale_sku and typeId are ints.
 */
package com.dorlalio.takeaways.model;

public class ProductInfo {

    /**
     * product_id : 14
     * title : 拳頭產品
     * good : 0
     * bad : 0
     * price : 16
     * count : 0
     * shop_id : 2
     * sale_sku : 0
     */

    public String product_id;
    public String title;
    public String good;
    public String bad;
    public String price;
    public String is_spec;
    public int count;
    public String name;
    public int spec_id;
    public String shop_id;
    public int sale_sku;
    public int typeId;

}
