/*
 * Holds a located position: lng and lat as doubles inside the nested location, plus an accuracy
 * value, which is -1 in the sample.
 */
package com.dorlalio.common.map;

public class GeoLocation {

    /**
     * location : {"lng":114.054392,"lat":22.541621}
     * accuracy : -1
     */

    public LocationBean location;
    public double accuracy;

    public static class LocationBean {
        /**
         * lng : 114.054392
         * lat : 22.541621
         */

        public double lng;
        public double lat;
    }
}
