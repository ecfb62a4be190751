/*
 * Holds a list of album photos. Each item keeps its photo, its photo, shop and album ids, a title,
 * a type and a dateline, all as strings. Both classes implement Serializable, so the whole object
 * can be serialized as long as the stored list object is serializable too.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * description ：group_shop_album
 */
public class Data_Group_Shop_Album implements Serializable{
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable{
        /**
         * photo_id : 9
         * shop_id : 32273
         * album_id : 7
         * dateline : 1487054871
         * title :
         * type : 0
         */

        public String photo_id;
        public String shop_id;
        public String photo;
        public String album_id;
        public String dateline;
        public String title;
        public String type;

    }
}
