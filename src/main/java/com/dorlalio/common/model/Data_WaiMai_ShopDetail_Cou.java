/*
 * Wraps a shop-detail response of status, msg and data, where data holds two lists of
 * Data_WaiMai_ShopDetail.DetailEntity named item and items, both empty in the sample.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

public class Data_WaiMai_ShopDetail_Cou implements Serializable {

    /**
     * status : 1
     * msg :
     * data : {"item":[],"items":[]}
     */

    public int status;
    public String msg;
    public DataBean data;

    @Override
    public String toString() {
        return "Data_WaiMai_ShopDetail_Page{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * DataBean is an inner, not static, class, so each instance keeps a reference to its enclosing
     * object, and Java serialization writes that object along with it.
     */
    public class DataBean implements Serializable {
        /**
         * item : []
         * items : []
         */

        public List<Data_WaiMai_ShopDetail.DetailEntity> item;
        public List<Data_WaiMai_ShopDetail.DetailEntity> items;


        @Override
        public String toString() {
            return "DataBean{" +
                    "items=" + items +
                    '}';
        }
    }
}
