package com.dorlalio.takeaways.module.update

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Sends the platform name and the version name; the body comes back raw for the observer to parse.
 */
interface UpdateApiService {

    /**
     * API版本检测 (DorlaLioApiUrl.UPDATE_VERSION): the server compares the client's version and
     * answers whether a newer one is out (UpdateBean.cal_upgrade).
     */
    @GET("/1.0/config/appversion/{os}")
    fun requestVersionInfo(
        @Path("os") os: String,
        @Query("version") version: String
    ): Observable<ResponseBody>
}
