package com.dorlalio.takeaways.module.message.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All calls return the raw ResponseBody, so callers parse the JSON themselves.
 */
interface MessageApi {

    @GET("/1.0/notice/message/unread")
    fun requestMsgUnreadNum(): Observable<ResponseBody>

    @PATCH("/1.0/notice/message/{message_id}")
    fun setMessageRead(
        @Path("message_id") messageId: Int,
        @Query("category") category: Int,
        @Query("create_time") createTime: Long,
    ): Observable<ResponseBody>

    @GET("/1.1/notice/message")
    fun listCategoryMessage(): Observable<ResponseBody>

    /**
     * Paging uses a cursor made of the last item's id and create time, not a page number. Pages
     * hold 20 items by default.
     */
    @GET("/1.1/notice/message/list")
    fun listMessage(
        @Query("category") category: Int,
        @Query("last_id") lastId: Int,
        @Query("last_create_time") lastCreateTime: Long,
        @Query("per_page") perPage: Int = 20,
    ): Observable<ResponseBody>

    @HTTP(method = "DELETE", path = "/1.0/notice/message", hasBody = true)
    fun deleteMessage(@Body body: RequestBody): Observable<ResponseBody>
}
