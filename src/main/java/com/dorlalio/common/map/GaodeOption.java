package com.dorlalio.common.map;

import com.amap.api.location.AMapLocationClientOption;

/**
 * The older classes' AMap location settings: the app's (module.common.map.GaodeOption).
 */
public class GaodeOption {

    /**
     * Gives back the app's own option. Nothing is changed here.
     */
    public static AMapLocationClientOption getDefaultOption() {
        return com.dorlalio.takeaways.module.common.map.GaodeOption.INSTANCE.getDefaultOption();
    }
}
