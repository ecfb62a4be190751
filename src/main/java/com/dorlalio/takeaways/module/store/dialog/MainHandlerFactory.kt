/*
 * Builds a Handler on the calling thread's Looper, whichever thread that is.
 */
package com.dorlalio.takeaways.module.store.dialog

import android.os.Handler
import android.os.Looper

object MainHandlerFactory: () -> Handler {

    override fun invoke(): Handler {
        // Throws if the calling thread has no Looper.
        return Handler(Looper.myLooper()!!)
    }
}
