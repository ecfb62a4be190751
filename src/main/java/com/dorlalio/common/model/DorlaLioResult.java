package com.dorlalio.common.model;

import java.io.Serializable;

/**
 * A response of the older API with its data: the v1/v2 paths answer with status (1 success) and
 * msg, the BASE_URL path with error ("0" success) and message.
 */
public class DorlaLioResult<T> implements Serializable {
    public int status;
    public String msg;
    public String error;
    public String message;
    public String content;
    public T data;

    public boolean isSuccess() {
        // status 1 or error exactly "0" counts. An answer with neither, such as status 0 and a
        // null error, fails.
        return status == 1 || "0".equals(error);
    }

    /**
     * The text that tells why it failed, whichever form the answer had.
     */
    public String getErrorMsg() {
        // An empty msg falls back to message, which may itself be null.
        return msg != null && !msg.isEmpty() ? msg : message;
    }
}
