package com.dorlalio.im.bean;

import java.io.Serializable;

/**
 * 接口返回数据(metadata)的基类
 */
public class DefaultResult implements Serializable {
}
