/*
 * Models a red-envelope coupon given to a new user, with its amount, minimum spend, scope ids,
 * source and usage record. Every field is a String, including amounts and time values, so callers
 * parse them before comparing or computing.
 */
package com.dorlalio.common.model;

public class NewUserHongBao {

    public String hongbao_id;
    public String uid;
    public String hongbao_sn;
    public String title;
    public String amount;
    public String cate_id;
    public String city_id;
    public String from;
    public String order_id;
    public String type;
    public String min_amount;
    /**
     * stime and ltime, the limit_ pairs and their _time variants are kept side by side as strings.
     * Nothing here checks that they agree.
     */
    public String stime;
    public String ltime;
    public String limit_stime;
    public String limit_ltime;
    public String ltime_days;
    public String dateline;
    public String used_time;
    public String used_ip;
    public String clientip;
    public String limit_stime_time;
    public String limit_ltime_time;


}
