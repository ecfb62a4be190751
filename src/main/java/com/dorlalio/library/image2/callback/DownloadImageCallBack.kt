/*
 * Callback that receives a downloaded Bitmap, which may be null.
 */
package com.dorlalio.library.image2.callback

import android.graphics.Bitmap

interface DownloadImageCallBack {

    fun callBack(resource: Bitmap?)

}
