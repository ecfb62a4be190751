package com.dorlalio.takeaways.model;

/**
 * The outcome flag data.code is read from a nested object.
 */
public class V1Response {

    /**
     * status : 1
     * msg : 退出成功
     * data : {"code":true}
     */

    public int status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * code : true
         */

        public boolean code;

    }

}
