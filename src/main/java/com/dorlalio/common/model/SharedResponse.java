/*
 * Base for replies carrying error and message strings; subclasses add a typed data field.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * Common response structure
 */
public class SharedResponse implements Serializable{
    public String error;
    public String message;
}
