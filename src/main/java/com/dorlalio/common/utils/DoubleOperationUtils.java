package com.dorlalio.common.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding: 25.5 - 20.0 gives 5.5.
 */
public class DoubleOperationUtils {

    public static double subDouble(double a, double b) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 25.5 - 20.0 gives
        // exactly 5.5.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
