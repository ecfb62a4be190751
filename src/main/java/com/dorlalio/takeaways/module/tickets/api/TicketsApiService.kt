package com.dorlalio.takeaways.module.tickets.api

import com.dorlalio.takeaways.http.DorlaLioApiUrl
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 机票接口：城市、航班、订单、常用乘机人；每个调用返回原始响应体，由调用方解析。
 */
interface TicketsApiService {

    /** 支持的城市（机场）列表 */
    @GET(DorlaLioApiUrl.TICKETS_CITY)
    fun listCity(): Observable<ResponseBody>

    /** 城市（机场）搜索 */
    @GET(DorlaLioApiUrl.TICKETS_CITY_SEARCH)
    fun searchCity(@Query("name") name: String): Observable<ResponseBody>

    /** 航班列表 */
    @GET(DorlaLioApiUrl.TICKETS_FLIGHT_LIST)
    fun listFlight(@QueryMap params: HashMap<String, Any>): Observable<ResponseBody>

    /** 热门推荐航线 */
    @GET(DorlaLioApiUrl.TICKETS_REC_FLIGHT_LIST)
    fun listRecFlight(@QueryMap params: HashMap<String, Any>): Observable<ResponseBody>

    /** 日历上每天的最低票价 */
    @GET(DorlaLioApiUrl.TICKETS_LOWEST_FARE)
    fun getLowestFare(@QueryMap params: HashMap<String, Any>): Observable<ResponseBody>

    /** 保存团队信息 */
    @POST(DorlaLioApiUrl.TICKETS_SAVE_GROUP_INFO)
    fun saveGroupInfo(@Body body: RequestBody): Observable<ResponseBody>

    /** 流转列表（首页的指南） */
    @GET(DorlaLioApiUrl.TICKETS_LINK_LIST)
    fun getLinkList(): Observable<ResponseBody>

    /** 国籍列表 */
    @GET(DorlaLioApiUrl.TICKETS_NATIONALITY_LIST)
    fun listNationality(): Observable<ResponseBody>

    /** 航班价格检查 */
    @POST(DorlaLioApiUrl.TICKETS_ORDER_CHECK_PRICE)
    fun checkPrice(@Body body: RequestBody): Observable<ResponseBody>

    /** 订单预订（提交订单） */
    @POST(DorlaLioApiUrl.TICKETS_ORDER_RESERVATION)
    fun reservation(@Body body: RequestBody): Observable<ResponseBody>

    /** 订单列表 */
    @GET(DorlaLioApiUrl.TICKETS_ORDER_LIST)
    fun listOrder(@QueryMap params: HashMap<String, Any>): Observable<ResponseBody>

    /** 订单详情 */
    @GET(DorlaLioApiUrl.TICKETS_ORDER_DETAILS)
    fun getOrderDetail(@Query("order_no") orderNo: String): Observable<ResponseBody>

    /** 取消订单 */
    @POST(DorlaLioApiUrl.TICKETS_ORDER_CANCEL)
    fun cancelOrder(@Body body: RequestBody): Observable<ResponseBody>

    /** 常用乘机人列表 */
    @GET(DorlaLioApiUrl.TICKETS_TOP_PASSENGER)
    fun listPassenger(): Observable<ResponseBody>

    /** 常用乘机人详情 */
    @GET(DorlaLioApiUrl.TICKETS_TOP_PASSENGER_DETAILS)
    fun getPassenger(@Path("id") id: Int): Observable<ResponseBody>

    /** 新增或修改常用乘机人 */
    @POST(DorlaLioApiUrl.TICKETS_TOP_PASSENGER_SAVE)
    fun savePassenger(@Body body: RequestBody): Observable<ResponseBody>

    /** 删除常用乘机人 */
    @POST(DorlaLioApiUrl.TICKETS_TOP_PASSENGER_DELETE)
    fun deletePassenger(@Body body: RequestBody): Observable<ResponseBody>
}
