package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * description ：group_shop_goods
 */
public class Data_Group_Shop_Goods implements Serializable{

    /**
     * error : success
     * message : ""
     * data : {"items":[{"tuan_id":"55","title":"盒子+白贝壳马甲（单次4核耗材）","price":"188.00","market_price":"247.00","sales":"1"}]}
     */

    public String error;
    /**
     * Carries its own error and message together with data, not through BaseResponse.
     */
    public String message;
    /**
     * items : [{"tuan_id":"55","title":"盒子+白贝壳马甲（单次4核耗材）","price":"188.00","market_price":"247.00","sales":"1"}]
     */

    public DataBean data;

    /**
     * Serializable, like the outer class, so a filled instance can be serialized.
     */
    public static class DataBean implements Serializable {
        /**
         * tuan_id : 55
         * title : 盒子+白贝壳马甲（单次4核耗材）
         * price : 188.00
         * market_price : 247.00
         * sales : 1
         */

        public List<ItemsBean> items;

        /**
         * price and market_price are decimal strings, for example "188.00" and "247.00".
         */
        public static class ItemsBean implements Serializable {
            public String tuan_id;
            public String title;
            public String photo;
            public String price;
            public String market_price;
            public String sales;
        }
    }
}
