/*
 * Implements DorlaLioDatabase on Room's runtime: createOpenHelper supplies the SQL that creates or
 * drops the four tables and the hooks Room calls while opening the file, createInvalidationTracker
 * lets observers hear of writes to those tables, and the DAO accessors build each DAO once and
 * hand out the same object afterwards. TABLES is the shared list of table names used when
 * dropping, clearing and tracking, so a table added to the entities has to appear there as well as
 * in createAllTables.
 */
package com.dorlalio.takeaways.module.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorlalio.takeaways.module.dao.report.ReportRecordDao;
import com.dorlalio.takeaways.module.dao.report.ReportRecordDao_Impl;
import com.dorlalio.takeaways.module.dao.search.AirportSearchRecordDao;
import com.dorlalio.takeaways.module.dao.search.AirportSearchRecordDao_Impl;
import com.dorlalio.takeaways.module.dao.search.OrderSearchRecordDao;
import com.dorlalio.takeaways.module.dao.search.OrderSearchRecordDao_Impl;
import com.dorlalio.takeaways.module.dao.search.SearchRecordDao;
import com.dorlalio.takeaways.module.dao.search.SearchRecordDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The generated part of DorlaLioDatabase, written in the shape Room generates: the tables of the
 * entities (SearchRecordItem, ReportRecordItem, AirportSearchRecordItem, OrderSearchRecordItem)
 * and the DAOs. Room.databaseBuilder finds it by its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DorlaLioDatabase_Impl extends DorlaLioDatabase {
  // Stored in room_master_table when the tables are created; RoomOpenHelper compares the stored
  // value with this one each time an existing file is opened.
  private static final String IDENTITY_HASH = "6f1b2d0c9a4e47f8b3c5d2e1a0f9c8b7";

  private static final String[] TABLES = {"search_record", "tb_report_record", "tb_search_airport_record", "tb_search_order_record"};

  // Volatile so the unlocked read in each accessor sees a DAO only after it is fully built.
  private volatile SearchRecordDao _searchRecordDao;

  private volatile ReportRecordDao _reportRecordDao;

  private volatile AirportSearchRecordDao _airportSearchRecordDao;

  private volatile OrderSearchRecordDao _orderSearchRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version, 1, matches version = 1 in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every id is an AUTOINCREMENT key, so SQLite assigns it when a row is inserted with a
        // null id and never reuses one; uid is INTEGER here but TEXT in tb_report_record.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT, `uid` INTEGER, `create_time` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_report_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `value` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_search_airport_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `create_time` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tb_search_order_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `create_time` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so running this step again rewrites the hash
        // instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Each name in TABLES is dropped before the callbacks hear of the destructive migration.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set up before any onOpen callback runs, so a
        // callback can already use the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the configuration, which Room.databaseBuilder filled with
    // dorlalio.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables and no views, so the tracker watches only
    // the four tables in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, after an error,
      // none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies pending pages into the main file,
      // and VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map to match each DAO with the type converters it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchRecordDao.class, SearchRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportRecordDao.class, ReportRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AirportSearchRecordDao.class, AirportSearchRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderSearchRecordDao.class, OrderSearchRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations, so a version change gets no automatic
    // migration from here.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SearchRecordDao searchRecordDao() {
    // Double-checked creation: the unlocked read serves later calls cheaply, and the second check
    // under the lock keeps two threads from building two DAOs. The other accessors follow the same
    // pattern.
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    }
    synchronized (this) {
      if (_searchRecordDao == null) {
        _searchRecordDao = new SearchRecordDao_Impl(this);
      }
      return _searchRecordDao;
    }
  }

  @Override
  public ReportRecordDao reportRecordDao() {
    if (_reportRecordDao != null) {
      return _reportRecordDao;
    }
    synchronized (this) {
      if (_reportRecordDao == null) {
        _reportRecordDao = new ReportRecordDao_Impl(this);
      }
      return _reportRecordDao;
    }
  }

  @Override
  public AirportSearchRecordDao airportSearchRecordDao() {
    if (_airportSearchRecordDao != null) {
      return _airportSearchRecordDao;
    }
    synchronized (this) {
      if (_airportSearchRecordDao == null) {
        _airportSearchRecordDao = new AirportSearchRecordDao_Impl(this);
      }
      return _airportSearchRecordDao;
    }
  }

  @Override
  public OrderSearchRecordDao orderSearchRecordDao() {
    if (_orderSearchRecordDao != null) {
      return _orderSearchRecordDao;
    }
    synchronized (this) {
      if (_orderSearchRecordDao == null) {
        _orderSearchRecordDao = new OrderSearchRecordDao_Impl(this);
      }
      return _orderSearchRecordDao;
    }
  }
}
