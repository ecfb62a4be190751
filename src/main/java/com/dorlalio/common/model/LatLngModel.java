package com.dorlalio.common.model;

/**
 * Coordinates are kept as strings, not numbers.
 */
public class LatLngModel {

    public String lat; // 纬度
    public String lng; // 经度
    public String title; // 地址
}
