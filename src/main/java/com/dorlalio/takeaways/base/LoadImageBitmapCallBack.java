/*
 * Callback that receives either a loaded Bitmap or a bare failure signal with no details.
 */
package com.dorlalio.takeaways.base;

import android.graphics.Bitmap;

public interface LoadImageBitmapCallBack {
    void success(Bitmap bitmap);
    void fail();
}
