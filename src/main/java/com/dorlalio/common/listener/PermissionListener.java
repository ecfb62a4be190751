package com.dorlalio.common.listener;

import java.util.List;

/**
 * 权限申请监听器。
 */
public interface PermissionListener {
    /**
     * 权限申请到后执行。
     */
    void onGranted();

    /**
     * 权限被拒绝后执行。
     *
     * @param deniedPermissions 被拒绝的权限的列表。
     */
    void onDenied(List<String> deniedPermissions);
}
