/*
 * Callback receiving bytes read so far, total length and a done flag per URL.
 */
package com.dorlalio.library.network

interface ProgressResponseListener {
    fun progress(url: String?,  progress: Long,  contentLong: Long, done: Boolean, obj: Any?)
}
