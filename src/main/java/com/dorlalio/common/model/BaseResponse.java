/*
 * Generic reply: error and message strings plus a typed data payload.
 */
package com.dorlalio.common.model;

public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;
}
