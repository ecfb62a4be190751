/*
 * Holds one page of product search hits, all kept as strings: each ItemsEntity is a product with
 * its shop, price, photo, sales, open flag and a nested DiscountMsg price pair. haveSuper is the
 * one method, a test on the category id.
 */
package com.dorlalio.common.model;

import java.util.List;

public class Data_WaiMai_SearchGood {

    /**
     * items : [{"shop_id":"23","title":"钟薛高雪糕(生巧)","price":"5.00","photo":"https://cdn.shop.example/theme_data/nest/image/ebs/201906/f12dd106ac7d5d4d.png","product_id":"1124","shop_title":"超级雪糕","sales":"0","discount_msg":{"price":"5.00","discount_msg":"","new_price":"5.00"},"shop_cate_id":"i:a1","is_open":"1"}]
     * page : 1
     */

    public String page;
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        /**
         * shop_id : 23
         * title : 钟薛高雪糕(生巧)
         * price : 5.00
         * photo : https://cdn.shop.example/theme_data/nest/image/ebs/201906/f12dd106ac7d5d4d.png
         * product_id : 1124
         * shop_title : 超级雪糕
         * sales : 0
         * discount_msg : {"price":"5.00","discount_msg":"","new_price":"5.00"}
         * shop_cate_id : i:a1
         * is_open : 1
         */

        public String shop_id;
        public String title;
        public String price;
        public String photo;
        public String product_id;
        public String shop_title;
        public String sales;
        /**
         * DiscountMsg has its own field named discount_msg, so the message text is read as
         * item.discount_msg.discount_msg.
         */
        public DiscountMsg discount_msg;
        // 134赛级区，其他区
        public String shop_cate_id;
        public String is_open;

        /**
         * Does an exact string match, so the sample id "i:a1" gives false and only "134" gives
         * true; shop_cate_id must be non-null, since equals is called on it.
         */
        public boolean haveSuper() {
            return shop_cate_id.equals("134");
        }
    }

    public static class DiscountMsg {
        /**
         * price : 5.00
         * discount_msg :
         * new_price : 5.00
         */

        public String price;
        public String discount_msg;
        public String new_price;
    }
}
