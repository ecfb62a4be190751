package com.dorlalio.common.model;

/**
 * description ：商圈收藏实体类
 */
public class CollectModel {

    /**
     * shop_id : 26531
     * orders : 7
     * score : 4.30
     * freight : 0.00
     * juli_label : 3.5km
     * pei_time : 30
     * min_amount : 10.00
     */

    public String shop_id;
    /**
     * Every field is a string, so numbers such as score "4.30" or juli_label "3.5km" have to be
     * parsed or shown as they are.
     */
    public String title;
    public String logo;
    public String orders;
    public String score;
    public String freight;
    public String juli_label;
    public String pei_time;
    public String min_amount;
}
