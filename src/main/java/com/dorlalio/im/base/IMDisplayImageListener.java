/*
 * Callback passed to IMImageDisplayModule.displayImage; its single method signals that the
 * resource is ready.
 */
package com.dorlalio.im.base;

public interface IMDisplayImageListener {

    void onResourceReady();
}
