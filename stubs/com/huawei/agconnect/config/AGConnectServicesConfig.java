// Stand-in for AGConnect's services config (com.huawei.agconnect.config), not served here.
// Plain: nothing here reads the AppGallery Connect settings, so the overlay is only kept.
package com.huawei.agconnect.config;

import android.content.Context;

public final class AGConnectServicesConfig {

    private static AGConnectServicesConfig instance;
    private LazyInputStream overlay;

    private AGConnectServicesConfig() {
    }

    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) instance = new AGConnectServicesConfig();
        return instance;
    }

    public void overlayWith(LazyInputStream input) {
        overlay = input;
    }
}
