/*
 * Shifts latitude/longitude pairs by an offset field built from polynomial and sine terms, and
 * converts back by subtracting that offset. TransformLat and TransformLon compute raw offsets from
 * the point's distance to longitude 105, latitude 35. transform and Gps84ToGcj02 then scale those
 * offsets into degrees using the ellipsoid constants and add them to the input. Gcj02ToGps84
 * reuses transform and reflects the input through the forward result. All methods are static and
 * keep no state beyond the shared public constants.
 */
package com.dorlalio.takeaways.widget.map;

public class MapCoordinateUtils {

    // Semi-major axis of the Krasovsky 1940 ellipsoid
    public static double a = 6378245d;
    // Eccentricity squared
    public static double ee = 0.006693421622965943d;
    public static double pi = 3.141592653589793d;
    public static double x_pi = 52.35987755982988d;

    /**
     * The result is a length in the units of a; callers divide it by a radius of curvature to turn
     * it into degrees.
     */
    public static double TransformLat(double x, double y) {
        return -100.0d + 2.0d * x + 3.0d * y + 0.2d * y * y + 0.1d * x * y
                + 0.2d * Math.sqrt(Math.abs(x))
                + ((20.0d * Math.sin((6.0d * x) * pi)) + (20.0d * Math
                .sin((2.0D * x) * pi))) * 2.0D / 3.0D
                + ((20.0d * Math.sin(pi * y)) + (40.0d * Math
                .sin((y / 3.0d) * pi))) * 2.0d / 3.0d
                + ((160.0d * Math.sin((y / 12.0d) * pi)) + (320.0D * Math
                .sin((y * pi) / 30.0d))) * 2.0d / 3.0d;
    }

    public static double TransformLon(double x, double y) {
        return 300.0D + x + 2.0d * y + 0.1D * x * x + 0.1D * x * y
                + Math.sqrt(Math.abs(x)) * 0.1d
                + ((20.0d * Math.sin((6.0d * x) * pi)) + (20.0d * Math
                .sin((2.0d * x) * pi))) * 2.0d / 3.0d
                + ((20.0d * Math.sin(pi * x)) + (40.0d * Math
                .sin((x / 3.0d) * pi))) * 2.0d / 3.0d
                + ((150.0d * Math.sin((x / 12.0d) * pi)) + (300.0d * Math
                .sin((x / 30.0d) * pi))) * 2.0d / 3.0d;
    }

    public static double[] transform(double lat, double lon) {
        double x = lon - 105.0d;
        double y = lat - 35.0d;
        double dLat = TransformLat(x, y);
        double dLon = TransformLon(x, y);
        double radLat = lat / 180.0d * pi;

        double magic = Math.sin(radLat);
        // magic = 1 − ee·sin²φ; (1 − ee)·a / magic^1.5 is the meridian radius and a / √magic the
        // prime-vertical radius, and these convert the offsets into degrees.
        magic = 1.0D - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0d
                / ((1.0d - ee) * a / (magic * sqrtMagic) * pi);
        // Dividing by cos(radLat) makes the longitude shift grow very large as latitude nears ±90.
        dLon = dLon * 180.0d
                / (a / sqrtMagic * Math.cos(radLat) * pi);

        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        return new double[]{mgLat, mgLon};

    }

    /**
     * @param lat 纬度
     * @param lng 经度
     */
    public static double[] Gps84ToGcj02(double lat, double lng) {
        // Computes the same result as transform, step for step.
        double x = lng - 105.0d;
        double y = lat - 35.0d;
        double dLat = TransformLat(x, y);
        double dLon = TransformLon(x, y);
        double radLat = lat / 180.0d * MapCoordinateUtils.pi;

        double magic = Math.sin(radLat);
        magic = 1.0D - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0d
                / ((1.0d - ee) * a / (magic * sqrtMagic) * MapCoordinateUtils.pi);

        double mgLat = lat + dLat;
        dLon = dLon * 180.0d
                / (a / sqrtMagic * Math.cos(radLat) * MapCoordinateUtils.pi);

        double mgLon = lng + dLon;
        return new double[]{mgLat, mgLon};

    }

    /**
     * 火星坐标（GCJ-02) 转 GPS 坐标（WGS-84)
     *
     * @param lat 纬度
     * @param lon 经度
     * @return {纬度, 经度}
     */
    public static double[] Gcj02ToGps84(double lat, double lon) {
        // One-step inverse that returns lat − dLat and lon − dLon using the offset at the input
        // point; a forward shift of +0.002° in latitude yields lat − 0.002°. It is approximate
        // because the offset at the true point differs slightly.
        double[] gcj = transform(lat, lon);
        double lontitude = lon * 2 - gcj[1];
        return new double[]{lat * 2 - gcj[0], lontitude};
    }
}
