package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop category of the older shop list: its id, title and icon, and its sub-categories
 * (childrens); itemSelectPos is the sub-category chosen in it (-1 none).
 */
public class SortModel implements Serializable {

    public String cate_id;
    public String parent_id;
    public String title;
    public String icon;
    public List<SortModel> childrens;
    /**
     * -1 means no sub-category is chosen, so getSelectText gives this category's own title.
     */
    public int itemSelectPos = -1;

    /**
     * The text that names the choice: the chosen sub-category's title, else this one's.
     */
    public String getSelectText() {
        // Out-of-range positions fall back to this title, e.g. position 3 with two children.
        if (childrens != null && itemSelectPos >= 0 && itemSelectPos < childrens.size()) {
            return childrens.get(itemSelectPos).title;
        }
        return title;
    }

    public void resetChildrenSelectPos() {
        // Back to none. getSelectText then returns this category's own title.
        itemSelectPos = -1;
    }
}
