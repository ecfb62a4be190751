/*
 * A generic callback contract whose one method receives two strings.
 */
package com.dorlalio.common.utils;

public interface JsonConvert<T> {
    void convert(String s1, String s2);
}
