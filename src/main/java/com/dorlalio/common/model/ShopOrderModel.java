package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order as the older review screens get it: the shop, the products, the delivery times, the
 * rider and the points it earned.
 */
public class ShopOrderModel implements Serializable {

    public String order_id;
    public String shop_id;
    public String shop_title;
    public String shop_logo;
    public String title;
    public String logo;
    public String pei_type;
    public String spend_number;
    /**
     * Points and amounts come as text. Parse them before any arithmetic.
     */
    public String jifen_total;
    public String staff_id;
    public String staff_name;
    public String staff_face;
    public List<ProductModel> products;
    public List<TimeModel> time;
    public TimeModel dispath_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getStaff_face() {
        return staff_face;
    }

    public String getPei_type() {
        return pei_type;
    }
}
