/*
 * Stores and reads conversation rows in the im_conversation_list table, with every row and every
 * query scoped by owner_id. Writes build their ContentValues through transfer, which keeps a
 * stored row's im_id, to_avatar and to_name when rewriting it. Helpers such as updateRead,
 * addUnReadNum and updateMessageForWithdrawWhenBack load the rows for one chat_id, change the
 * loaded beans, and hand them to insertOrUpdateChatConversationList. That method updates each
 * matching row by im_id, or inserts one when the chat has none. Write methods run their statements
 * inside one transaction and end it in finally, so an exception rolls back that call's changes;
 * exceptions are printed, not rethrown.
 */
package com.dorlalio.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorlalio.im.bean.ChatConversationBean;
import com.dorlalio.im.bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class IMConversationListTableManager extends IMBaseTableManager {
    /**
     * Returns null for a null bean. dbData is the stored row being rewritten, or null for a fresh
     * insert. Each column other than to_avatar and to_name is copied from the new bean, so a null
     * field in the bean writes NULL over the stored value.
     */
    private ContentValues transfer(ChatConversationBean dbData, String owner_id, ChatConversationBean chatConversationBean) {
        if (chatConversationBean == null) {
            return null;
        }

        ContentValues contentValues = new ContentValues();
        // Only a stored row with a non-zero im_id passes its key through, so an insert writes no
        // im_id column.
        if (dbData != null && dbData.im_id != null && dbData.im_id != 0) {
            contentValues.put("im_id", dbData.im_id);
        }
        contentValues.put("user_id", chatConversationBean.user_id);
        contentValues.put("chat_id", chatConversationBean.chat_id);
        contentValues.put("chat_type", chatConversationBean.chat_type);
        contentValues.put("from_id", chatConversationBean.from_id);
        contentValues.put("create_time", chatConversationBean.create_time);
        contentValues.put("modified_time", chatConversationBean.modified_time);
        contentValues.put("last_content", chatConversationBean.last_content);
        contentValues.put("extra", chatConversationBean.extra);
        contentValues.put("last_content_type", chatConversationBean.last_content_type);
        contentValues.put("last_msg_id", chatConversationBean.last_msg_id);
        contentValues.put("last_msg_type", chatConversationBean.last_msg_type);
        contentValues.put("last_time", chatConversationBean.last_time);
        contentValues.put("last_user_name", chatConversationBean.last_user_name);
        contentValues.put("unread_count", chatConversationBean.unread_count);
        contentValues.put("offline_count", chatConversationBean.offline_count);
        contentValues.put("offline_last_msg_id", chatConversationBean.offline_last_msg_id);
        contentValues.put("load_share", chatConversationBean.load_share);
        // These two columns hold the strings from formatGroupUser and formatToUser; buildBean
        // turns them back with buildGroupUser and buildToUser.
        contentValues.put("group_user", chatConversationBean.formatGroupUser());
        contentValues.put("to_user_info", chatConversationBean.formatToUser());
        contentValues.put("refer_type", chatConversationBean.refer_type);

//        区分对待独有字段
        if (TextUtils.isEmpty(chatConversationBean.to_avatar) && dbData != null) {
            contentValues.put("to_avatar", dbData.to_avatar);
        } else {
            contentValues.put("to_avatar", chatConversationBean.to_avatar);
        }
        if (TextUtils.isEmpty(chatConversationBean.to_name) && dbData != null) {
            contentValues.put("to_name", dbData.to_name);
        } else {
            contentValues.put("to_name", chatConversationBean.to_name);
        }
        contentValues.put("to_id", chatConversationBean.to_id);

        // The owner comes from the argument, not from the bean's im_owner, so each write lands
        // under the caller's owner_id.
        contentValues.put("owner_id", owner_id);

        return contentValues;
    }

    /**
     * Inserts each non-null bean as a new row without looking for an existing chat_id, so the same
     * chat passed twice gives two rows. A null list or missing database throws inside the try and
     * yields false. SQLiteDatabase.insert reports a failed row by returning -1 rather than
     * throwing, so such a row leaves ret true.
     */
    public boolean insertChatConversationList(String owner_id, List<ChatConversationBean> chatConversationBeanList) {
        boolean ret = false;
        try {
            getSQLiteDatabase().beginTransaction();
            for (int i = 0; i < chatConversationBeanList.size(); i++) {
                ContentValues contentValues = transfer(null, owner_id, chatConversationBeanList.get(i));
                if (contentValues == null) {
                    continue;
                }
                getSQLiteDatabase().insert("im_conversation_list", null, contentValues);
            }
            ret = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ending without setTransactionSuccessful, which is the case after an exception, rolls
            // back every insert made in this call.
            SQLiteDatabase sQLiteDatabase = getSQLiteDatabase();
            if (sQLiteDatabase != null) {
                sQLiteDatabase.endTransaction();
            }
        }
        return ret;
    }

    /**
     * Unlike insertOrUpdateChatConversationList, this never inserts and does not reject an empty
     * owner_id. An empty list returns true, and any exception rolls back the whole batch and
     * returns false.
     */
    public boolean updateChatConversationInfo(String owner_id, List<ChatConversationBean> chatConversationBeanList) {
        boolean ret = false;
        try {
            getSQLiteDatabase().beginTransaction();
            for (int i = 0; i < chatConversationBeanList.size(); i++) {
                // Every stored row with the listed chat_id takes the listed bean's values, keeping
                // its im_id; chats with no stored row are skipped.
                List<ChatConversationBean> chatConversationBeans = queryAllChatConversationList(owner_id, chatConversationBeanList.get(i).chat_id);
                if (chatConversationBeans != null && chatConversationBeans.size() > 0) {
                    for (int j = 0; j < chatConversationBeans.size(); j++) {
                        ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                        ContentValues contentValues = transfer(chatConversationBeans.get(j), owner_id, chatConversationBean_other);
                        // Rows are matched by im_id rather than chat_id. Each stored duplicate of
                        // the chat is therefore rewritten on its own, keeping its own to_avatar
                        // and to_name when the bean's are empty.
                        final String selections = "im_id" + "=?";
                        final String[] selectionArgs = new String[] {
                                "" + chatConversationBeans.get(j).im_id
                        };
                        getSQLiteDatabase().update("im_conversation_list",
                                contentValues, selections, selectionArgs);
                    }
                }
            }
            ret = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SQLiteDatabase sQLiteDatabase = getSQLiteDatabase();
            if (sQLiteDatabase != null) {
                sQLiteDatabase.endTransaction();
            }
        }
        return ret;
    }

    /**
     * A null bean becomes an empty list, which the list version treats as nothing to do and
     * answers with true.
     */
    public boolean insertOrUpdateChatConversation(String owner_id, ChatConversationBean chatConversationBean) {
        List<ChatConversationBean> chatConversationBeans = new ArrayList<>();
        if (chatConversationBean != null) {
            chatConversationBeans.add(chatConversationBean);
        }
        return insertOrUpdateChatConversationList(owner_id, chatConversationBeans);
    }

    /**
     * Delegates with lastMsgIdJudge false, so stored rows are overwritten even when the incoming
     * last_msg_id is older.
     */
    public boolean insertOrUpdateChatConversationList(String owner_id, List<ChatConversationBean> chatConversationBeanList) {
        return insertOrUpdateChatConversationList(owner_id, chatConversationBeanList, false);
    }

    /**
     * Upserts by chat_id. Every stored row of that chat for the owner is rewritten through
     * transfer, and a chat with no stored row gets one inserted. A null or empty list returns true
     * before the database is touched. An empty owner_id returns false. Otherwise the result is
     * true unless a statement throws, and in that case the whole batch is rolled back.
     */
    public boolean insertOrUpdateChatConversationList(String owner_id, List<ChatConversationBean> chatConversationBeanList, boolean lastMsgIdJudge) {
        boolean ret = false;
        if (chatConversationBeanList == null || chatConversationBeanList.size() <= 0) {
            return true;
        }
//        没有用户id直接丢弃
        if (TextUtils.isEmpty(owner_id)) {
            return false;
        }
        try {
            getSQLiteDatabase().beginTransaction();
            for (int i = 0; i < chatConversationBeanList.size(); i++) {
                ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                List<ChatConversationBean> chatConversationBeans = queryAllChatConversationList(owner_id, chatConversationBean_other.chat_id);
                if (chatConversationBeans != null && chatConversationBeans.size() > 0) {
                    for (int j = 0; j < chatConversationBeans.size(); j++) {
                        ChatConversationBean dbData = chatConversationBeans.get(j);
                        if (dbData == null) {
                            continue;
                        }
                        // With lastMsgIdJudge true, an incoming last_msg_id of 40 against a stored
                        // 42 leaves that row alone, while 43 rewrites it. If either id is null the
                        // check is bypassed and the row is rewritten.
                        if (lastMsgIdJudge && chatConversationBean_other.last_msg_id != null && dbData.last_msg_id != null && chatConversationBean_other.last_msg_id <= dbData.last_msg_id) {
                            continue;
                        }
                        ContentValues contentValues = transfer(dbData, owner_id, chatConversationBean_other);
                        final String selections = "im_id" + "=?";
                        final String[] selectionArgs = new String[] {
                                "" + dbData.im_id
                        };
                        getSQLiteDatabase().update("im_conversation_list",
                                contentValues, selections, selectionArgs);
                    }
                } else {
                    // The chat has no stored row for this owner, so a new one is inserted without
                    // an im_id.
                    ContentValues contentValues = transfer(null, owner_id, chatConversationBean_other);
                    getSQLiteDatabase().insert("im_conversation_list", null, contentValues);
                }
            }
            ret = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Uses the base helper, which also swallows an exception thrown while ending the
            // transaction.
            endTransaction();
        }
        return ret;
    }

    /**
     * 获取会话列表
     *
     * @param owner_id                当前用户im_id
     * @param page_size               一页多大，根据会话id数量而定
     * @param contain_customer_service 是否包含客服
     * @param start_time              起始时间
     * @param last_time               最后界面最大会话时间
     * @return
     */
    public List<ChatConversationBean> loadChatConversationList(String owner_id, Long start_time, Long last_time, int page_size, boolean contain_customer_service) {
        SQLiteDatabase database = getSQLiteDatabase();
        if (database == null) {
            return null;
        }
//        所有会话都需要加上owner_id，不能只属于当前用户
        String selections = "owner_id" + "=?";

        List<String> selectionArgsList = new ArrayList<>();
//        当前用户
        selectionArgsList.add(owner_id);
        // start_time bounds the page from above, so passing the oldest last_time already shown
        // fetches the next older page.
        if (start_time != null && start_time > 0) {
            selections += " and " + "last_time" + "<?";
            selectionArgsList.add(start_time + "");
        }
        if (last_time != null && last_time > 0) {
            selections += " and " + "last_time" + ">?";
            selectionArgsList.add(last_time + "");
        }
        if (!contain_customer_service) {
            selections += " and " + "chat_type" + "!=?";
            // Rows with chat_type 1103 are left out unless contain_customer_service is true; the
            // value is bound as a string argument like the others.
            selectionArgsList.add("1103");
        }

        // The arguments were appended in the same order as their placeholders, which the binding
        // by position depends on.
        String[] selectionArgs = new String[selectionArgsList.size()];
        selectionArgsList.toArray(selectionArgs);
        String limit;
        if (page_size > 0) {
            // Passed as the LIMIT clause of the query; null leaves the result unbounded.
            limit = " " + page_size;
        } else {
            limit = null;
        }

        Cursor cursor = null;
        try {
            cursor = getSQLiteDatabase().query(
                    "im_conversation_list",
                    null, selections, selectionArgs, null, null, " last_time desc", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ChatConversationBean> result = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChatConversationBean chatConversationBean = buildBean(cursor);
                result.add(chatConversationBean);
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into beans, so the returned
        // list does not depend on it.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * 获取某一个会话的所有会话记录
     *
     * @param owner_id 当前用户id
     * @param chat_id
     * @return
     */
    public List<ChatConversationBean> queryAllChatConversationList(String owner_id, String chat_id) {
        // Zero page number, page size and time disable paging and the time bound. Every row of the
        // owner and chat therefore comes back, highest last_msg_id first, and an empty chat_id
        // returns all of the owner's rows.
        return queryChatConversationList(owner_id, chat_id, 0, 0, 0);
    }

    /**
     * 获取所有会话的会话记录
     *
     * @param owner_id  当前用户im_id
     * @param last_time 最后更新时间
     * @return
     */
    public List<ChatConversationBean> queryAllChatConversationList(String owner_id, Long last_time) {
        // A start_time of 0 removes the upper bound. The result holds the owner's rows with
        // last_time greater than last_time, newest first, with chat_type 1103 excluded.
        return loadChatConversationList(owner_id, 0L, last_time, 0, false);
    }

    /**
     * 获取会话记录
     *
     * @param owner_id  当前用户im_id
     * @param chat_id   会话id
     * @param page_num  第几页
     * @param page_size 一页多大
     * @param last_time 最后更新时间
     * @return
     */
    private List<ChatConversationBean> queryChatConversationList(String owner_id, String chat_id, int page_num, int page_size, long last_time) {
        SQLiteDatabase database = getSQLiteDatabase();
        if (database == null) {
            return null;
        }

//        所有会话都需要加上owner_id，不能只属于当前用户
        String selections = "owner_id" + "=?";

        List<String> selectionArgsList = new ArrayList<>();
//        im_id换成owner_id
        if (!TextUtils.isEmpty(chat_id)) {
            selections += " and " + "chat_id" + "=?";
//        当前用户
            selectionArgsList.add(owner_id);
            selectionArgsList.add(chat_id);
        } else {
            selectionArgsList.add(owner_id);
        }
        if (last_time > 0) {
            selections += " and " + "last_time" + ">?";
            selectionArgsList.add(last_time + "");
        }

        String[] selectionArgs = new String[selectionArgsList.size()];
        selectionArgsList.toArray(selectionArgs);

        String limit;
        if (page_size > 0) {
            limit = " " + page_size;
        } else {
            limit = null;
        }
        if (page_num > 0) {
            limit += " offset " + page_num * page_size;
        }

        Cursor cursor = null;
        try {
            cursor = getSQLiteDatabase().query(
                    "im_conversation_list",
                    null, selections, selectionArgs, null, null, " last_msg_id desc", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ChatConversationBean> result = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChatConversationBean chatConversationBean = buildBean(cursor);
                result.add(chatConversationBean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * 封装为对象
     */
    private ChatConversationBean buildBean(Cursor cursor) {
        // Reads every column of the row, since the queries pass a null projection. Numeric columns
        // other than im_id are read as strings and parsed with stringToInteger or stringToLong.
        // That parsing turns a NULL or non-numeric value into a null field, whereas getLong on
        // im_id returns a number directly. The owner_id column is mapped to im_owner.
        ChatConversationBean chatConversationBean = new ChatConversationBean();
        chatConversationBean.im_id = cursor.getLong(cursor.getColumnIndex("im_id"));
        chatConversationBean.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
        chatConversationBean.chat_id = cursor.getString(cursor.getColumnIndex("chat_id"));
        chatConversationBean.chat_type = stringToInteger(cursor.getString(cursor.getColumnIndex("chat_type")));
        chatConversationBean.from_id = cursor.getString(cursor.getColumnIndex("from_id"));
        chatConversationBean.create_time = stringToLong(cursor.getString(cursor.getColumnIndex("create_time")));
        chatConversationBean.modified_time = stringToLong(cursor.getString(cursor.getColumnIndex("modified_time")));
        chatConversationBean.last_content = cursor.getString(cursor.getColumnIndex("last_content"));
        chatConversationBean.extra = cursor.getString(cursor.getColumnIndex("extra"));
        chatConversationBean.last_content_type = stringToInteger(cursor.getString(cursor.getColumnIndex("last_content_type")));
        chatConversationBean.last_msg_id = stringToLong(cursor.getString(cursor.getColumnIndex("last_msg_id")));
        chatConversationBean.last_msg_type = stringToInteger(cursor.getString(cursor.getColumnIndex("last_msg_type")));
        chatConversationBean.last_time = stringToLong(cursor.getString(cursor.getColumnIndex("last_time")));
        chatConversationBean.last_user_name = cursor.getString(cursor.getColumnIndex("last_user_name"));
        chatConversationBean.unread_count = stringToInteger(cursor.getString(cursor.getColumnIndex("unread_count")));
        chatConversationBean.offline_count = stringToInteger(cursor.getString(cursor.getColumnIndex("offline_count")));
        chatConversationBean.offline_last_msg_id = stringToLong(cursor.getString(cursor.getColumnIndex("offline_last_msg_id")));
        chatConversationBean.load_share = cursor.getString(cursor.getColumnIndex("load_share"));
        chatConversationBean.to_avatar = cursor.getString(cursor.getColumnIndex("to_avatar"));
        chatConversationBean.to_id = cursor.getString(cursor.getColumnIndex("to_id"));
        chatConversationBean.to_name = cursor.getString(cursor.getColumnIndex("to_name"));
        chatConversationBean.buildGroupUser(cursor.getString(cursor.getColumnIndex("group_user")));
        chatConversationBean.buildToUser(cursor.getString(cursor.getColumnIndex("to_user_info")));
        chatConversationBean.refer_type = stringToInteger(cursor.getString(cursor.getColumnIndex("refer_type")));
        chatConversationBean.im_owner = cursor.getString(cursor.getColumnIndex("owner_id"));
        return chatConversationBean;
    }

    /**
     * 更新已读数量
     *
     * @param chat_id       会话id
     * @param unread_count  未读数量
     * @param offline_count 离线数量
     */
    public void updateRead(String owner_id, String chat_id, Integer unread_count, Integer offline_count) {
        List<ChatConversationBean> chatConversationBeanList = queryAllChatConversationList(owner_id, chat_id);
        if (chatConversationBeanList != null && chatConversationBeanList.size() > 0) {
            for (int i = 0; i < chatConversationBeanList.size(); i++) {
                ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                if (unread_count != null) {
                    chatConversationBean_other.unread_count = unread_count;
                }
                if (offline_count != null) {
                    chatConversationBean_other.offline_count = offline_count;
                    if (offline_count == 0) {
                        chatConversationBean_other.offline_last_msg_id = 0L;
                    }
                }
            }
            insertOrUpdateChatConversationList(owner_id, chatConversationBeanList);
        }
    }

    /**
     * 更新未读数量
     *
     * @param chat_id      聊天id
     * @param unread_count 未读数量（可正可负）
     */
    public void addUnReadNum(String owner_id, String chat_id, Integer unread_count) {
        if (unread_count == null) {
            return;
        }
        if (TextUtils.isEmpty(chat_id)) {
            return;
        }
        List<ChatConversationBean> chatConversationBeanList = queryAllChatConversationList(owner_id, chat_id);
        if (chatConversationBeanList != null && chatConversationBeanList.size() > 0) {
            for (int i = 0; i < chatConversationBeanList.size(); i++) {
                ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                if (chatConversationBean_other.unread_count == null) {
                    chatConversationBean_other.unread_count = 0;
                }
                chatConversationBean_other.unread_count += unread_count;
            }
            insertOrUpdateChatConversationList(owner_id, chatConversationBeanList);
        }
    }

    /**
     * 连接时更新已有的聊天助理
     *
     * @param chat_id 需要更新的聊天id
     */
    public void updateLoadShare(String owner_id, String chat_id) {
        if (TextUtils.isEmpty(owner_id)) {
            return;
        }
        if (TextUtils.isEmpty(chat_id)) {
            return;
        }
        try {
            List<ChatConversationBean> chatConversationBeanList = queryAllChatConversationList(owner_id, chat_id);
            if (chatConversationBeanList != null && chatConversationBeanList.size() > 0) {
                getSQLiteDatabase().beginTransaction();
                for (int i = 0; i < chatConversationBeanList.size(); i++) {
                    ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                    if (chatConversationBean_other != null) {
                        chatConversationBean_other.load_share = "0";
                        // Passing the row as both dbData and the new bean keeps its im_id,
                        // to_avatar and to_name, so only load_share changes.
                        ContentValues contentValues = transfer(chatConversationBean_other, owner_id, chatConversationBean_other);
                        final String selections = "im_id" + "=?";
                        final String[] selectionArgs = new String[] {
                                "" + chatConversationBean_other.im_id
                        };
                        getSQLiteDatabase().update("im_conversation_list",
                                contentValues, selections, selectionArgs);
                    }
                }
                getSQLiteDatabase().setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }

    /**
     * 更新聊天单据类型信息
     *
     * @param chat_id    需要更新的聊天id
     * @param refer_type
     */
    public void updateReferType(String owner_id, String chat_id, Integer refer_type) {
        if (TextUtils.isEmpty(owner_id)) {
            return;
        }
        if (TextUtils.isEmpty(chat_id)) {
            return;
        }
        try {
            List<ChatConversationBean> chatConversationBeanList = queryAllChatConversationList(owner_id, chat_id);
            if (chatConversationBeanList != null && chatConversationBeanList.size() > 0) {
                getSQLiteDatabase().beginTransaction();
                for (int i = 0; i < chatConversationBeanList.size(); i++) {
                    ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                    if (chatConversationBean_other != null) {
                        chatConversationBean_other.refer_type = refer_type;
                        ContentValues contentValues = transfer(chatConversationBean_other, owner_id, chatConversationBean_other);
                        final String selections = "im_id" + "=?";
                        final String[] selectionArgs = new String[] {
                                "" + chatConversationBean_other.im_id
                        };
                        getSQLiteDatabase().update("im_conversation_list",
                                contentValues, selections, selectionArgs);
                    }
                }
                getSQLiteDatabase().setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction();
        }
    }

    /**
     * 删除某一个会话
     *
     * @param owner_id
     * @param chat_id
     */
    public boolean delete(String owner_id, String chat_id) {
        boolean ret = false;
        try {
            getSQLiteDatabase().beginTransaction();
            String selections = "owner_id" + "=?";
            String[] selectionArgs;
            if (TextUtils.isEmpty(chat_id)) {
                selectionArgs = new String[] {
                        owner_id
                };
            } else {
                selections += " and " + "chat_id" + "=?";
                selectionArgs = new String[] {
                        owner_id, chat_id
                };
            }
            getSQLiteDatabase().delete("im_conversation_list", selections, selectionArgs);
            ret = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SQLiteDatabase sQLiteDatabase = getSQLiteDatabase();
            if (sQLiteDatabase != null) {
                sQLiteDatabase.endTransaction();
            }
        }
        return ret;
    }

    /**
     * 删除某一个用户的所有会话
     *
     * @param owner_id
     */
    public boolean deleteAll(String owner_id) {
//        没有用户id直接丢弃
        if (TextUtils.isEmpty(owner_id)) {
            return true;
        }

        boolean ret = false;
        try {
            getSQLiteDatabase().beginTransaction();
            String selections = "owner_id" + "=?";
            String[] selectionArgs;
            selectionArgs = new String[] {
                    owner_id
            };
            getSQLiteDatabase().delete("im_conversation_list", selections, selectionArgs);
            ret = true;
            getSQLiteDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            SQLiteDatabase sQLiteDatabase = getSQLiteDatabase();
            if (sQLiteDatabase != null) {
                sQLiteDatabase.endTransaction();
            }
        }
        return ret;
    }

    /**
     * Copies the message's extra, msg_type and content_type into the last_extra, last_msg_type and
     * last_content_type fields of every row of its chat. Other fields such as last_content and
     * last_msg_id keep their stored values. It returns true when the owner, message or chat_id is
     * empty or no row exists; otherwise it returns the upsert's result.
     */
    public boolean updateMessageForWithdrawWhenBack(String owner_id, ChatMessage message) {
//        没有用户id直接丢弃
        if (TextUtils.isEmpty(owner_id)) {
            return true;
        }
        if (message == null || TextUtils.isEmpty(message.chat_id)) {
            return true;
        }
        List<ChatConversationBean> chatConversationBeanList = queryAllChatConversationList(owner_id, message.chat_id);
        if (chatConversationBeanList != null && chatConversationBeanList.size() > 0) {
            for (int i = 0; i < chatConversationBeanList.size(); i++) {
                ChatConversationBean chatConversationBean_other = chatConversationBeanList.get(i);
                chatConversationBean_other.extra = message.extra;
                chatConversationBean_other.last_msg_type = message.msg_type;
                chatConversationBean_other.last_content_type = message.content_type;
            }
            return insertOrUpdateChatConversationList(owner_id, chatConversationBeanList);
        }
        return true;
    }

    /**
     * 获取历史会话列表
     *
     * @return 历史会话列表
     */
    public List<ChatConversationBean> getChatConversationData(String owner_id, int page_size, boolean contain_customer_service) {
        // The first page of up to page_size conversations, newest last_time first, with no time
        // bounds; null when there is no database.
        if (getSQLiteDatabase() == null) {
            return null;
        }
        return loadChatConversationList(owner_id, 0L, 0L, page_size, contain_customer_service);
    }

    /**
     * 判断是否存在历史数据
     *
     * @return true有，false没有
     */
    public boolean hasChatConversationData(String owner_id, boolean contain_customer_service) {
        // A page size of 1 is enough to tell whether any matching row exists, and a missing
        // database counts as none.
        List<ChatConversationBean> chatConversationBeanList = getChatConversationData(owner_id, 1, contain_customer_service);
        return chatConversationBeanList != null && chatConversationBeanList.size() > 0;
    }

    /**
     * 查询会话数据
     *
     * @param chat_id 聊天id
     */
    public ChatConversationBean queryChatConversationData(String owner_id, String chat_id) {
        // A page size of 1 with last_msg_id ordering returns the row with the highest last_msg_id,
        // or null when none exists. With an empty chat_id, that is the highest row across all of
        // the owner's chats.
        List<ChatConversationBean> chatConversationBeanList = queryChatConversationList(owner_id, chat_id, 0, 1, 0);
        if (chatConversationBeanList != null && chatConversationBeanList.size() > 0) {
            return chatConversationBeanList.get(0);
        } else {
            return null;
        }
    }
}
