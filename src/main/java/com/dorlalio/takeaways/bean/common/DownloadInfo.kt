package com.dorlalio.takeaways.bean.common

/** A file to download: from where, into which folder and file, and whether to fetch it again when present. */
class DownloadInfo {
    var downloadUrl: String? = null
    var saveFilePath: String? = null
    var saveFileName: String? = null
    /**
     * Defaults to false, so a file already present is not fetched again.
     */
    var reDownloadWhenExists: Boolean = false
}
