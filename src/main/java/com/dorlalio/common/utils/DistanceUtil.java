/*
 * Two geographic helpers: great-circle distance in kilometres between two points, and the four
 * corners of a box reaching a given number of metres around a centre.
 */
package com.dorlalio.common.utils;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 地图工具类
 */
public class DistanceUtil {

    /**
     * Google 计算两点之间的距离
     * 单位为千米
     */
    public static double getGoogleDistance(LatLng fromLatLng, LatLng toLatLng) {
        // Returned only when the calculation throws, e.g. on a null point.
        double distance = 0;
        try {
            double fromLatitude = fromLatLng.getLatitude();
            double fromLongitude = fromLatLng.getLongitude();
            double toLatitude = toLatLng.getLatitude();
            double toLongitude = toLatLng.getLongitude();
            final double R = 6371d;
            // Degrees-to-radians factor, π/180.
            final double a = 0.017453292519943295d;
            double lat1 = fromLatitude * a;
            double lat2 = toLatitude * a;
            double lon1 = fromLongitude * a;
            double lon2 = toLongitude * a;
            // Spherical law of cosines on a 6371 km sphere; if rounding pushes the acos argument
            // just above 1, as identical points can, acos gives NaN, BigDecimal rejects it and 0
            // is returned.
            double c = R * Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1));
            BigDecimal b = new BigDecimal(c);
            // Rounds half up to two decimals, so 1.234 km becomes 1.23.
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return distance;
    }

    /**
     * 左上、右上、左下、右下 key 四个方向标志
     */
    public static final String LEFT_TOP = "left_top";
    public static final String RIGHT_TOP = "right_top";
    public static final String LEFT_BOTTOM = "left_bottom";
    public static final String RIGHT_BOTTOM = "right_bottom";


    /**
     * Distance is in metres against a 6378137 m radius; the latitude offset is distance/radius in
     * degrees and the longitude offset widens by about 1/cos(lat), so 1000 m gives about 0.009°
     * both ways at the equator and about 0.018° of longitude at 60°. Near ±90° the ratio passes 1
     * and asin yields NaN.
     */
    public static Map<String, com.google.android.gms.maps.model.LatLng> returnLLSquarePoint(double lat, double lng, double distance) {
        Map<String, com.google.android.gms.maps.model.LatLng> squareMap = new HashMap<>();

        //赤道半径(单位m)
        double earthRadius = 6378137;
        //经度方向的偏移量
        double dLng = Math.toDegrees(Math.asin(Math.sin(distance / (2 * earthRadius)) / Math.cos(Math.toRadians(lat))) * 2);
        //纬度方向的偏移量
        double dLat = Math.toDegrees(distance / earthRadius);

        //左上
        com.google.android.gms.maps.model.LatLng leftTop = new com.google.android.gms.maps.model.LatLng(lat - dLat, lng - dLng);
        //右上
        com.google.android.gms.maps.model.LatLng rightTop = new com.google.android.gms.maps.model.LatLng(lat + dLat, lng - dLng);
        //左下
        com.google.android.gms.maps.model.LatLng leftBottom = new com.google.android.gms.maps.model.LatLng(lat - dLat, lng + dLng);
        //右下
        com.google.android.gms.maps.model.LatLng rightBottom = new com.google.android.gms.maps.model.LatLng(lat + dLat, lng + dLng);

        // LEFT_TOP gets the lower latitude and longitude, RIGHT_BOTTOM the higher of both,
        // RIGHT_TOP the higher latitude with the lower longitude, LEFT_BOTTOM the reverse.
        squareMap.put(LEFT_TOP, leftTop);
        squareMap.put(RIGHT_TOP, rightTop);
        squareMap.put(LEFT_BOTTOM, leftBottom);
        squareMap.put(RIGHT_BOTTOM, rightBottom);

        return squareMap;
    }
}
