/*
 * Describes one local file to upload, and its remote address once uploaded. file_type picks image,
 * audio or video, and getFileName builds the upload name from a default name.
 */
package com.dorlalio.im.bean;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 待上传的文件(图片、语音、视频)
 */
public class IMChatFileBean {
    public String localFileUrl;//本地文件路径
    public Uri localFileUri;//本地文件uri
    public String httpFileUrl;//上传后的地址
    public Long duration = 0L;//语音或视频时长(毫秒)
    public int file_type = 1;// 1 图片 2 音频 3 视频
    public String path;//上传目录
    public String name;//上传文件名

    public boolean isVideo() {
        return file_type == 3;
    }

    /**
     * 文件名：本地文件有后缀时用其后缀，否则用默认名的后缀
     */
    public String getFileName(String defaultName) {
        // Prefers the path string and falls back to the URI's last segment. Example: local
        // "a/b/c.mp4" with default "voice.amr" gives "voice.mp4".
        String local = !TextUtils.isEmpty(localFileUrl) ? localFileUrl
                : (localFileUri != null ? localFileUri.getLastPathSegment() : null);
        if (!TextUtils.isEmpty(local) && !TextUtils.isEmpty(defaultName)) {
            int dot = local.lastIndexOf('.');
            int slash = local.lastIndexOf('/');
            int defaultDot = defaultName.lastIndexOf('.');
            // dot > slash ignores a dot inside a directory name, and dot < length - 1 ignores a
            // trailing dot. defaultDot > 0 needs a base name before the default's extension.
            if (dot > slash && dot < local.length() - 1 && defaultDot > 0) {
                return defaultName.substring(0, defaultDot) + local.substring(dot);
            }
        }
        return defaultName;
    }
}
