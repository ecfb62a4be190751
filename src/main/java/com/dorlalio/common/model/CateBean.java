/*
 * Holds one category entry with the same six String fields as BannerBean but no defaultImg.
 * toString prints all six in declaration order, each value in single quotes and a null as null.
 */
package com.dorlalio.common.model;

/**
 * description ：分类实体
 */
public class CateBean {
    public String title;
    public String link;
    public String thumb;
    public String cate_id;
    public String wxapp_link;
    public String play_status;

    @Override
    public String toString() {
        return "CateBean{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", thumb='" + thumb + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", wxapp_link='" + wxapp_link + '\'' +
                ", play_status='" + play_status + '\'' +
                '}';
    }
}
