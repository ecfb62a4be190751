/*
 * Holds sort options in items and a list of areas, each naming its business districts.
 */
package com.dorlalio.common.model;

import java.util.ArrayList;
import java.util.List;

public class Data_BusinessListSortList {
    public ArrayList<SortModel> items;
    public List<AreaItemsBean> area_items;

    /**
     * AreaItemsBean and BusinessBean are inner classes rather than static ones, so creating one
     * with new needs an enclosing instance. area_id and business_id are ints, while the other ids
     * are strings.
     */
    public class AreaItemsBean {
        /**
         * orderby : 0
         * area_id : 1
         * city_id : 23
         * dateline : 1486002833
         * area_name : 科技园
         * business : [{"business_id":"11","business_name":"福田商圈"}]
         */

        public String orderby;
        public int area_id;
        public String city_id;
        public String dateline;
        public String area_name;
        public List<BusinessBean> business;

        public class BusinessBean {
            /**
             * business_id : 11
             * business_name : 福田商圈
             */

            public int business_id;
            public String business_name;
        }
    }
}
