/*
 * Models a shop page response: status and msg, then a DataBean with the shop header, its category
 * list, the product items, paging values and a hongbao list. DataBean mixes public fields with
 * private ones that are reached only through getters and setters; shop_info and cate_list have
 * both. The nested SupportBean holds four string settings, and Gson's SerializedName maps its JSON
 * key "hongbao" to the field hongbaoX.
 */
package com.dorlalio.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data_WaiMai_ShopDetail_Page implements Serializable {

    /**
     * status : 1
     * msg :
     */

    public int status;
    public String msg;
    public DataBean data;

    /**
     * Appends data through DataBean.toString, which prints only shop_info, cate_list and items, so
     * the other DataBean fields never appear in this text.
     */
    @Override
    public String toString() {
        return "Data_WaiMai_ShopDetail_Page{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * DataBean is an inner, not static, class, so each instance holds a reference to its enclosing
     * response, and Java serialization writes that response too.
     */
    public class DataBean implements Serializable {
        /**
         * shop_info : {"hot_ids":"5374","must_ids":"","shop_id":"1","startFrom":"1","phone":"10000000000","long":"116.000000","lat":"38.00000","shop_status":"1","shop_position":"116.000000_38.00000","title":"肯德基","sub_title":"","shop_desc":"12222","score":"4.8","sale_count":"13","min_cost":"35","delivery_fee":"8","send_area":"800","photo":"","bg_photo":"https://cdn.shop.example/theme_data/nest/image/ebs/201811/c3f62331d336e634.jpg"}
         * cate_list : [{"shop_id":"1","cate_id":"30","title":"冰激凌","photo":""},{"shop_id":"1","cate_id":"31","title":"小吃","photo":""},{"shop_id":"1","cate_id":"32","title":"炸串","photo":""},{"shop_id":"1","cate_id":"33","title":"饭","photo":""},{"shop_id":"1","cate_id":"34","title":"饮品","photo":""},{"shop_id":"1","cate_id":"35","title":"零食","photo":""},{"shop_id":"1","cate_id":"36","title":"活动优惠","photo":""},{"shop_id":"1","cate_id":"37","title":"促销商品","photo":""},{"shop_id":"1","cate_id":"38","title":"自定义ID","photo":""},{"shop_id":"1","cate_id":"74","title":"凑数","photo":""}]
         * items : [{"shop_id":"1","item_id":"30","product_id":"5326","is_hot":"0","is_discount":"0","created":"2018","title":"香辣鸡腿堡","desc":"50g","price":"19","sale_price":"19","cost_price":"45","stock":"0","photo":"","month_sale":"0","is_must":"0","original_id":"","is_offshelf":"0","disc":"","discount":"","packing_fee":"0.00","discount_end":"0","unit":"份"}]
         */

        public ShopDetail shop_info;
        /**
         * cate_list reuses ShopDetail.ItemsEntity as its element type; the sample shows each entry
         * with shop_id, cate_id, title and photo.
         */
        public List<ShopDetail.ItemsEntity> cate_list;
        public List<Data_WaiMai_ShopDetail.DetailEntity> items;
        public String collect;//: "2",
        public String startFrom;//: "2",
        public String page_size;//: "24",
        /**
         * quota is the one int in DataBean, while the other scalars are strings such as "2" and
         * "24"; a caller can do numeric math on quota directly, but the rest need parsing first.
         */
        public int quota;//: 500,
        public List<ShopDetail.HuodongEntity> hongbao;// 商家优惠配置

        public ShopDetail getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopDetail shop_info) {
            this.shop_info = shop_info;
        }

        public List<ShopDetail.ItemsEntity> getCate_list() {
            return cate_list;
        }

        public void setCate_list(List<ShopDetail.ItemsEntity> cate_list) {
            this.cate_list = cate_list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "shop_info=" + shop_info +
                    ", cate_list=" + cate_list +
                    ", items=" + items +
                    '}';
        }

        /**
         * The sample in the doc comment shows hot_ids and must_ids inside shop_info, so these
         * private fields are filled only if the response also has these keys at the data level.
         */
        private String hot_ids;
        private String must_ids;
        private SupportBean support;

        public String getHot_ids() {
            return hot_ids;
        }

        public void setHot_ids(String hot_ids) {
            this.hot_ids = hot_ids;
        }

        public String getMust_ids() {
            return must_ids;
        }

        public void setMust_ids(String must_ids) {
            this.must_ids = must_ids;
        }

        public SupportBean getSupport() {
            return support;
        }

        public void setSupport(SupportBean support) {
            this.support = support;
        }

        /**
         * Every value is kept as a String, as in the sample where each key holds a digit such as 0
         * or 2.
         */
        public class SupportBean implements Serializable {
            /**
             * hongbao : 2
             * first : 0
             * manjian : 2
             * youhui : 0
             */

            @SerializedName("hongbao")
            private String hongbaoX;
            private String first;
            private String manjian;
            private String youhui;

            public String getHongbaoX() {
                return hongbaoX;
            }

            public void setHongbaoX(String hongbaoX) {
                this.hongbaoX = hongbaoX;
            }

            public String getFirst() {
                return first;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getManjian() {
                return manjian;
            }

            public void setManjian(String manjian) {
                this.manjian = manjian;
            }

            public String getYouhui() {
                return youhui;
            }

            public void setYouhui(String youhui) {
                this.youhui = youhui;
            }
        }
    }
}
