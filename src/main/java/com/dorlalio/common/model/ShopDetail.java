package com.dorlalio.common.model;

import com.dorlalio.common.utils.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * A shop of the older shop API ("shop_info" of the shop page, "detail" of shop/detail): its terms
 * (minimum order, freight, delivery kind and time, opening flags), its offers (huodong) and coupons,
 * and its categories (ItemsEntity). Flags and amounts come as text.
 */
public class ShopDetail implements Serializable {

    public String shop_id;
    public String city_id;
    public String title;
    public String logo;
    public String avg_score;
    public String min_amount;
    /**
     * Amounts come as text. Parse before comparing with the cart total.
     */
    public String freight;
    public String freight_label;
    public String freight_title;
    public String pei_type;
    public String pei_time;
    /**
     * "1" open today.
     */
    public String yy_status;
    /**
     * "1" within the opening hours.
     */
    public String yysj_status;
    public String delcare;
    /**
     * Coordinates as text. Parse them before building a map point.
     */
    public String lng;
    public String lat;
    public String juli_label;
    public String can_zero_ziti;
    public String vat;
    /**
     * "1" when an order must hold a must-have product.
     */
    public String is_must;
    public String quota;
    public String share_url;
    public List<HuodongEntity> huodong;
    public List<ShopCouponEntity> coupons;
    /**
     * One coupon apart from the coupons list. It may be null when the shop has none.
     */
    public ShopCouponEntity shop_coupon;
    public List<String> hot;
    public List<ItemsEntity> items;

    /**
     * avg_score itself stays as sent. Only the returned text is shaped by Utils.
     */
    public String formatAvgScore() {
        return Utils.formatAvgScore(avg_score);
    }

    /**
     * A product category of the shop.
     */
    public static class ItemsEntity implements Serializable {
        public String shop_id;
        public String cate_id;
        public String title;
        public String photo;
        public String icon;
        public String is_must;
        /**
         * The number of the category's products in the cart.
         */
        public int count;
    }

    /**
     * An offer of the shop: its kind (type "1" to "7"), title and tag colour (hex without "#").
     */
    public static class HuodongEntity implements Serializable {
        public String huodong_id;
        public String type;
        public String title;
        /**
         * Add "#" before parsing it as a colour. For example, "ff6600" becomes "#ff6600".
         */
        public String color;
        public String word;
    }

    /**
     * A coupon of the shop; shop_coupon's link opens the page where it is taken.
     */
    public static class ShopCouponEntity implements Serializable {
        public String coupon_id;
        public String title;
        public String coupon_amount;
        public String order_amount;
        public String link;
    }
}
