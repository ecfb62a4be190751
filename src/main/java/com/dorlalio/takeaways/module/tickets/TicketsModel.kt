/*
 * Data source behind TicketsContract.Model for the ticket screens. Network methods create a
 * TicketsApiService through DorlaLioHttpManager on every call and return the raw ResponseBody
 * stream, leaving parsing to callers. Search history goes through the airport search record DAO of
 * the local database. saveSearchRecord starts work at once on GlobalScope and returns nothing,
 * while clearAllSearchRecord waits to delete until its Observable is subscribed.
 */
package com.dorlalio.takeaways.module.tickets

import com.blankj.utilcode.util.TimeUtils
import com.dorlalio.takeaways.app.DorlaLioApplication
import com.dorlalio.takeaways.bean.search.AirportSearchRecordItem
import com.dorlalio.takeaways.http.DorlaLioHttpManager
import com.dorlalio.takeaways.module.dao.DorlaLioDatabase
import com.dorlalio.takeaways.module.tickets.api.TicketsApiService
import com.dorlalio.takeaways.utils.toRequestBody

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class TicketsModel : TicketsContract.Model {

    override fun listCity(): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(TicketsApiService::class.java)
            .listCity()
    }

    override fun searchCity(name: String): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(TicketsApiService::class.java)
            .searchCity(name)
    }

    override fun getLowestFare(params: HashMap<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(TicketsApiService::class.java)
            .getLowestFare(params)
    }

    override fun querySearchRecord(): Observable<List<AirportSearchRecordItem>> {
        return DorlaLioDatabase.getInstance(DorlaLioApplication.getApplicationObj())
            .airportSearchRecordDao().querySearchRecord()
            .toObservable()
    }

    override fun saveSearchRecord(keyword: String) {
        GlobalScope.launch {
            // An existing record for the keyword is reused, and a new one is built only when none
            // is found. Either way the record gets the current time as createTime before it is
            // written back.
            var item = DorlaLioDatabase.getInstance(DorlaLioApplication.getApplicationObj()).airportSearchRecordDao().querySearchRecordByKeyword(keyword)
            if (item == null) {
                item = AirportSearchRecordItem()
                item.keyword=keyword
            }
            item.createTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            DorlaLioDatabase.getInstance(DorlaLioApplication.getApplicationObj()).airportSearchRecordDao().insertSearchRecord(item)
        }
    }

    override fun clearAllSearchRecord(): Observable<Boolean> {
        // The delete sits inside flatMap, so it runs on the subscribing thread at subscription
        // time, then true is emitted once. An exception from the delete reaches subscribers as an
        // error.
        return Observable.just(1).flatMap {
            DorlaLioDatabase.getInstance(DorlaLioApplication.getApplicationObj()).airportSearchRecordDao().deleteAllData()
            Observable.just(true)
        }
    }

    override fun listFlight(params: HashMap<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(TicketsApiService::class.java)
            .listFlight(params)
    }

    override fun listRecFlight(params: HashMap<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(TicketsApiService::class.java)
            .listRecFlight(params)
    }

    /**
     * The other request methods pass the map as it is, but this one converts params into a request
     * body first.
     */
    override fun saveGroupInfo(params: HashMap<String, Any>): Observable<ResponseBody> {
        return DorlaLioHttpManager.createService(TicketsApiService::class.java)
            .saveGroupInfo(params.toRequestBody())
    }
}
