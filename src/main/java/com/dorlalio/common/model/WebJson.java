package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The menu a web page hands the app: its items, each of a type ("search", "phone", "share",
 * "text") with its own parameters (a title for text).
 */
public class WebJson implements Serializable {

    /**
     * Gson leaves this null when the page sends no params. Check it before getItems.
     */
    private ParamsBean params;

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    public static class ItemsBean implements Serializable {
        /**
         * Compare it with equals. A type outside the known four matches none of them.
         */
        private String type;
        private ItemParams params;

        public String getType() {
            return type;
        }

        public ItemParams getParams() {
            return params;
        }
    }

    public static class ItemParams implements Serializable {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
