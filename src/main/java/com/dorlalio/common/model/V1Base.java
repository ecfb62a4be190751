/*
 * Minimal reply base with an integer status code and message text.
 */
package com.dorlalio.common.model;

public class V1Base {

    public int status;
    public String msg;


}
