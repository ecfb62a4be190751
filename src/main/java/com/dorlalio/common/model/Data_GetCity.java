/*
 * Holds a list of cities. Each is an ItemsEntity carrying its id, name, province, contact details,
 * site data, pinyin forms, sort order and dateline, all kept as strings.
 */
package com.dorlalio.common.model;

import java.util.List;

public class Data_GetCity {

    public List<ItemsEntity> items;

    public static class ItemsEntity {
        public String city_id;
        public String city_name;
        public String theme_id;
        public String domain;
        public String mobile;
        public String phone;
        public String mail;
        public String kfqq;
        public String siteurl;
        public String logo;

        public String province_id;
        public String city_code;
        public String audit;
        public String province_name;
        public String py;
        public String pinyin;
        public String orderby;

        public String dateline;
    }
}
