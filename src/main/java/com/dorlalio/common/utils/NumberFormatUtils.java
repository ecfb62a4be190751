package com.dorlalio.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money and rate text of the older classes: getInstance formats an amount in dollars with two
 * decimals ("$12.50"); getPercentNum gives a rate without trailing zeros ("10.00" -> "10") or an
 * amount in dollars with the given number of decimals; parseKHR rounds riel to the nearest 100.
 */
public class NumberFormatUtils {

    public static NumberFormat getInstance() {
        // Locale.US gives the "$" sign and a point for decimals.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        return nf;
    }

    public static String getPercentNum(String value) {
        // stripTrailingZeros turns "10.00" into 1E+1; toPlainString writes it back as "10".
        return toBigDecimal(value).stripTrailingZeros().toPlainString();
    }

    public static String getPercentNum(String value, int digits) {
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        // A negative digit count is taken as 0: "12.5" with -1 shows "$12" or "$13" after
        // rounding.
        nf.setMinimumFractionDigits(Math.max(digits, 0));
        nf.setMaximumFractionDigits(Math.max(digits, 0));
        return nf.format(toBigDecimal(value));
    }

    public static int parseKHR(int khr) {
        // Rounds half up on hundreds: 12350 becomes 12400, 12349 becomes 12300, -150 becomes -200.
        return new BigDecimal(khr).divide(new BigDecimal(100), 0, RoundingMode.HALF_UP).intValue() * 100;
    }

    private static BigDecimal toBigDecimal(String value) {
        try {
            // Null, empty or unreadable text gives 0, so none of these methods throws on its
            // input.
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
