/*
 * Reads, inserts and deletes rows of the report queue table. Inserts go through the entity
 * insertion adapter, deletes through one compiled statement reused across calls, and queries
 * through a pooled RoomSQLiteQuery released after the cursor closes. Each write runs inside its
 * own transaction, which endTransaction in a finally block rolls back if the statement throws.
 */
package com.dorlalio.takeaways.module.dao.report;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlalio.takeaways.bean.report.ReportRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `tb_report_record` table, written in the shape Room generates. A null uid
 * stands for every user: the reporter reads and clears the whole queue with it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportRecordDao_Impl implements ReportRecordDao {
  private final RoomDatabase db;

  // Binds the id, the item's uuid into the uid column, and the value, writing NULL for each null
  // property.
  private final EntityInsertionAdapter<ReportRecordItem> insertionAdapter;

  private final SharedSQLiteStatement deleteAllDataStatement;

  public ReportRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ReportRecordItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an id that already exists fail with a constraint error
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `tb_report_record` (`id`,`uid`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportRecordItem value) {
        // A null id lets AUTOINCREMENT choose one: if the highest id ever used is 5, the new row
        // gets 6, even when rows 1 to 5 were deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.deleteAllDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL's uid = NULL is never true, so the first placeholder's null test is what lets a null
        // uid match rows.
        return "delete from tb_report_record where ? is null or uid = ?";
      }
    };
  }

  @Override
  public void insertReportRecord(final ReportRecordItem reportRecordItem) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(reportRecordItem);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAllData(final String uid) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllDataStatement.acquire();
    // Both placeholders get the same uid. With "u1", the null test fails and only rows whose uid
    // is u1 are deleted.
    for (int _i = 1; _i <= 2; _i++) {
      if (uid == null) {
        _stmt.bindNull(_i);
      } else {
        _stmt.bindString(_i, uid);
      }
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // The statement returns to the shared pool only after the transaction ends, even on failure.
      this.deleteAllDataStatement.release(_stmt);
    }
  }

  @Override
  public List<ReportRecordItem> queryReportRecord(final String uid) {
    final String _sql = "select * from tb_report_record where ? is null or uid = ?";
    // Taken from Room's pool sized for two arguments and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    for (int _i = 1; _i <= 2; _i++) {
      if (uid == null) {
        _statement.bindNull(_i);
      } else {
        _statement.bindString(_i, uid);
      }
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<ReportRecordItem> _result = new ArrayList<ReportRecordItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportRecordItem _item = new ReportRecordItem();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _item.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
