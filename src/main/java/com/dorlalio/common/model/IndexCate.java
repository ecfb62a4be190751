/*
 * Describes one category entry on the index screen: its id, type, rule id, titles, link targets
 * and the image fields for icon, photo and thumb.
 */
package com.dorlalio.common.model;

public class IndexCate {
    public String cate_id;
    public String icon;
    public String title;
    public String cate_name;
    public String link;
    public String photo;
    public String cate_link;
    public String cate_photo;
    public String rule_id;
    public String thumb;
    public String cate_type;
}
