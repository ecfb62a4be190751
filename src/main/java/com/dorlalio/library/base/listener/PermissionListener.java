package com.dorlalio.library.base.listener;

/**
 * 权限申请监听器：与 com.dorlalio.common.listener.PermissionListener 是同一个回调
 * (onGranted / onDenied)，这里沿用它。
 */
public interface PermissionListener extends com.dorlalio.common.listener.PermissionListener {
}
