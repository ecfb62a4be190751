/*
 * Carries the options of a single location request; the only one is whether a cached result may be
 * used.
 */
package com.dorlalio.library.location.bean;

/**
 * 单次定位参数。
 */
public class LocationParams {

    /**
     * 是否允许使用缓存的定位结果，默认允许。
     */
    private boolean locationCacheEnable = true;

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
