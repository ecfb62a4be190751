// Stand-in for the Meiqia customer-service SDK core (com.meiqia.core), which no registry here
// serves. Plain: there is no Meiqia service here; the debug switch is only kept.
package com.meiqia.core;

public final class MQManager {

    private static boolean debugMode;

    private MQManager() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
