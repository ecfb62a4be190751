/*
 * Base class for the table managers. It supplies the SQLiteDatabase from the IMDatabaseHelper
 * singleton and parses strings to Integer or Long, returning null when parsing fails. It also ends
 * the current transaction, printing any exception instead of throwing it.
 */
package com.dorlalio.im.db;

import android.database.sqlite.SQLiteDatabase;

class IMBaseTableManager {

    public IMBaseTableManager() {
    }

    protected SQLiteDatabase getSQLiteDatabase() {
        return IMDatabaseHelper.getInstance().getSQLiteDatabase();
    }

    /**
     * Returns null for null, empty or non-numeric text such as "12a" instead of throwing.
     */
    protected Integer stringToInteger(String str) {
        Integer integer = null;
        try {
            integer = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return integer;
    }

    protected Long stringToLong(String str) {
        Long integer = null;
        try {
            integer = Long.valueOf(str);
        } catch (Exception e) {
        }
        return integer;
    }

    protected void endTransaction() {
        SQLiteDatabase db = getSQLiteDatabase();
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
