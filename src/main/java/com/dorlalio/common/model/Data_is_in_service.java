package com.dorlalio.common.model;

/**
 * data is the text "true", not a boolean, so compare it as a string. error "0" appears together
 * with a true result.
 */
public class Data_is_in_service {

    /**
     * message :
     * data : true
     * error : 0
     */

    public String message;
    public String data;
    public String error;

}
