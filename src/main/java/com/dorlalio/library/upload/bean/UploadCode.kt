/*
 * Holds the string codes that UploadManager writes into uploadErrorCodeStr when an upload fails or
 * throws.
 */
package com.dorlalio.library.upload.bean

class UploadCode {
    companion object{
        const val UPLOAD_SOCKET_TIMEOUT_CODE = "408100"
        const val UPLOAD_SOCKET_NULL = "408101"
        const val UPLOAD_EXCEPTION_CODE = "408102"
        const val UPLOAD_EXCEPTION_STREAM_CLOSE = "408103"
        const val UPLOAD_SERVICE_EXCEPTION_CODE = "408104"
    }
}
