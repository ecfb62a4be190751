/*
 * Extends SharedResponse with a private Data_AddressResult payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_AddressResult extends SharedResponse implements Serializable {
    private Data_AddressResult data;

}
