/*
 * Holds the reply for the city picker: error and message plus one CityGroupDetail. That detail
 * carries the current city, group, address and coordinates, the user's saved addresses and a list
 * of suggested places in tj.
 */
package com.dorlalio.common.model;

import java.util.List;

/**
 * 描述：选择城市列表
 */
public class CityGroupResult {


    /**
     * error : success
     * message :
     * data : {"city_id":"1","city_name":"北京","group_id":"4","address":"北京海淀区中关村南大街家乐福店","lng":"116.31017","lat":"39.99484","user_addr":[],"tj":[{"city_id":"36","address":"北京","lng":"116.366794","lat":"39.926478"}]}
     */

    public String error;
    public String message;
    public CityGroupDetail data;

    public static class CityGroupDetail {
        /**
         * city_id : 1
         * city_name : 北京
         * group_id : 4
         * address : 北京海淀区中关村南大街家乐福店
         * lng : 116.31017
         * lat : 39.99484
         * user_addr : [{"addr_id":"3","city":"北京","district":"中关村南大街8号","addr":"北京海淀区","lng":"116.31549","lat":"39.99754"}]
         * tj : [{"city_id":"36","address":"北京","lng":"116.366794","lat":"39.926478"}]
         */

        public String city_id;
        public String city_name;
        public String group_id;
        public String address;
        /**
         * Coordinates arrive as strings, as in the sample, so callers must parse them before any
         * numeric use; Double.parseDouble throws on an empty or null value.
         */
        public String lng;
        public String lat;
        /**
         * Either list may be empty, as user_addr is in the outer sample.
         */
        public List<MyAddress> user_addr;
        public List<TjBean> tj;

        public static class TjBean {
            /**
             * city_id : 36
             * address : 北京
             * lng : 116.366794
             * lat : 39.926478
             */

            public String city_id;
            public String address;
            public String lng;
            public String lat;
        }
    }
}
