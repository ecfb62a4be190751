/*
 * Retrofit call that fetches a file from a full URL and streams the body instead of reading it
 * into memory at once.
 */
package com.dorlalio.takeaways.module.common.download

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApiService {

    // 下载文件（完整地址）
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
