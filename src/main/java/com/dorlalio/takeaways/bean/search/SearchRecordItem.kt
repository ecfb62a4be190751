package com.dorlalio.takeaways.bean.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A search the user made, kept on the device per user (uid; null when signed out). */
@Entity(tableName = "search_record")
class SearchRecordItem {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
    var keyword: String? = null
    /**
     * Signed-out searches have a null uid; match them with IS NULL, since = NULL matches nothing.
     */
    var uid: Int? = null
    /** "yyyy-MM-dd HH:mm:ss", so text order is time order. */
    @ColumnInfo(name = "create_time")
    var createTime: String? = null
}
