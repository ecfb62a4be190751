/*
 * Creates and migrates the local SQLite file behind the messaging store. It holds three tables:
 * users, the conversation list, and the message records, and each has an autoincrement im_id key
 * and an owner_id column. The platform helper calls onCreate when no file exists, and calls
 * onUpgrade when the stored version is below DATABASE_VERSION. onUpgrade then walks back from the
 * target version, running one column-adding step per version. Every step only adds columns, so
 * existing rows stay in place and get null in the new columns.
 */
package com.dorlalio.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlalio.im.log.IMLogUtils;

/**
 * Opens dorlalio_im.db. A fresh install gets the full schema from onCreate, and older files are
 * migrated column by column in onUpgrade.
 */
class IMDatabase extends SQLiteOpenHelper {
    /**
     * Raising this number makes the platform run onUpgrade on existing files the next time they
     * are opened. Each new version needs a dbUpgradeN step and a matching case in onUpgrade. Its
     * columns must also go into onCreate, because fresh installs never run the upgrade steps.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "dorlalio_im.db";

    /**
     * A null cursor factory selects the platform's default cursors. The file itself is not opened
     * here; it is opened only on the first getWritableDatabase or getReadableDatabase call.
     */
    public IMDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // These create statements already contain every column added by dbUpgrade2 through
        // dbUpgrade6. A fresh file therefore starts at version 6 without running any step, and a
        // column added later has to appear both here and in its step.
        sqLiteDatabase.execSQL("create table im_user(im_id integer primary key autoincrement,"
                                 + "user_id text,"
                                 + "user_type integer,"
                                 + "avatar text,"
                                 + "user_name text,"
                                 + "client_type text,"
                                 + "uid text,"
                                 + "create_time integer,"
                                 + "owner_id text)");

        sqLiteDatabase.execSQL("create table im_conversation_list(im_id integer primary key autoincrement,"
                                 + "user_id text,"
                                 + "chat_id text,"
                                 + "chat_type integer,"
                                 + "from_id text,"
                                 + "create_time integer,"
                                 + "modified_time integer,"
                                 + "last_content text,"
                                 + "extra text,"
                                 + "last_content_type integer,"
                                 + "last_msg_id integer,"
                                 + "last_msg_type integer,"
                                 + "last_time integer,"
                                 + "last_user_name text,"
                                 + "unread_count integer,"
                                 + "offline_count integer,"
                                 + "offline_last_msg_id integer,"
                                 + "to_avatar text,"
                                 + "to_id text,"
                                 + "to_name text,"
                                 + "load_share text,"
                                 + "group_user text,"
                                 + "to_user_info text,"
                                 + "refer_type integer,"
                                 + "owner_id text)");

        sqLiteDatabase.execSQL("create table im_conversation_record(im_id integer primary key autoincrement,"
                                 + "req_id text,"
                                 + "chat_id text,"
                                 + "chat_type integer,"
                                 + "user_id text,"
                                 + "conversation_id text,"
                                 + "msg_id integer,"
                                 + "from_id text,"
                                 + "from_name text,"
                                 + "from_avatar text,"
                                 + "from_user_type integer,"
                                 + "from_client_type text,"
                                 + "to_id text,"
                                 + "to_name text,"
                                 + "content text,"
                                 + "translate_text text,"
                                 + "convert_text text,"
                                 + "show_text text,"
                                 + "extra text,"
                                 + "hang_up_time integer,"
                                 + "content_type integer,"
                                 + "file_info text,"
                                 + "msg_type integer,"
                                 + "send_status integer,"
                                 + "service_note text,"
                                 + "service_result integer,"
                                 + "create_time integer,"
                                 + "owner_id text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        IMLogUtils.d("IMDatabase", "oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // The switch is on newVersion, so each call runs only the step that brings the file to
        // newVersion, and the recursion below supplies the earlier steps. For oldVersion 3 and
        // newVersion 6: dbUpgrade6 runs, then onUpgrade(3, 5) runs dbUpgrade5, then onUpgrade(3,
        // 4) runs dbUpgrade4, where tempVersion 3 is not above 3, so it stops. A newVersion
        // outside 2 to 6 matches no case.
        switch (newVersion) {
            case 2:
                dbUpgrade2(sqLiteDatabase);
                break;
            case 3:
                dbUpgrade3(sqLiteDatabase);
                break;
            case 4:
                dbUpgrade4(sqLiteDatabase);
                break;
            case 5:
                dbUpgrade5(sqLiteDatabase);
                break;
            case 6:
                dbUpgrade6(sqLiteDatabase);
                break;
        }
        // apply the remaining steps down to oldVersion + 1
        int tempVersion = newVersion - 1;
        // Steps run from the highest version down. This only works because no step reads or
        // changes a column added by a lower step, so a step that did would have to be ordered
        // differently.
        if (tempVersion > oldVersion) {
            onUpgrade(sqLiteDatabase, oldVersion, tempVersion);
        }
    }

    /**
     * Each dbUpgradeN adds exactly the columns that version N introduced to its table.
     */
    private void dbUpgrade2(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("alter table im_user add column client_type text");
        sqLiteDatabase.execSQL("alter table im_user add column uid text");
    }

    private void dbUpgrade3(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("alter table im_conversation_list add column group_user text");
    }

    private void dbUpgrade4(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("alter table im_conversation_list add column to_user_info text");
    }

    private void dbUpgrade5(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("alter table im_conversation_record add column convert_text text");
        sqLiteDatabase.execSQL("alter table im_conversation_record add column show_text text");
    }

    private void dbUpgrade6(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("alter table im_conversation_list add column refer_type text");
        sqLiteDatabase.execSQL("alter table im_conversation_record add column from_client_type text");
    }
}
