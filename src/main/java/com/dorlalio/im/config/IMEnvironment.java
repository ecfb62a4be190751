package com.dorlalio.im.config;

/**
 * IM 环境
 */
public enum IMEnvironment {

    /**
     *  开发环境
     */
    DEV,

    /**
     * HK环境
     */
    HK,

    /**
     * 生产环境
     */
    RELEASE
}
