/*
 * Wraps one AMap location client in a lazily created, process-wide instance that runs a location
 * request and hands each fix to a single caller-supplied callback. startLocation attaches the
 * shared listener, stores the callback, applies the option and starts the client. On each fix the
 * listener picks coordinates from AMap or from LocationUtils, writes them into Api.USER_LAT and
 * Api.USER_LNG, then calls the callback. destroyLocation releases the client and clears the
 * instance.
 */
package com.dorlalio.common.utils;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorlalio.common.map.GaodeOption;
import com.dorlalio.takeaways.MyApplication;

public class GaodeLocationUtils {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private static volatile GaodeLocationUtils singleton = null;
    private GaodeLocaionImpl mGaodeLocaion;
    private GaodeLocationUtils(Context context) {
        // The application context is used so the client does not keep a reference to the caller's
        // Activity.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationOption = GaodeOption.getDefaultOption();
    }

    /**
     * 获取单例实例
     *
     * @return GaodeLocationUtils
     */
    public static GaodeLocationUtils getInstance(Context context) {
        // Double-checked locking, with the volatile field, builds the instance once; only the
        // first caller's context is used, and later arguments are ignored.
        if (singleton == null) {
            synchronized (GaodeLocationUtils.class) {
                if (singleton == null) {
                    singleton = new GaodeLocationUtils(context);
                }
            }
        }
        return singleton;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            double lat;
            double lng;
            // A non-null fix with error code 0 is used as is; any other result takes the device
            // location from LocationUtils instead.
            if (null != loc && loc.getErrorCode() == 0) {
                lat = loc.getLatitude();
                lng = loc.getLongitude();
                ELog.i("GaodeLocationUtils 高德定位成功"+Api.getLAT()+" "+Api.getLNG());
            } else {
                Location location = LocationUtils.getLocation(MyApplication.getApp());
                lat = location.getLatitude();
                lng = location.getLongitude();
                ELog.i("GaodeLocationUtils  高德定位定位失败，loc is null 通过gps"+Api.getLAT()+" "+Api.getLNG());
            }
            Api.USER_LAT = lat;
            Api.USER_LNG = lng;
            // The callback also gets the raw AMap result, which may be null or failed, so lat and
            // lng are the values to read.
            mGaodeLocaion.getLocation(loc,lat,lng);

        }
    };

    public void startLocation(GaodeLocaionImpl gaodeLocaion) {
        // Client and option are rebuilt here because destroyLocation nulls them; the callback is
        // replaced on each call, so only the latest caller is notified.
        if (null == locationClient) {
            locationClient = new AMapLocationClient(MyApplication.getApp().getApplicationContext());
        }
        if (null == locationOption) {
            locationOption = GaodeOption.getDefaultOption();
        }
        locationClient.setLocationListener(locationListener);
        mGaodeLocaion = gaodeLocaion;
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void destroyLocation(){
        if(null != locationClient){
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            // Clearing the instance makes the next getInstance create a fresh client.
            singleton= null;
        }
    }

    public interface GaodeLocaionImpl{
        void getLocation(AMapLocation aMapLocation,double lat,double lng);
    }

}
