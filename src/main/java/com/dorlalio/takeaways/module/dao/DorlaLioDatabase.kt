/*
 * Declares the Room database with its four entity tables and one DAO accessor per table;
 * getInstance is how callers reach it and returns the same object after the first build. Version 1
 * comes with no exported schema, and the builder adds no migrations or callbacks.
 */
package com.dorlalio.takeaways.module.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorlalio.takeaways.bean.report.ReportRecordItem
import com.dorlalio.takeaways.bean.search.AirportSearchRecordItem
import com.dorlalio.takeaways.bean.search.OrderSearchRecordItem
import com.dorlalio.takeaways.bean.search.SearchRecordItem
import com.dorlalio.takeaways.module.dao.report.ReportRecordDao
import com.dorlalio.takeaways.module.dao.search.AirportSearchRecordDao
import com.dorlalio.takeaways.module.dao.search.OrderSearchRecordDao
import com.dorlalio.takeaways.module.dao.search.SearchRecordDao

/**
 * The app's database on the device: search histories and the tracking reports waiting to be sent.
 * Its generated part is DorlaLioDatabase_Impl.
 */
@Database(
    entities = [SearchRecordItem::class, ReportRecordItem::class, AirportSearchRecordItem::class, OrderSearchRecordItem::class],
    version = 1,
    exportSchema = false
)
abstract class DorlaLioDatabase : RoomDatabase() {

    abstract fun searchRecordDao(): SearchRecordDao

    abstract fun reportRecordDao(): ReportRecordDao

    abstract fun airportSearchRecordDao(): AirportSearchRecordDao

    abstract fun orderSearchRecordDao(): OrderSearchRecordDao

    companion object {
        private const val DATABASE_NAME = "dorlalio.db"

        /**
         * Volatile so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: DorlaLioDatabase? = null

        /** The one database of the app, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): DorlaLioDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock so two threads racing past the first check build
                // only one database; the application context keeps the singleton from holding an
                // Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, DorlaLioDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
