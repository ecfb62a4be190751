/*
 * Generic response holder: string error and message plus a typed data payload.
 */
package com.dorlalio.common.utils;

public class BaseStrResponse<T> {
    public String error;
    public String message;
    public T data;
}
