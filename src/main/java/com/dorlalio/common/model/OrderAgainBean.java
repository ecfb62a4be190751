/*
 * Models the reply to a reorder request: status, msg and a data block. The data block pairs the
 * previous order's lines (olditem) with current shop items (item), so a caller can match the past
 * products against what is on offer now. OldProduct records one past line with its prices,
 * quantity, spec, activity, names, specifications and ingredients.
 */
package com.dorlalio.common.model;

import com.dorlalio.takeaways.db.Ingredient;

import java.util.List;

public class OrderAgainBean {


    public String status;
    public String msg;
    public OrderAgainBeanData data;



    public static class OrderAgainBeanData {
        /**
         * olditem holds the lines as they were ordered; item holds current product detail records.
         */
        public List<OldProduct> olditem;
        public List<Data_WaiMai_ShopDetail.DetailEntity> item;
    }

    /**
     * Prices and amounts are strings; package_id and product_number are the only int fields.
     */
    public static class OldProduct {

        public String pid;
        public String order_id;
        public String product_id;
        public String product_price;
        public String package_price;
        public int package_id;
        public int product_number;
        public String amount;
        public String spec_id;
        public String unit;
        public String huodong_id;
        public String product_prices;
        public String product_oldprice;
        public String product_oldprices;
        public String huodong_title;
        public String product_name;
        public String cn_product_name;
        /**
         * This uses the takeaways Specification type, not GoodsPage.SpecificationEntity, so the
         * two cannot be swapped.
         */
        public List<com.dorlalio.takeaways.bean.Specification> specification;
        public List<Ingredient> IngredientItem;

        /**
         * Builds a debug string. String fields are wrapped in single quotes, while ints and lists
         * are not, and lists print through their elements' own toString. Null fields appear as the
         * text null. Fields are printed in a fixed order that differs from the declaration order;
         * package_id, for example, comes near the end.
         */
        @Override
        public String toString() {
            return "OldProduct{" +
                    "pid='" + pid + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", product_price='" + product_price + '\'' +
                    ", package_price='" + package_price + '\'' +
                    ", product_number=" + product_number +
                    ", amount='" + amount + '\'' +
                    ", spec_id='" + spec_id + '\'' +
                    ", unit='" + unit + '\'' +
                    ", specification=" + specification +
                    ", huodong_id='" + huodong_id + '\'' +
                    ", product_prices='" + product_prices + '\'' +
                    ", product_oldprice='" + product_oldprice + '\'' +
                    ", product_oldprices='" + product_oldprices + '\'' +
                    ", huodong_title='" + huodong_title + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", cn_product_name='" + cn_product_name + '\'' +
                    ", package_id=" + package_id +
                    ", IngredientItem=" + IngredientItem +
                    '}';
        }
    }
}
