/*
 * Extends SharedResponse with a Data_AddAddress payload named data.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response_ConsigneeAddressActivity extends SharedResponse implements Serializable {
    public Data_AddAddress data;
}
