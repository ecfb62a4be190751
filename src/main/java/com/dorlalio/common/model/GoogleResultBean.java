/*
 * Keeps the few place fields the app reads: formatted address, name, vicinity and a
 * latitude/longitude pair nested under geometry.location.
 */
package com.dorlalio.common.model;

public class GoogleResultBean {
    public String formatted_address;
    public String name;
    public String vicinity;
    public Geometry geometry;

    public static class Geometry {
        public LocationBean location;

        public static class LocationBean {
            public double lat;
            public double lng;
        }
    }
}
