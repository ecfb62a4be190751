// Stand-in for AGConnect's LazyInputStream (com.huawei.agconnect.config), not served here: a config
// stream that get opens only when it is wanted.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {

    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}
