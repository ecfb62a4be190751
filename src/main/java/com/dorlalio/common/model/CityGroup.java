package com.dorlalio.common.model;

/**
 * description ：城区信息实体类
 */
public class CityGroup {


    /**
     * error : success
     * message :
     * city_id : 1
     * group_id : 4
     * city : 北京
     * address : 北京海淀区中关村南大街家乐福店
     * lng : 116.31017
     * lat : 39.99484
     * is_first_load : 1
     */

    public String error;
    /**
     * error and message come in the same object as the city fields, not in a wrapper.
     */
    public String message;
    public String city_id;
    public String group_id;
    public String city;
    public String address;
    /**
     * Coordinates and is_first_load stay strings and have to be parsed before use.
     */
    public String lng;
    public String lat;
    public String is_first_load;
}
