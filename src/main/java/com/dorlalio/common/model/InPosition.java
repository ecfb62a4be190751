/*
 * Extends SharedResponse with show_cod, which is meant to be compared against the constants "1"
 * and "0" declared here.
 */
package com.dorlalio.common.model;

public class InPosition extends SharedResponse {
    public static final String NEAR_SUPPORT_CASH_ON_DELIVERY = "1";
    public static final String NO_NEAR_NOT_CASH_ON_DELIVERY = "0";
    public String show_cod;
}
