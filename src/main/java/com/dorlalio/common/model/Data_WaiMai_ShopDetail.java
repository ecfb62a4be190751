package com.dorlalio.common.model;

import com.dorlalio.takeaways.db.Ingredient;

import java.io.Serializable;
import java.util.List;

/**
 * Product detail of the old shop API ("data.detail"); DetailEntity is also the product item of the
 * shop page and search lists.
 */
public class Data_WaiMai_ShopDetail implements Serializable {

    public DetailEntity detail;

    public static class DetailEntity implements Serializable {
        public String shop_id;
        public String shop_title;
        public String phone;
        public String product_id;
        public String cate_id;
        /**
         * The real cate_id of a searched product whose cate_id was replaced by "-2000".
         */
        public String searchCateId;
        public String cate_str;
        public String title;
        public String photo;
        public String intro;
        public String info_photo;
        public String unit;
        /**
         * All prices are text as the server writes them. Parse them before any sum.
         */
        public String price;
        public String oldprice;
        public String diffprice;
        public String package_price;
        /**
         * "1" discounted, "0" not.
         */
        public String is_discount;
        public String disclabel;
        public String quota;
        public String quotalabel;
        /**
         * "1" when the product has several specs (specs).
         */
        public String is_spec;
        public String is_hot;
        public String is_must;
        /**
         * An int, so a missing value reads as 0.
         */
        public int sale_sku;
        public String sales;
        public String good_rate;
        public String good;
        public String bad;
        /**
         * 1 when the product has ingredients (IngredientItem).
         */
        public int is_ingredient;
        /**
         * Filled for products with is_spec "1". Each spec carries its own prices and discount
         * flag.
         */
        public List<SpecsEntity> specs;
        public List<SpecificationEntity> specification;
        public List<Ingredient> IngredientItem;

        public static class SpecsEntity implements Serializable {
            public String spec_id;
            public String spec_name;
            public String spec_photo;
            public String price;
            public String oldprice;
            public String diffprice;
            public String package_price;
            public String is_discount;
            /**
             * Also an int: 0 when the answer leaves it out.
             */
            public int sale_sku;
        }

        /**
         * An attribute (key) and its choices (val).
         */
        public static class SpecificationEntity implements Serializable {
            public String key;
            /**
             * All the choices of one attribute, in the order the server sends them.
             */
            public String[] val;
        }
    }
}
