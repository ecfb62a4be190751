/*
 * Holds a list of shop items. Each carries its ids, rating and distance labels, coordinates and
 * address as strings, with its products as Data_Group_Home product entries.
 */
package com.dorlalio.common.model;

import java.util.List;

/**
 * description ：Data_Group_Shop_Items
 */
public class Data_Group_Shop_Items {

    /**
     * shop_id : 32270
     * cate_name : 日韩风情
     * juli_label : 100m
     * have_maidan : 1
     * have_tuan : 1
     * other_count : 0
     * comments : 2
     * score : 5.00
     * avg_score : 5.00
     * avg_amount : 120
     * lat : 24.446196
     * lng : 118.37124
     */

    public List<ItemsBean> items;

    public static class ItemsBean {
        public String shop_id;
        public String title;
        public String logo;
        public String cate_name;
        public String juli_label;
        public String have_maidan;
        public String have_tuan;
        public String other_count;
        public String comments;
        public String score;
        public String avg_score;
        /**
         * total_count is the only int field, so a value no parser sets reads as 0 rather than
         * null; lat and lng are strings that need parsing.
         */
        public int total_count;
        public String avg_amount;
        public String lat;
        public String lng;
        public String addr;
        public List<Data_Group_Home.ShopItemsEntity.ProductsEntity> products;
    }
}
