/*
 * Reads and writes im_user rows, each stamped with or filtered by an owner id. Every write method
 * runs in one transaction per call. If anything throws, setTransactionSuccessful is skipped, so
 * endTransaction in the finally block rolls the whole batch back and the method returns false. The
 * upsert path looks each user up by owner and user_id through queryUserInfoList, then either
 * rewrites every matching row or inserts one, with transfer building the column values for both.
 */
package com.dorlalio.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorlalio.im.bean.IMUser;

import java.util.ArrayList;
import java.util.List;

public class IMUserTableManager extends IMBaseTableManager {

    /**
     * Returns null for a null userInfo. The im_id from tempUserInfo is copied only when it is
     * non-null and non-zero: an update keeps the row's key, and an insert (tempUserInfo null) lets
     * autoincrement assign one. owner_id always comes from the owner argument, never from the user
     * object.
     */
    private ContentValues transfer(IMUser tempUserInfo, String owner, IMUser userInfo) {
        if (userInfo != null) {
            ContentValues values = new ContentValues();
            if (tempUserInfo != null && tempUserInfo.im_id != null && tempUserInfo.im_id != 0) {
                values.put("im_id", tempUserInfo.im_id);
            }
            values.put("user_id", userInfo.user_id);
            values.put("user_type", userInfo.user_type);
            values.put("avatar", userInfo.avatar);
            values.put("user_name", userInfo.user_name);
            values.put("create_time", userInfo.create_time);
            values.put("client_type", userInfo.client_type);
            values.put("uid", userInfo.uid);
            values.put("owner_id", owner);
            return values;
        }
        return null;
    }

    /***
     * 更新 或者 插入 人员信息
     */
    public boolean insertOrUpdateUserList(String owner, IMUser imUser) {
        if (imUser == null) {
            return true;
        }
        List<IMUser> userList = new ArrayList<>();
        userList.add(imUser);
        return insertOrUpdateUserList(owner, userList);
    }

    /***
     * 更新 或者 插入 人员信息
     */
    public boolean insertOrUpdateUserList(String owner, List<IMUser> imUserList) {
        // An empty list succeeds with no work. An empty owner fails before any transaction is
        // opened, since every row is keyed by owner.
        if (imUserList == null || imUserList.size() <= 0) {
            return true;
        }
        if (TextUtils.isEmpty(owner)) {
            return false;
        }
        boolean succeed = false;
        try {
            getSQLiteDatabase().beginTransaction();
            for (int i = 0; i < imUserList.size(); i++) {
                IMUser user = imUserList.get(i);
                // Runs inside the open transaction, so it sees rows inserted earlier in this loop.
                // An empty user_id has no key to match, so the user is inserted as a new row.
                List<IMUser> tempList = TextUtils.isEmpty(user.user_id) ? null : queryUserInfoList(owner, user.user_id);
                // Every row matching owner and user_id is overwritten with the same values, and
                // each keeps its own im_id. For example, with two stored rows for owner A and user
                // u1, one incoming u1 produces two updates and no insert.
                if (tempList != null && tempList.size() > 0) {
                    for (int j = 0; j < tempList.size(); j++) {
                        IMUser tempUser = tempList.get(j);
                        if (tempUser == null) {
                            continue;
                        }
                        ContentValues values = transfer(tempUser, owner, user);
                        String idStr = tempUser.im_id + "";
                        String where = "im_id=?";
                        String[] whereArgs = new String[] {idStr};
                        getSQLiteDatabase().update("im_user", values, where, whereArgs);
                    }
                } else {
                    ContentValues values = transfer(null, owner, user);
                    getSQLiteDatabase().insert("im_user", null, values);
                }
            }
            succeed = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The handle is fetched again and null-checked here. If it was null, beginTransaction
            // above already threw into the catch, and there is no transaction to end.
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return succeed;
    }

    /***
     ** 插入人员信息
     */
    public boolean insertUserList(String owner, List<IMUser> imUserList) {
        // Inserts every user without looking for existing rows, so a user_id already stored for
        // this owner gets a second row. Null entries are skipped because transfer returns null for
        // them. A null list throws inside the try, so the method returns false. owner is not
        // checked here.
        boolean succeed = false;
        try {
            getSQLiteDatabase().beginTransaction();
            for (int i = 0; i < imUserList.size(); i++) {
                IMUser gdUser = imUserList.get(i);
                ContentValues values = transfer(null, owner, gdUser);
                if (values != null) {
                    getSQLiteDatabase().insert("im_user", null, values);
                }
            }
            succeed = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return succeed;
    }

    /***
     * 更新用户信息
     */
    public boolean updateUserInfo(String owner, List<IMUser> imUserList) {
        // Only rewrites rows that already exist. A user whose user_id is empty, or not yet stored
        // for this owner, is skipped rather than inserted, and the call still returns true.
        boolean succeed = false;
        try {
            getSQLiteDatabase().beginTransaction();
            for (int i = 0; i < imUserList.size(); i++) {
                IMUser user = imUserList.get(i);
                List<IMUser> tempList = TextUtils.isEmpty(user.user_id) ? null : queryUserInfoList(owner, user.user_id);
                if (tempList != null && tempList.size() > 0) {
                    for (int j = 0; j < tempList.size(); j++) {
                        IMUser tempUser = tempList.get(j);
                        ContentValues values = transfer(tempUser, owner, user);
                        String idStr = tempUser.im_id + "";
                        String where = "im_id=?";
                        String[] whereArgs = new String[] {idStr};
                        getSQLiteDatabase().update("im_user", values, where, whereArgs);
                    }
                }
            }
            succeed = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return succeed;
    }

    /**
     * 查询人员信息
     */
    public List<IMUser> queryUserInfoList(String ownerId, String userId) {
        // An empty userId widens the query to every user of ownerId. A failed query leaves cursor
        // null, so both a failure and no match return an empty list, never null.
        String where = "owner_id=?";
        String[] whereArgs;
        if (!TextUtils.isEmpty(userId)) {
            where += " and user_id=?";
            whereArgs = new String[] {ownerId, userId};
        } else {
            whereArgs = new String[] {ownerId};
        }
        Cursor cursor = null;
        try {
            cursor = getSQLiteDatabase().query("im_user", null, where, whereArgs, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<IMUser> imUser = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                IMUser user = new IMUser();
                // Columns are found by name on each row, which relies on the null projection above
                // returning all columns. owner_id is read into im_owner.
                user.im_id = cursor.getLong(cursor.getColumnIndex("im_id"));
                user.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                user.user_type = cursor.getInt(cursor.getColumnIndex("user_type"));
                user.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                user.user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                user.create_time = cursor.getLong(cursor.getColumnIndex("create_time"));
                user.client_type = cursor.getString(cursor.getColumnIndex("client_type"));
                user.uid = cursor.getString(cursor.getColumnIndex("uid"));
                user.im_owner = cursor.getString(cursor.getColumnIndex("owner_id"));
                imUser.add(user);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return imUser;
    }

    /**
     * An empty userId deletes every user of ownerId. true means the statement ran, not that any
     * row matched: deleting an absent user also returns true.
     */
    public boolean delete(String ownerId, String userId) {
        boolean succeed = false;
        try {
            getSQLiteDatabase().beginTransaction();
            String where = "owner_id=?";
            String[] whereArgs;
            if (TextUtils.isEmpty(userId)) {
                whereArgs = new String[] {ownerId};
            } else {
                where += " and user_id=?";
                whereArgs = new String[] {ownerId, userId};
            }
            getSQLiteDatabase().delete("im_user", where, whereArgs);
            succeed = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return succeed;
    }
}
