/*
 * One product line in an order, read by Gson from camelCase or snake_case keys. It carries the
 * ingredients and the SKU specifications chosen for the item.
 */
package com.dorlalio.takeaways.bean;

import com.dorlalio.takeaways.db.Ingredient;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductInfo {
    @SerializedName(value = ("productPrice"), alternate = ("product_price"))
    public String product_price;
    @SerializedName(value = ("packagePrice"), alternate = ("package_price"))
    public String package_price;
    @SerializedName(value = ("productId"), alternate = ("product_id"))
    public String product_id;
    @SerializedName(value = ("productName"), alternate = ("product_name"))
    public String product_name;
    /**
     * Quantity parsed as an int; a missing key leaves 0.
     */
    @SerializedName(value = ("productNumber"), alternate = ("product_number"))
    public int product_number;
    @SerializedName(value = ("orderId"), alternate = ("order_id"))
    public String orderId;
    /**
     * Int flag; absent means 0.
     */
    @SerializedName(value = ("saleSku"), alternate = ("sale_sku"))
    public int saleSku;                 //是否支持sku销售
    /**
     * Reuses the Ingredient type from the db package, so the JSON shape must match that class.
     */
    public List<Ingredient> ingredient; //配料
    public List<Specification> specification;   //商品sku规格
    @SerializedName(value = ("specId"), alternate = ("spec_id"))
    public String specId;
}
