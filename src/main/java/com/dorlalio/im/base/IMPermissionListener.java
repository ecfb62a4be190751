/*
 * Permission callback that calls onGranted on success and onDenied with the refused permission
 * names.
 */
package com.dorlalio.im.base;

public interface IMPermissionListener {
    void onGranted();
    void onDenied(String[] forbiddenPermissions);
}
