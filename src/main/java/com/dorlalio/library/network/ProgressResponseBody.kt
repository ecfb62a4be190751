/*
 * Wraps a response body so each read of its stream reports the running byte count, the total
 * length and end of stream to a listener, tagged with the request URL; length and type pass
 * through from the wrapped body.
 */
package com.dorlalio.library.network

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

open class ProgressResponseBody constructor(var request: Request, responseBody: ResponseBody?, progressResponseListener: ProgressResponseListener?) : ResponseBody() {

    var responseBody: ResponseBody = responseBody!!

    var progressResponseListener: ProgressResponseListener? = null

    init {
        this.progressResponseListener = progressResponseListener
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType() = responseBody.contentType()

    private var bufferedSource: BufferedSource? = null

    override fun source(): BufferedSource {
        // The counting source is built once and cached, so the count continues across repeated
        // source() calls.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source())?.let { source ->
                source.buffer()
            }
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead: Long = 0
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                // Example: for length 1000, reads of 400 and 600 then -1 report 400/1000 false,
                // 1000/1000 false, then 1000/1000 true; contentLength is -1 when unknown.
                progressResponseListener?.progress(request.url.toString(), totalBytesRead, responseBody.contentLength(), bytesRead == -1L, null)
                return bytesRead
            }
        }
    }
}
