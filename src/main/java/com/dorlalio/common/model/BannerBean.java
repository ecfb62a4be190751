/*
 * Carries one top headline banner in which every field except defaultImg is a String.
 */
package com.dorlalio.common.model;

/**
 * description ：顶部头条实体类
 */
public class BannerBean {
    public String title;
    public String link;
    public String thumb;
    public String cate_id;
    /**
     * Starts at -1 and stays so unless set; toString leaves it out and prints only the six String
     * fields.
     */
    public int defaultImg = -1;

    public String wxapp_link;
    public String play_status;
    @Override
    public String toString() {
        return "BannerBean{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", thumb='" + thumb + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", wxapp_link='" + wxapp_link + '\'' +
                ", play_status='" + play_status + '\'' +
                '}';
    }
}
