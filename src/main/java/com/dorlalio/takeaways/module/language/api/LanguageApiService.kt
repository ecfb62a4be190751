/*
 * Declares the Retrofit endpoints for languages: a GET for the available locales and a PUT that
 * sends the user's chosen language as a raw body, tagged with a NewBaseUrl header.
 */
package com.dorlalio.takeaways.module.language.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface LanguageApiService {

    //语言列表
    @GET("/1.0/config/locale")
    fun requestLanguageList(): Observable<ResponseBody>

    //修改用户语言
    @Headers("NewBaseUrl:https://user.service.example")
    @PUT("/1.0/user/lang")
    fun updateUserLanguage(@Body body: RequestBody): Observable<ResponseBody>
}
