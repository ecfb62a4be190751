/*
 * Extends SharedResponse with data.is_gd_map, a string flag for the map setting.
 */
package com.dorlalio.common.model;

public class Response_AMap extends SharedResponse {

    public MapDetail data;

    public static class MapDetail {
        public String is_gd_map;
    }
}
