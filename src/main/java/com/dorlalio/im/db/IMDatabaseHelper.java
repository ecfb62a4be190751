/*
 * Keeps one process-wide handle to the messaging database, plus the table managers that work on
 * it. init or initWhenNull stores the application context and opens the file. getSQLiteDatabase
 * retries the open whenever an earlier attempt failed, so callers can receive null while the file
 * cannot be opened.
 */
package com.dorlalio.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class IMDatabaseHelper {
    private Context mContext;
    private IMDatabase mIMDatabase;
    private SQLiteDatabase mSQLiteDatabase;

    private IMUserTableManager mIMUserTableManager;
    private IMConversationListTableManager mIMConversationListTableManager;
    private IMConversationRecordTableManager mIMConversationRecordTableManager;

    private IMDatabaseHelper() {}

    /**
     * Holder class: the instance is built the first time getInstance touches this class. JVM class
     * initialisation makes that construction happen once, even across threads.
     */
    private static class IMDatabaseHelperManager {
        private static final IMDatabaseHelper iMDatabaseHelper = new IMDatabaseHelper();
    }

    public static IMDatabaseHelper getInstance() {
        return IMDatabaseHelperManager.iMDatabaseHelper;
    }

    public void init(Context context) {
        // The application context is kept instead of the caller's, so an activity passed in is not
        // held for the life of the singleton.
        mContext = context.getApplicationContext();
        initDatabase(true);
    }

    public void initWhenNull(Context context) {
        if (mIMDatabase == null) {
            init(context);
        }
    }

    private void initDatabase(boolean isRelease) {
        if (mIMDatabase == null) {
            try {
                mIMDatabase = new IMDatabase(mContext);
                mSQLiteDatabase = mIMDatabase.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                // isRelease is true at both call sites, so a failed open resets both fields. The
                // next getSQLiteDatabase call then starts a fresh attempt instead of reusing a
                // half-built helper.
                if (isRelease) {
                    mIMDatabase = null;
                    if (mSQLiteDatabase != null) {
                        mSQLiteDatabase.close();
                    }
                    mSQLiteDatabase = null;
                }

            }
        }
    }

    public SQLiteDatabase getSQLiteDatabase() {
        initDatabase(true);
        return mSQLiteDatabase;
    }

    public IMUserTableManager getIMUserTableManager() {
        if (mIMUserTableManager == null) {
            mIMUserTableManager = new IMUserTableManager();
        }
        return mIMUserTableManager;
    }

    public IMConversationListTableManager getIMConversationListTableManager() {
        if (mIMConversationListTableManager == null) {
            mIMConversationListTableManager = new IMConversationListTableManager();
        }
        return mIMConversationListTableManager;
    }

    public IMConversationRecordTableManager getIMConversationRecordTableManager() {
        if (mIMConversationRecordTableManager == null) {
            mIMConversationRecordTableManager = new IMConversationRecordTableManager();
        }
        return mIMConversationRecordTableManager;
    }
}
