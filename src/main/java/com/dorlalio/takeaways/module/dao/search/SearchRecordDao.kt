/*
 * Room access to search history kept per uid in tb_search_record: add entries, observe or clear
 * one uid's rows, or find one by name within that uid.
 */
package com.dorlalio.takeaways.module.dao.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import io.reactivex.rxjava3.core.Flowable

@Dao
interface SearchRecordDao {

    @Insert
    fun insertSearchRecord(searchRecordItem: SearchRecordItem)

    /**
     * A null uid matches no rows, because SQL's = NULL is never true.
     */
    @Query("select * from tb_search_record where uid = :uid")
    fun querySearchRecord(uid: Int?): Flowable<List<SearchRecordItem>>

    /**
     * Both name and uid must match, and the result is null when no row does.
     */
    @Query("select * from tb_search_record where name = :keyword and uid = :uid")
    fun querySearchRecordByKeyword(keyword: String,uid: Int?): SearchRecordItem?

    @Query("delete from tb_search_record where uid = :uid")
    fun deleteAllData(uid: Int?)
}
