/*
 * Holds only the addr_id string returned for an address.
 */
package com.dorlalio.common.model;

/**
 * description ：AddressResult
 */
public class Data_AddressResult {
    public String addr_id;
}
