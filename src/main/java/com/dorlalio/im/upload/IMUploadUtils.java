/*
 * Supplies fixed relative folder prefixes for image, voice and video uploads, each ending with a
 * slash.
 */
package com.dorlalio.im.upload;

/**
 * 上传文件的目录
 */
public class IMUploadUtils {

    public static String buildImageUploadPath() {
        return "im/image/";
    }

    public static String buildVoiceUploadPath() {
        return "im/voice/";
    }

    public static String buildVideoUploadPath() {
        return "im/video/";
    }
}
