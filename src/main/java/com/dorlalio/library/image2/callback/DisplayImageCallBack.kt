/*
 * Base class for image display callbacks; both hooks return false unless overridden.
 */
package com.dorlalio.library.image2.callback

abstract class DisplayImageCallBack {

    open fun onResourceReady(): Boolean {
        return false
    }

    open fun onLoadFailed(): Boolean {
        return false
    }

}
