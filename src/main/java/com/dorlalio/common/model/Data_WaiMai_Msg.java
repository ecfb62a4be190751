/*
 * Holds a list of messages: total_count plus items, where each ItemsEntity mirrors one message
 * object from the JSON sample in the doc comment. Every field, flags and ids included, is a
 * String, so callers compare or parse text themselves.
 */
package com.dorlalio.common.model;

import java.util.List;

public class Data_WaiMai_Msg {


    /**
     * total_count : 1
     * items : [{"is_read":"0","can_id":"2018012","ext_type":"1","type":"2","order_id":"2018012","uid":"100000000000000002","dateline":"1519289561","content":"配送员正准备出发，一会马上到。","message_id":"79","title":"骑手配送中","logo":"/theme_data/nest/ebs/activity/201905/200396d7105c2d17.png","ext_title":null,"ext_link":null,"clientip":"203.0.113.10"}]
     */

    public String total_count;

    public List<ItemsEntity> items;

    /**
     * Field names match the JSON keys exactly, so renaming a field would stop it matching its key.
     */
    public static class ItemsEntity {
        /**
         * is_read : 0
         * can_id : 2018012
         * ext_type : 1
         * type : 2
         * order_id : 2018012
         * uid : 100000000000000002
         * dateline : 1519289561
         * content : 配送员正准备出发，一会马上到。
         * message_id : 79
         * title : 骑手配送中
         * logo : /theme_data/nest/ebs/activity/201905/200396d7105c2d17.png
         * ext_title : null
         * ext_link : null
         * clientip : 203.0.113.10
         */

        public String is_read;
        public String can_id;
        public String ext_type;
        public String type;
        public String order_id;
        public String uid;
        public String dateline;
        public String content;
        public String message_id;
        public String title;
        public String logo;
        /**
         * ext_title and ext_link arrive as null in the sample, so read them with a null check.
         */
        public String ext_title;
        public String ext_link;
        public String clientip;
    }
}
