/*
 * Event wrapper that pairs a message string and a type string with a typed payload; TYPE_LANGUAGE
 * is one such type value.
 */
package com.dorlalio.common.model;

/**
 * description ：事件分发
 */
public class BaseEvent<T> {
    public static final String TYPE_LANGUAGE = "TYPE_LANGUAGE";
    public String msg;
    public String type;
    public T data;

    public BaseEvent() {
    }

    public BaseEvent(String msg, String type, T data) {
        this.msg = msg;
        this.type = type;
        this.data = data;
    }


}
