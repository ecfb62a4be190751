/*
 * Holds one upload task from start to end. The caller sets the source Uri, the target directory
 * and name, and an optional watermark. The uploader then records either the url through
 * setSuccessStatus, or an error code, a code string and a message. uploadSuccess starts false,
 * only setSuccessStatus sets it true, and nothing here sets it back. getKnowErrorCode sorts the
 * code string into the locally known failure codes.
 */
package com.dorlalio.library.upload.bean;

import android.net.Uri;

/**
 * 一个上传项：上传前填 file、path（目录）、name（文件名）、waterMark；
 * 上传后成功时 url 为文件地址，失败时 uploadErrorCode / uploadErrorCodeStr / uploadErrorMessage 为原因。
 */
public class UploadBean {

    private Uri file;
    private String path;
    private String name;
    private WaterMarkBean waterMark;
    private Object obj;

    private String url;
    private boolean uploadSuccess;
    /**
     * The numeric code and uploadErrorCodeStr are set separately, and neither setter changes
     * uploadSuccess.
     */
    private int uploadErrorCode;
    private String uploadErrorCodeStr;
    private String uploadErrorMessage;

    public Uri getFile() {
        return file;
    }

    public void setFile(Uri file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WaterMarkBean getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(WaterMarkBean waterMark) {
        this.waterMark = waterMark;
    }

    /**
     * 调用方附带的数据，上传不使用。
     */
    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 标记上传成功并清除错误信息。
     */
    public void setSuccessStatus() {
        // The error fields are cleared so that a bean retried after a failure carries no leftover
        // error next to the success flag.
        uploadSuccess = true;
        uploadErrorCode = 0;
        uploadErrorCodeStr = null;
        uploadErrorMessage = null;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public int getUploadErrorCode() {
        return uploadErrorCode;
    }

    public void setUploadErrorCode(int uploadErrorCode) {
        this.uploadErrorCode = uploadErrorCode;
    }

    public String getUploadErrorCodeStr() {
        return uploadErrorCodeStr;
    }

    public void setUploadErrorCodeStr(String uploadErrorCodeStr) {
        this.uploadErrorCodeStr = uploadErrorCodeStr;
    }

    public String getUploadErrorMessage() {
        return uploadErrorMessage;
    }

    public void setUploadErrorMessage(String uploadErrorMessage) {
        this.uploadErrorMessage = uploadErrorMessage;
    }

    /**
     * 本地已知的失败码（UploadCode 中的值），其它情况为 null。
     */
    public String getKnowErrorCode() {
        // This guard comes first because a Java switch on a null String throws
        // NullPointerException.
        if (uploadErrorCodeStr == null) {
            return null;
        }
        // Codes match by string equality. Any code string other than the five constants below
        // gives null, the same as no code.
        switch (uploadErrorCodeStr) {
            case UploadCode.UPLOAD_SOCKET_TIMEOUT_CODE:
            case UploadCode.UPLOAD_SOCKET_NULL:
            case UploadCode.UPLOAD_EXCEPTION_CODE:
            case UploadCode.UPLOAD_EXCEPTION_STREAM_CLOSE:
            case UploadCode.UPLOAD_SERVICE_EXCEPTION_CODE:
                return uploadErrorCodeStr;
            default:
                return null;
        }
    }
}
