/*
 * Declares the Retrofit endpoints for sign-in, registration, password and mobile changes,
 * third-party account binding, promoter invites and logout. Each returns an Observable of the raw
 * ResponseBody, so nothing is sent until subscription and parsing and status checks fall to the
 * caller. Every method carries a NewBaseUrl header naming a host, but Retrofit only sends it as an
 * ordinary request header, so any switch of host rests on the client that builds this interface.
 * Paths begin with a slash, which Retrofit resolves from the root of the base URL's host, dropping
 * any path in the base URL.
 */
package com.dorlalio.takeaways.module.login.api

import io.reactivex.rxjava3.core.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LoginApiService {
    /**
     * Each map entry becomes one query parameter, URL-encoded by Retrofit; an empty map sends the
     * path with no query string.
     */
    @Headers("NewBaseUrl: https://my.takeout.example")
    @GET("/1.0/user/authorize/app")
    fun authorization(@QueryMap params: HashMap<String, String>): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @GET("/1.0/user/authorizeclient")
    fun authorizationInfo(@Query("client_id") client_id: String): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/login")
    fun login(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/login/captcha")
    fun captchaLogin(@Body body: RequestBody): Observable<ResponseBody>

    /**
     * The mobile number is URL-encoded into the path segment, so a slash in the value cannot split
     * the path.
     */
    @Headers("NewBaseUrl: https://my.takeout.example")
    @GET("/1.0/user/mobile/{mobile}")
    fun exist(@Path("mobile") mobile: String): Observable<ResponseBody>

    /**
     * This path is shared with postPassword and putPassword; only the HTTP verb tells the three
     * calls apart on the server.
     */
    @Headers("NewBaseUrl: https://my.takeout.example")
    @PATCH("/1.0/user/password")
    fun patchPassword(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @PUT("/1.0/user/mobile")
    fun changeMobile(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/password")
    fun postPassword(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @PUT("/1.0/user/password")
    fun putPassword(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/login/1/register")
    fun register(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/tokenswap")
    fun transferToken(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/oauth")
    fun thirdLogin(@Body body: RequestBody): Observable<ResponseBody>

    //第三方账号绑定
    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/oauth/{bind}/bind")
    fun thirdLoginBind(@Path("bind") bind: String, @Body body: RequestBody): Observable<ResponseBody>

    //第三方账号绑定手机号码
    @Headers("NewBaseUrl: https://my.takeout.example")
    @POST("/1.0/user/oauth/{bind}/bind_mobile")
    fun thirdBind(@Path("bind") bind: String, @Body body: RequestBody): Observable<ResponseBody>

    /**
     * Annotation order does not matter to Retrofit; like logout, this DELETE sends no body.
     */
    @DELETE("/1.0/user/oauth/{bind_type}")
    @Headers("NewBaseUrl: https://my.takeout.example")
    fun unbind(@Path("bind_type") bind: String): Observable<ResponseBody>

    /**
     * Unlike the other calls, this one names the pt host in its header.
     */
    @Headers("NewBaseUrl: https://pt.takeout.example")
    @POST("/promoter/store/invite")
    fun invite(@Body body: RequestBody): Observable<ResponseBody>

    @Headers("NewBaseUrl: https://my.takeout.example")
    @DELETE("/1.0/user/logout")
    fun logout(): Observable<ResponseBody>
}
