package com.dorlalio.takeaways.module.dao.report

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dorlalio.takeaways.bean.report.ReportRecordItem

@Dao
interface ReportRecordDao {

    @Insert
    fun insertReportRecord(reportRecordItem: ReportRecordItem)

    /**
     * Returns only rows for this uid, and an empty list when there are none. A null uid returns
     * every row.
     */
    @Query("select * from tb_report_record where uid = :uid")
    fun queryReportRecord(uid: String?): List<ReportRecordItem>

    /**
     * Removes only this uid's records; other users' rows stay. A null uid removes every row.
     */
    @Query("delete from tb_report_record where uid = :uid")
    fun deleteAllData(uid: String?)
}
