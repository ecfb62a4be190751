/*
 * Returns the user's addresses and the delivery groups, each group with its address, id,
 * coordinates and city. It does not extend SharedResponse and declares its own error and message
 * strings.
 */
package com.dorlalio.common.model;

import java.util.List;

public class PeiGroupResult  {


    public List<MyAddress> user_addr;
    public List<PeiGroupBean> pei_group;
    public String error;
    public String message;

    public static class PeiGroupBean {
        public String address;
        public String group_id;
        public String lat;
        public String lng;
        public String city_id;
    }
}
