/*
 * Room access to airport search history in tb_search_airport_record: add entries, observe all of
 * them, find one by exact name, or clear the table.
 */
package com.dorlalio.takeaways.module.dao.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorlalio.takeaways.bean.search.AirportSearchRecordItem
import io.reactivex.rxjava3.core.Flowable

@Dao
interface AirportSearchRecordDao {

    @Insert
    fun insertSearchRecord(searchRecordItem: AirportSearchRecordItem)

    /**
     * Room emits the whole list again whenever this table changes.
     */
    @Query("select * from tb_search_airport_record")
    fun querySearchRecord(): Flowable<List<AirportSearchRecordItem>>

    /**
     * Returns null when no row has exactly this name.
     */
    @Query("select * from tb_search_airport_record where name = :keyword")
    fun querySearchRecordByKeyword(keyword: String): AirportSearchRecordItem?

    @Query("delete from tb_search_airport_record")
    fun deleteAllData()
}
