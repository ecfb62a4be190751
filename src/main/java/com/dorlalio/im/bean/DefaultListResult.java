/*
 * Shared paging fields for list results, boxed so absent values stay null.
 */
package com.dorlalio.im.bean;

public class DefaultListResult {
    public Integer current;
    public Integer pages;
    public Integer size;
    public Integer total;
}
