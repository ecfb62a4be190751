/*
 * String equality in which null or empty inputs never count as equal.
 */
package com.dorlalio.common;

import android.text.TextUtils;

public class EStrUtils {

    public static boolean isEquals(String s1, String s2) {
        return !TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && s1.equals(s2);
    }
}
