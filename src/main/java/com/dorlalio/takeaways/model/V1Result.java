package com.dorlalio.takeaways.model;

/**
 * status and msg wrap a payload whose type T each caller chooses.
 */
public class V1Result<T> {


    /**
     * status : 1
     * msg : OK
     * data : {"code":"86","password":"<password>","username":"00000000"}
     */

    public int status;
    public String msg;
    public T data;


}
