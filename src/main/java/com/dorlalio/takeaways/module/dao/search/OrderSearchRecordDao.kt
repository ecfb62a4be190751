/*
 * Room access to order search history in tb_search_order_record: add entries, observe all of them,
 * find one by exact name, or clear the table.
 */
package com.dorlalio.takeaways.module.dao.search

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorlalio.takeaways.bean.search.OrderSearchRecordItem
import io.reactivex.rxjava3.core.Flowable

@Dao
interface OrderSearchRecordDao {

    @Insert
    fun insertSearchRecord(searchRecordItem: OrderSearchRecordItem)

    /**
     * Room emits the whole list again whenever this table changes.
     */
    @Query("select * from tb_search_order_record")
    fun querySearchRecord(): Flowable<List<OrderSearchRecordItem>>

    /**
     * Returns null when no row has exactly this name.
     */
    @Query("select * from tb_search_order_record where name = :keyword")
    fun querySearchRecordByKeyword(keyword: String): OrderSearchRecordItem?

    @Query("delete from tb_search_order_record")
    fun deleteAllData()
}
