/*
 * Turns a DownloadInfo into an Observable<File>. A missing URL gives an error Observable, and an
 * existing target may be returned at once. Otherwise the service's body stream is copied to disk
 * inside map, so the write happens on whatever thread the caller subscribes on.
 */
package com.dorlalio.takeaways.module.common.download

import com.dorlalio.takeaways.bean.common.DownloadInfo
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.http.ServicesException
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException

/**
 * Downloads a file to DownloadInfo.saveFilePath/saveFileName and emits the saved file. A file
 * already there is kept and emitted unless reDownloadWhenExists is set.
 */
class DownloadModel {

    fun download(downloadInfo: DownloadInfo): Observable<File> {
        val url = downloadInfo.downloadUrl
        if (url.isNullOrEmpty()) {
            return Observable.error(ServicesException(-1, "no download url"))
        }
        val dir = File(downloadInfo.saveFilePath ?: "")
        // Without a saveFileName the last URL path segment is used, e.g. ".../files/a.apk" gives
        // "a.apk".
        val file = File(dir, downloadInfo.saveFileName ?: url.substringAfterLast('/'))
        if (file.exists() && !downloadInfo.reDownloadWhenExists) {
            return Observable.just(file)
        }
        return DorlaLioHttpManager.createService(DownloadApiService::class.java)
            .download(url)
            .map { body ->
                dir.mkdirs()
                // Writing to "<name>.part" first means the target name only appears after the copy
                // has finished and the rename has succeeded.
                val part = File(dir, file.name + ".part")
                body.byteStream().use { input ->
                    part.outputStream().use { output -> input.copyTo(output) }
                }
                // If the rename fails, the partial file is removed and the IOException reaches the
                // subscriber as an error.
                if (!part.renameTo(file)) {
                    part.delete()
                    throw IOException("cannot move download to ${file.path}")
                }
                file
            }
    }
}
