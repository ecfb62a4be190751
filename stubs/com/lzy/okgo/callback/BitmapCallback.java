// Stand-in for OkGo 2.x's BitmapCallback (see com.lzy.okgo.OkGo): the answer's body decoded as a
// picture.
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertSuccess(Response response) throws Exception {
        if (response.body() == null) throw new IllegalStateException("empty body");
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) throw new IllegalStateException("not a picture");
        return bitmap;
    }
}
