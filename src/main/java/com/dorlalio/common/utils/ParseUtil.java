package com.dorlalio.common.utils;

/**
 * Reads the older API's number and flag texts: strToDouble gives 0 for empty or unreadable text;
 * the VAT row shows for a rate above 0; the bad-weather row for the flag "1".
 */
public class ParseUtil {

    public static double strToDouble(String value) {
        try {
            // Null, empty or unreadable text is 0, so a VAT of "abc" hides the row.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean showVatView(String vat) {
        return strToDouble(vat) > 0;
    }

    public static boolean showBadWether(String badWeather) {
        // Only the exact text "1"; " 1", "true" or null hide the row.
        return "1".equals(badWeather);
    }
}
