/*
 * Retrofit declaration of one POST that uploads push info for a device OS, returning the raw
 * response body as an RxJava Observable.
 */
package com.dorlalio.takeaways.module.push

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface PushApiService {

    /**
     * The os argument fills the {os} path segment; the body is sent unchanged.
     */
    @Headers("NewBaseUrl:https://my.service.example")
    @POST("/1.0/user/devices/{os}/pushinfo")
    fun initPushInfo(@Path("os") os: String, @Body body: RequestBody): Observable<ResponseBody>
}
