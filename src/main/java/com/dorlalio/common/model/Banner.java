/*
 * Plain data holder for one banner entry, with every field, ids included, kept as a String.
 */
package com.dorlalio.common.model;

public class Banner {

    public String thumb;
    public String link;
    public String wxapp_link;
    public String item_id;
    public String cate_id;
    public String adv_id;
    public String play_status;
    public String title;
}
