/*
 * Declares one Retrofit call that POSTs a single multipart file part to the uploaders path, with
 * fixed headers, and returns the raw response body as an Observable.
 */
package com.dorlalio.takeaways.module.common.upload

import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadApiService {

    @Headers("NewBaseUrl:https://upload.example", "READ_TIMEOUT:120000", "CONNECT_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    @Multipart
    @POST("uploaders")
    fun upload(@Part filesPart: MultipartBody.Part): Observable<ResponseBody>
}
