package com.dorlalio.common.model;

import com.dorlalio.common.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop of the older home and shop lists: the shop itself (waimai), with its offers and the few
 * products shown under it.
 */
public class ShopItems implements Serializable {

    public WaimaiEntity waimai;

    public static class WaimaiEntity implements Serializable {
        public String shop_id;
        public String cate_id;
        public String title;
        public String logo;
        public String main_pic;
        public String avg_score;
        public String orders;
        public String pei_time;
        public String juli_label;
        public String freight;
        public String old_freight;
        public String min_amount;
        public String vat;
        public String yy_status;
        public String yysj_status;
        public String is_new;
        public String is_brand;
        public String is_selective;
        public List<HuodongEntity> huodong;
        public List<ProductsEntity> products;

        public String formatAvgScore() {
            return Utils.formatAvgScore(avg_score);
        }

        /**
         * Category "134" is the supermarket zone; its shops open in the supermarket screen.
         */
        public boolean haveSuper() {
            // Compares text exactly, so a null cate_id or " 134" is not the zone.
            return "134".equals(cate_id);
        }

        /**
         * The offers shown as tags: all of them in Chinese, where the row has room; in other
         * languages those not already shown as hot offers.
         */
        public List<HuodongEntity> getHuodong(boolean isZh) {
            // A fresh list on each call. Changing it leaves huodong untouched.
            List<HuodongEntity> list = new ArrayList<>();
            // No offers gives an empty list, never null.
            if (huodong == null) return list;
            for (HuodongEntity entity : huodong) {
                // With offers A (hot) and B: Chinese gives A and B; other languages give B here,
                // and A from getHotHuodong.
                if (isZh || !entity.isHot()) list.add(entity);
            }
            return list;
        }

        /**
         * The offers marked hot, shown apart from the tags (none in Chinese, whose tags show all).
         */
        public List<HuodongEntity> getHotHuodong(boolean isZh) {
            List<HuodongEntity> list = new ArrayList<>();
            // Always empty in Chinese, so no offer shows twice.
            if (huodong == null || isZh) return list;
            for (HuodongEntity entity : huodong) {
                if (entity.isHot()) list.add(entity);
            }
            return list;
        }

        public static class HuodongEntity implements Serializable {
            public String huodong_id;
            public String type;
            public String title;
            public String color;
            public String is_hot;

            public boolean isHot() {
                // Only "1" is hot. Null, "0" or anything else is not.
                return "1".equals(is_hot);
            }
        }
    }

    public static class ProductsEntity implements Serializable {
        public String product_id;
        public String shop_id;
        public String title;
        public String photo;
        public String price;
        public String oldprice;
    }
}
