/*
 * Converts coordinates between GPS (WGS-84) and GCJ-02 using the usual offset formulas. Points
 * outside a latitude/longitude bounding box are returned unchanged. For points inside it,
 * TransformLat and TransformLon produce raw offsets from the point's distance to (lon 105, lat
 * 35), and transform scales them into degrees using the ellipsoid constants. Gcj02ToGps84 reverses
 * the shift approximately by running the forward transform once.
 */
package com.dorlalio.takeaways.utils;

public class MapCoordinateUtils {

    public static double semiMajorAxis = 6378245.0;  // 长轴
    public static double ee = 0.00669342162296594323;//偏心率平方
    public static double pi = 3.14159265358979324;
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 纬度计算
     *
     * @param x
     * @param y
     * @return
     */
    public static double TransformLat(double x, double y) {
        // x is the longitude offset from 105 and y is the latitude offset from 35, as transform
        // passes them. The result is a raw offset, not yet in degrees.
        return -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
    }

    /**
     * 经度计算
     *
     * @param x
     * @param y
     * @return
     */
    public static double TransformLon(double x, double y) {
        // Uses the same arguments as TransformLat. The result is scaled to degrees later, in
        // transform.
        return 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
    }

    /**
     * GPS84 到 GCJ02 的转换
     * @param lat
     * @param lon
     * @return
     */
    public static double[] transform(double lat, double lon) {
        // 判断是否在国内
        if (OutOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = TransformLat(lon - 105.0, lat - 35.0);
        double dLon = TransformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature, a(1−e²)/(1−e²·sin²φ)^1.5, to turn the raw
        // latitude offset into degrees.
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtMagic) * pi);
        // Divides by the prime-vertical radius times cos(latitude) to turn the raw longitude
        // offset into degrees.
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        return new double[]{mgLat, mgLon};
    }

    /**
     * GPS84 到 GCJ02 的转换
     *
     * @param lat lat纬度
     * @param lon lon经度
     */
    public static double[] Gps84ToGcj02(double lat, double lon) {
        // 判断是否在国内
        if (OutOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        // Does exactly the same computation as transform.
        double dLat = TransformLat(lon - 105.0, lat - 35.0);
        double dLon = TransformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        return new double[]{mgLat, mgLon};
    }


    /**
     * GCJ02 到 GPS84 的转换
     *
     * @param lat lat纬度
     * @param lon lon经度
     */
    public static double[] Gcj02ToGps84(double lat, double lon) {
        double[] gps = transform(lat, lon);
        // Approximates the inverse as 2·input − forward(input). Example: lat 31.0 whose forward
        // value is 31.002 gives 2 × 31.0 − 31.002 = 30.998.
        double lontitude = lon * 2 - gps[1];
        double latitude = lat * 2 - gps[0];
        return new double[]{latitude, lontitude};
    }

    /**
     * 判断是否在国内，不在国内不做偏移
     *
     * @param lat lat纬度
     * @param lon lon经度
     */
    public static boolean OutOfChina(double lat, double lon) {
        // A rectangular box test. Example: lat 51.5, lon −0.1 gives true because the longitude is
        // below 72.004, so the point is returned unshifted.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

}
