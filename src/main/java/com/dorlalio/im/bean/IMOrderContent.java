/*
 * Models an order card as an id plus a list of labelled key/value rows, and serializes it back to
 * JSON for sending. Each row reports whether it is hidden, a link or a time, and getLinkItem finds
 * the link row. buildSendMessage walks the rows in list order and hands each one to the row's own
 * buildSendMessage.
 */
package com.dorlalio.im.bean;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMOrderContent {
    public String id;
    public List<IMOrderContentItem> list;

    public static class IMOrderContentItem {

        public String label;
        public String value;
        public String key;
        public Integer hidden;
        public String type;

        public static final String TYPE_LINK = "link";
        public static final String TYPE_TIME = "unixtime";

        /**
         * Only an exact value of 1 hides the row; null, 0 or any other number leaves it visible.
         */
        public boolean isHidden() {
            return hidden != null && 1 == hidden;
        }

        public boolean isTimeType() {
            // TextUtils.equals returns false for a null type, so untyped rows are neither time
            // rows nor link rows.
            return TextUtils.equals(TYPE_TIME, type);
        }

        public boolean isLinkType() {
            return TextUtils.equals(TYPE_LINK, type);
        }

        /**
         * With Android's JSONObject, putting a null value removes the key, so unset fields are
         * left out of the object rather than written as null.
         */
        public JSONObject buildSendMessage() throws Exception {
            JSONObject object = new JSONObject();
            object.put("key", key);
            object.put("label", label);
            object.put("hidden", hidden);
            object.put("type", type);
            object.put("value", value);
            return object;
        }
    }

    /**
     * Returns the first non-null row typed "link" in list order, or null when there is no such row
     * or the list is null or empty.
     */
    public IMOrderContentItem getLinkItem() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IMOrderContentItem item = list.get(i);
                if (item != null && item.isLinkType()) {
                    return item;
                }
            }
        }
        return null;
    }

    public JSONObject buildSendMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            // A null or empty list leaves the "list" key out entirely; null rows are skipped, so
            // the array can be shorter than the list.
            if (list != null && list.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    IMOrderContentItem item = list.get(i);
                    if (item != null) {
                        jsonArray.put(item.buildSendMessage());
                    }
                }
                jsonObject.put("list", jsonArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
