/*
 * Stores search history in the search_record table through Room, scoped per user by a nullable
 * uid. Inserts go through an adapter that replaces clashing rows, and deletes reuse one shared
 * compiled statement; each write runs in its own transaction. Every query binds the uid three
 * times so that a null uid selects rows whose uid is NULL and any other value matches by equality.
 * querySearchRecord returns a Flowable that re-queries whenever search_record changes, while
 * querySearchRecordByKeyword reads once and returns the newest match or null.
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

import com.dorlalio.takeaways.bean.search.SearchRecordItem;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchRecordDao_Impl implements SearchRecordDao {
  // Source of transactions for the writes and of the table-change tracking that drives the
  // Flowable query.
  private final RoomDatabase db;

  // INSERT OR REPLACE overwrites a row that clashes with an existing key instead of failing the
  // insert.
  private final EntityInsertionAdapter<SearchRecordItem> insertionAdapter;

  // Compiled once and lent out by acquire/release, so each deleteAllData call must release what it
  // acquired.
  private final SharedSQLiteStatement deleteAllDataStatement;

  public SearchRecordDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SearchRecordItem>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indexes below: 1 id, 2 keyword, 3 uid, 4 create_time.
        return "INSERT OR REPLACE INTO `search_record` (`id`,`keyword`,`uid`,`create_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecordItem value) {
        // Null wrapper fields are bound as SQL NULL; e.g. an item with only keyword set binds NULL
        // at indexes 1, 3 and 4.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUid());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
      }
    };
    this.deleteAllDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL = never matches NULL, hence two branches: for uid 5 the first branch deletes rows
        // with uid = 5; for null only the second holds and deletes rows whose uid is NULL.
        final String _query = "delete from search_record where (? is not null and uid = ?) or (? is null and uid is null)";
        return _query;
      }
    };
  }

  @Override
  public void insertSearchRecord(final SearchRecordItem searchRecordItem) {
    // Room check that this blocking call is not made inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertionAdapter.insert(searchRecordItem);
      // Without this mark, endTransaction in the finally block rolls the insert back, which is
      // what happens when insert throws.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAllData(final Integer uid) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllDataStatement.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, uid);
    }
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, uid);
    }
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, uid);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement goes back
      // for reuse.
      this.deleteAllDataStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SearchRecordItem>> querySearchRecord(final Integer uid) {
    // Newest eight records for the uid; create_time is written with bindString, so descending
    // order follows its text.
    final String _sql = "select * from search_record where (? is not null and uid = ?) or (? is null and uid is null) order by create_time desc limit 8";
    // Holds 3 arguments and is not released after each run, because the Flowable re-executes this
    // same statement on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, uid);
    }
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, uid);
    }
    if (uid == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, uid);
    }
    // The table name makes the Flowable emit a fresh list after any write to search_record, e.g.
    // after insertSearchRecord or deleteAllData.
    return RxRoom.createFlowable(db, false, new String[]{"search_record"}, new Callable<List<SearchRecordItem>>() {
      @Override
      public List<SearchRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of select * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          // At most 8 rows because of the limit; no matching rows gives an empty list, not null.
          final List<SearchRecordItem> _result = new ArrayList<SearchRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRecordItem _item;
            _item = new SearchRecordItem();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpKeyword;
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _tmpKeyword = null;
            } else {
              _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            }
            _item.setKeyword(_tmpKeyword);
            final Integer _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            }
            _item.setUid(_tmpUid);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as this callable, which the Flowable keeps for re-queries; it
      // returns to the pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SearchRecordItem querySearchRecordByKeyword(final String keyword, final Integer uid) {
    // Same uid rule plus an exact keyword match, with the parentheses keeping the OR ahead of the
    // AND. A null keyword binds NULL, and keyword = NULL matches nothing, so the result is null.
    final String _sql = "select * from search_record where ((? is not null and uid = ?) or (? is null and uid is null)) and keyword = ? order by create_time desc limit 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, uid);
    }
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, uid);
    }
    if (uid == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, uid);
    }
    if (keyword == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, keyword);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final SearchRecordItem _result;
      // Only the first, newest row is mapped even though up to 8 may match; no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new SearchRecordItem();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _result.setKeyword(_tmpKeyword);
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement runs just once, so it is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
