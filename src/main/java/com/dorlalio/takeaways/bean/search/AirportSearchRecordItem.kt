package com.dorlalio.takeaways.bean.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An airport or city the user searched for when booking a ticket, kept on the device. */
@Entity(tableName = "tb_search_airport_record")
class AirportSearchRecordItem {
    /**
     * Null until Room assigns it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
    /**
     * Stored in the name column; SQL must use name, not keyword.
     */
    @ColumnInfo(name = "name")
    var keyword: String? = null
    /** "yyyy-MM-dd HH:mm:ss". */
    @ColumnInfo(name = "create_time")
    var createTime: String? = null
}
