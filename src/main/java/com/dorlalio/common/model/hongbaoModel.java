package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * The red packets an order lets the buyer share: the page's link, its picture, title and text.
 */
public class hongbaoModel implements Serializable {

    private String link;
    /**
     * The field keeps the JSON key img_url for Gson. The getter and setter use imgUrl.
     */
    private String img_url;
    private String title;
    private String desc;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return img_url;
    }

    public void setImgUrl(String imgUrl) {
        this.img_url = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
