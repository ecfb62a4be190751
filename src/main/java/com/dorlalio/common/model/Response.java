/*
 * Carries error and message strings and a Data payload, and is Serializable.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class Response  implements Serializable {

    public String error;
    public String message;
    public Data data;




}
