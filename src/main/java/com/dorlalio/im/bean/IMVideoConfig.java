/*
 * Defines one constant, the default video file extension ".mp4".
 */
package com.dorlalio.im.bean;

/**
 * 视频类配置
 */

public class IMVideoConfig{

    public static final String DEFAULT_VIDEO = ".mp4";

}
