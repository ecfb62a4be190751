/*
 * Lets a request pick a different base URL per call: newCall reads the NewBaseUrl header, asks the
 * subclass's getNewUrl for a replacement HttpUrl, and hands the rewritten or untouched request to
 * the delegate, which setCallFactory must set before the first call.
 */
package com.dorlalio.library.network

abstract class CallFactoryProxy : okhttp3.Call.Factory {

    companion object {
        const val NEW_BASE_URL = "NewBaseUrl"
    }

    private var delegate: okhttp3.Call.Factory? = null

    fun setCallFactory(delegate: okhttp3.Call.Factory) {
        this.delegate = delegate
    }

    override fun newCall(request: okhttp3.Request): okhttp3.Call {
        val newUrl = request.header(NEW_BASE_URL)
        var url: okhttp3.HttpUrl? = null
        if (newUrl != null) {
            url = getNewUrl(newUrl, request)
        }
        if (url != null) {
            return delegate!!.newCall(request.newBuilder().url(url).build())
        }
        return delegate!!.newCall(request)
    }

    abstract fun getNewUrl(
        url: String?, request: okhttp3.Request?
    ): okhttp3.HttpUrl?
}
