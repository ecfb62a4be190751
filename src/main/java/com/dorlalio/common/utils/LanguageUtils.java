package com.dorlalio.common.utils;

import com.orhanobut.hawk.Hawk;

/**
 * The older API's language names, from the language index the app keeps in Hawk under "language"
 * (0 Chinese, the default; 1 English; 2 Khmer): "cn", "en", "ca".
 */
public class LanguageUtils {

    public static String getLanguageStr() {
        switch (getLanguage()) {
            case 1:
                return "en";
            case 2:
                // Khmer is sent as "ca", the older API's code, not the ISO code "km".
                return "ca";
            default:
                return "cn";
        }
    }

    public static boolean getIsCN() {
        return getLanguage() == 0;
    }

    public static boolean isZh() {
        return getIsCN();
    }

    private static int getLanguage() {
        // Before Hawk is built, or when nothing is stored, Chinese (0) is used.
        Integer language = Hawk.isBuilt() ? Hawk.get("language", 0) : Integer.valueOf(0);
        return language == null ? 0 : language;
    }
}
