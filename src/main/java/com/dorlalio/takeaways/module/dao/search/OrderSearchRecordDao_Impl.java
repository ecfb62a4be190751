/*
 * Stores and reads keyword search records in the tb_search_order_record table through Room. The
 * constructor builds two reusable statements bound to the same RoomDatabase: an insert adapter
 * that maps an item's id, keyword and create time to three parameters, and a shared delete-all
 * statement. Both writes run inside a transaction that is ended in finally, so an insert or delete
 * that throws is rolled back. Both reads map cursor rows through the read helper, which finds
 * columns by name. querySearchRecord returns a Flowable that Room re-runs whenever the table is
 * invalidated, while querySearchRecordByKeyword runs once on the calling thread.
 */
package com.dorlalio.takeaways.module.dao.search;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlalio.takeaways.bean.search.OrderSearchRecordItem;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `tb_search_order_record` table, written in the shape Room generates from OrderSearchRecordDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderSearchRecordDao_Impl implements OrderSearchRecordDao {
  private final RoomDatabase db;

  // Built once per DAO instance and reused by every insertSearchRecord call.
  private final EntityInsertionAdapter<OrderSearchRecordItem> insertionAdapter;

  private final SharedSQLiteStatement deleteAllDataStatement;

  public OrderSearchRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<OrderSearchRecordItem>(__db) {
      @Override
      public String createQuery() {
        // If a row breaks a table constraint, OR ABORT fails the statement, and the exception
        // leaves insertSearchRecord after the transaction rolls back.
        return "INSERT OR ABORT INTO `tb_search_order_record` (`id`,`name`,`create_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderSearchRecordItem value) {
        // Parameter indexes are 1-based and follow the column order in createQuery: 1 is id, 2 is
        // name and 3 is create_time. Each null field is bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          // The keyword is written to the name column, which is why the keyword lookup filters on
          // name.
          stmt.bindString(2, value.getKeyword());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateTime());
        }
      }
    };
    // Room hands out one compiled statement through acquire and reuses it across calls, so every
    // acquire must be matched by a release.
    this.deleteAllDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from tb_search_order_record";
      }
    };
  }

  @Override
  public void insertSearchRecord(final OrderSearchRecordItem searchRecordItem) {
    // Throws if called from inside a coroutine-based transaction, where a blocking database call
    // is not allowed.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(searchRecordItem);
      // Only this mark makes endTransaction commit. If insert throws, it is skipped and the insert
      // is rolled back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the shared instance is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllDataStatement.acquire();
    this.db.beginTransaction();
    try {
      // The returned count of deleted rows is dropped, because the method returns nothing.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteAllDataStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<OrderSearchRecordItem>> querySearchRecord() {
    final String _sql = "select * from tb_search_order_record";
    // The query has no bind arguments. It is not released after one run, because the Flowable may
    // run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With inTransaction false, Room emits the list on subscribe and again each time a write
    // through this database invalidates tb_search_order_record, such as insertSearchRecord or
    // deleteAllData.
    return RxRoom.createFlowable(db, false, new String[]{"tb_search_order_record"}, new Callable<List<OrderSearchRecordItem>>() {
      @Override
      public List<OrderSearchRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<OrderSearchRecordItem> _result = new ArrayList<OrderSearchRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here keeps the pooled query usable for every re-run of call(). It goes back to
        // the pool only when the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public OrderSearchRecordItem querySearchRecordByKeyword(final String keyword) {
    // This is an exact match on the name column, which holds the keyword.
    final String _sql = "select * from tb_search_order_record where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null keyword binds NULL, and name = NULL is never true in SQL, so the method then returns
    // null.
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Only the first matching row is read, so any further rows with the same keyword are
      // ignored. No match gives null.
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement is returned.
      _statement.release();
    }
  }

  // Looks up the column indexes by name for each row. getColumnIndexOrThrow throws if the cursor
  // lacks an id, name or create_time column.
  private static OrderSearchRecordItem read(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
    final OrderSearchRecordItem _item = new OrderSearchRecordItem();
    // The id is read as a 32-bit int, and a NULL column becomes a null id rather than 0.
    _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
    _item.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
    _item.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
    return _item;
  }

  // The list is empty because every column maps straight to an Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
