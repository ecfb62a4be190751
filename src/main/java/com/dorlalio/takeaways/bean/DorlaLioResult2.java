package com.dorlalio.takeaways.bean;

/**
 * A parsed answer of the backend (see bean.http.HttpResultBuilder): on success the data, else the
 * error code and message.
 */
public class DorlaLioResult2<T> {
    private boolean success;
    private T data;
    private Integer errorCode;
    private String errorMessage;

    /**
     * The no-arg constructor leaves success false. There are no setters, so values are fixed once
     * constructed.
     */
    public DorlaLioResult2() {
    }

    public DorlaLioResult2(boolean success, T data, Integer errorCode, String errorMessage) {
        this.success = success;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * May be null on success too, as for an empty body.
     */
    public T getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
