package com.dorlalio.takeaways.bean.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A search in the user's orders, kept on the device. */
@Entity(tableName = "tb_search_order_record")
class OrderSearchRecordItem {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
    /**
     * Stored in column name, so queries use name rather than keyword.
     */
    @ColumnInfo(name = "name")
    var keyword: String? = null
    /** "yyyy-MM-dd HH:mm:ss". */
    @ColumnInfo(name = "create_time")
    var createTime: String? = null
}
