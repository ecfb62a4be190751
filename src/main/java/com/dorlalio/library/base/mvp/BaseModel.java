package com.dorlalio.library.base.mvp;

/**
 * MVP 的 Model：各模块的数据接口继承它。
 */
public interface BaseModel {
}
