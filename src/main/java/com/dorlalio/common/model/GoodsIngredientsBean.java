package com.dorlalio.common.model;

import com.dorlalio.takeaways.db.Ingredient;

import java.util.ArrayList;
import java.util.List;

/**
 * The ingredients a product may be ordered with (status 1 success, else msg tells why).
 */
public class GoodsIngredientsBean {

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        private List<Ingredient> items;

        public List<Ingredient> getItems() {
            // Never null. A missing list gives a fresh empty one, so adding to it changes nothing
            // stored.
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<Ingredient> items) {
            this.items = items;
        }
    }
}
