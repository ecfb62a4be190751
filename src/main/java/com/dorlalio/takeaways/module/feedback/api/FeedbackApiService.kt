package com.dorlalio.takeaways.module.feedback.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// 反馈 / 投诉
interface FeedbackApiService {

    // 提交反馈或投诉
    @POST("/1.0/feedback/feedback")
    fun sendFeedback(@Body body: RequestBody): Observable<ResponseBody>

    // 反馈历史
    @GET("/1.0/feedback/feedback/list/index")
    fun listFeedbackHistory(@QueryMap params: Map<String, String>): Observable<ResponseBody>

    // 反馈详情
    @GET("/1.0/feedback/feedback/list/info")
    fun getFeedbackInfo(@Query("id") id: String): Observable<ResponseBody>
}
