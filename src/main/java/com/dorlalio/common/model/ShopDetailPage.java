/*
 * Serializable data holder for a shop's detail page, storing every scalar as a string, including
 * coordinates, amounts and scores. Most fields have a getter and setter pair, but the fields are
 * public too, so both routes read and write the same storage with no checks or conversion. Title,
 * logo and the huodong list have no accessors and are reached only as fields.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Silences spell-check and unused-symbol inspections for the whole class.
 */
@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class ShopDetailPage implements Serializable{

    // Ids are strings, so compare them with equals, not ==.
    public String shop_id;
    public String city_id;
    public String avg_score;
    public String min_amount;
    public String freight;
    public String pei_type;
    public String pei_time;
    public String yy_status;
    public String yysj_status;
    public String delcare;
    // Longitude and latitude are kept as text; parse them before any distance math.
    public String lng;
    public String lat;
    public String can_zero_ziti ;
    public String vat;
    public String freight_label;
    public String share_url;
    public String title;
    public String logo;
    // Element type is the nested entity of ShopDetail, shared rather than redeclared here.
    public List< ShopDetail.HuodongEntity> huodong;
    public List<String> hot;



    // Accessors return and assign field values directly; a setter call and a field write are
    // interchangeable.
    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPei_type() {
        return pei_type;
    }

    public void setPei_type(String pei_type) {
        this.pei_type = pei_type;
    }

    public String getPei_time() {
        return pei_time;
    }

    public void setPei_time(String pei_time) {
        this.pei_time = pei_time;
    }

    public String getYy_status() {
        return yy_status;
    }

    public void setYy_status(String yy_status) {
        this.yy_status = yy_status;
    }

    public String getYysj_status() {
        return yysj_status;
    }

    public void setYysj_status(String yysj_status) {
        this.yysj_status = yysj_status;
    }

    public String getDelcare() {
        return delcare;
    }

    public void setDelcare(String delcare) {
        this.delcare = delcare;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCan_zero_ziti() {
        return can_zero_ziti;
    }

    public void setCan_zero_ziti(String can_zero_ziti) {
        this.can_zero_ziti = can_zero_ziti;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getFreight_label() {
        return freight_label;
    }

    public void setFreight_label(String freight_label) {
        this.freight_label = freight_label;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    // Returns the stored list itself, so changes made through it show up in this object.
    public List<String> getHot() {
        return hot;
    }

    // Keeps the caller's list reference without copying; null is accepted as is.
    public void setHot(List<String> hot) {
        this.hot = hot;
    }
}
