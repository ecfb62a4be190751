/*
 * Pairs a display title with a category id string, both set by the constructor and public.
 */
package com.dorlalio.takeaways.model;

public class Species {

    /**
     * title : 現金券
     * cate_id : 1
     */

    public String title;
    public String cate_id;

    public Species(String title, String cate_id) {
        this.title = title;
        this.cate_id = cate_id;
    }

}
