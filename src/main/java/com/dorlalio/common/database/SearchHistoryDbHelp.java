/*
 * Opens the app's search-history SQLite database and creates its one SearchHistory table, an
 * autoincrement id plus the search text, the first time the database is created.
 */
package com.dorlalio.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDbHelp extends SQLiteOpenHelper {
    static final String CREATE_DB = "create table SearchHistory(h_id integer primary key autoincrement,h_text text)";

    public SearchHistoryDbHelp(Context context, String path, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, path, cursorFactory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
