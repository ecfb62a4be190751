// Stand-in for mapbox-android-accounts (com.mapbox.android.accounts.v1), which no registry here
// serves; Mapbox Maps SDK v9's AccountsManager (run by Mapbox.getInstance) calls these two.
// obtainEndUserId: a new random id; obtainMapsSkuUserToken: a token of the maps SKU for that user,
// stamped with the time it was made (AccountsManager renews it when it is old).
package com.mapbox.android.accounts.v1;

import java.util.UUID;

public final class MapboxAccounts {

    private static final String TOKEN_VERSION = "1";
    private static final String SKU_ID_MAPS_MAUS = "00";

    private MapboxAccounts() {
    }

    public static String obtainEndUserId() {
        return UUID.randomUUID().toString();
    }

    public static String obtainMapsSkuUserToken(String userId) {
        return TOKEN_VERSION + SKU_ID_MAPS_MAUS + Long.toString(System.currentTimeMillis(), 36) + userId;
    }
}
