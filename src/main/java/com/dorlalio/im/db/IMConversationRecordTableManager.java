/*
 * Stores and reads chat message rows of the im_conversation_record table, one owner at a time, on
 * the SQLite database the base class supplies. All writes go through
 * insertOrUpdateChatConversationRecord. It looks up stored rows by owner, chat id and msg_id, then
 * updates each match by its row id or inserts a new row. transfer turns a message into column
 * values and merges text fields from the stored row. Reads build a select with optional filters,
 * and queryChatConversationRecordBySql maps each cursor row back into a ChatMessage. The user-info
 * and withdraw helpers read matching rows, change a few fields and write them back through the
 * same upsert.
 */
package com.dorlalio.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMConversationRecordTableManager extends IMBaseTableManager {

    public IMConversationRecordTableManager() {
        super();
    }

    /**
     * Builds the full column set for one row from chatMessage, tagged with imOwner, and returns
     * null for a null message. Every column is written, so a null field in the new message clears
     * the stored value on update. The only exceptions are the three text fields carried over from
     * oldChatMessage. The carry-over writes into chatMessage itself: with stored translate_text
     * "hola" and an empty incoming one, the caller's object leaves here holding "hola".
     */
    private ContentValues transfer(ChatMessage oldChatMessage, String imOwner, ChatMessage chatMessage) {
        if(chatMessage == null){
            return null;
        }
        ContentValues cv = new ContentValues();
        // keep the existing row id and carry over texts the new message does not have
        if(oldChatMessage != null && oldChatMessage.im_id != null && oldChatMessage.im_id != 0){
            cv.put(IMDBTableField.ID , oldChatMessage.im_id);
            if(!TextUtils.isEmpty(oldChatMessage.translate_text) && TextUtils.isEmpty(chatMessage.translate_text)){
                chatMessage.translate_text = oldChatMessage.translate_text;
            }
            if(!TextUtils.isEmpty(oldChatMessage.convert_text) && TextUtils.isEmpty(chatMessage.convert_text)){
                chatMessage.convert_text = oldChatMessage.convert_text;
            }
            if(!TextUtils.isEmpty(oldChatMessage.show_text) && TextUtils.isEmpty(chatMessage.show_text)){
                chatMessage.show_text = oldChatMessage.show_text;
            }
        }
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_REQ_ID,chatMessage.req_id);
        cv.put(IMDBTableField.CHAT_ID,chatMessage.chat_id);
        cv.put(IMDBTableField.CHAT_TYPE, chatMessage.chat_type);
        cv.put(IMDBTableField.USER_ID,chatMessage.user_id);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_ID,chatMessage.msg_id);
        cv.put(IMDBTableField.FROM_ID,chatMessage.from_id);
        cv.put(IMDBTableField.FROM_NAME,chatMessage.from_name);
        cv.put(IMDBTableField.FROM_AVATAR,chatMessage.from_avatar);
        cv.put(IMDBTableField.FROM_USER_TYPE, chatMessage.from_user_type);
        cv.put(IMDBTableField.FROM_CLIENT_TYPE, chatMessage.from_client_type);
        cv.put(IMDBTableField.TO_ID, chatMessage.to_id);
        cv.put(IMDBTableField.TO_NAME, chatMessage.to_name);
        cv.put(IMDBTableField.CREATE_TIME,chatMessage.create_time);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_HANG_UP_TIME,chatMessage.hang_up_time);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_CONVERSATION_ID,chatMessage.conversation_id);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_CONTENT,chatMessage.content);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_TRANSLATE_TEXT,chatMessage.translate_text);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_CONVERT_TEXT,chatMessage.convert_text);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_SHOW_TEXT,chatMessage.show_text);
        cv.put(IMDBTableField.EXTRA,chatMessage.extra);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_CONTENT_TYPE,chatMessage.content_type);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_FILE_INFO, chatMessage.file_info);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_TYPE, chatMessage.msg_type);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_SEND_STATUS, chatMessage.sendStatus);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_SERVICE_NOTE, chatMessage.service_note);
        cv.put(IMDBTableField.CONVERSATION_RECORD_FIELD_SERVICE_RESULT, chatMessage.service_result);
        // The owner comes from the argument, and the message's own im_owner field is not written.
        cv.put(IMDBTableField.OWNER, imOwner);
        return cv;
    }

    /**
     * Wraps one message in a list so it takes the batch path and its transaction. A null message
     * counts as success and does not touch the database.
     */
    public boolean insertOrUpdateChatConversationRecord(String imOwner, ChatMessage chatMessage){
        if(chatMessage == null){
            return true;
        }
        List<ChatMessage> list = new ArrayList<>();
        list.add(chatMessage);
        return insertOrUpdateChatConversationRecord(imOwner, list);
    }

    /**
     * Upserts a batch in one transaction, so either every write lands or none does.
     * setTransactionSuccessful is only reached after the loop, and endTransaction rolls back when
     * any statement has thrown. An empty or null list returns true and an empty owner returns
     * false. Rows are matched by owner, chat id and msg_id, never by req_id.
     */
    public boolean insertOrUpdateChatConversationRecord(String imOwner, List<ChatMessage> chatMessageList){
        if(chatMessageList == null || chatMessageList.size() <= 0){
            return true;
        }
        if(TextUtils.isEmpty(imOwner)){
            return false;
        }
        boolean isSuccess = true;
        try{
            getSQLiteDatabase().beginTransaction();
            for(int i = 0 ; i < chatMessageList.size() ; i++){
                ChatMessage chatMessage = chatMessageList.get(i);
                // Without a msg_id there is nothing to match on, so the message is added as a new
                // row. Upserting the same message with a null msg_id twice gives two rows.
                if(chatMessage.msg_id == null){
                    ContentValues cv = transfer(null, imOwner, chatMessage);
                    getSQLiteDatabase().insert(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME, null, cv);
                }else{
                    // When chat_id is empty the lookup is not limited to one chat, so every row of
                    // this owner with the same msg_id is overwritten with this message's values.
                    List<ChatMessage> oldMsgIdList = queryChatConversationRecordByMsgId(imOwner, chatMessage.chat_id, chatMessage.msg_id);
                    if(oldMsgIdList != null && oldMsgIdList.size() > 0){
                        // Each stored match is rewritten in place by its im_id. transfer fills
                        // empty texts of chatMessage from the first match, so later matches
                        // receive those texts instead of their own.
                        for(int j = 0 ; j < oldMsgIdList.size() ; j++){
                            ChatMessage oldMsg = oldMsgIdList.get(j);
                            if(oldMsg != null){
                                ContentValues cv = transfer(oldMsg, imOwner, chatMessage);
                                String whereClause = IMDBTableField.ID + "=?";
                                // Concatenating with "" turns the Long row id into the text
                                // argument, e.g. 42 becomes "42".
                                String[] whereArgs = {"" + oldMsg.im_id};
                                getSQLiteDatabase().update(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME, cv, whereClause, whereArgs);
                            }

                        }
                    }else{
                        // No stored row matched, so a new row is inserted with no im_id among the
                        // values.
                        ContentValues cv = transfer(null, imOwner, chatMessage);
                        getSQLiteDatabase().insert(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME, null, cv);
                    }
                }
            }
            getSQLiteDatabase().setTransactionSuccessful();
        }catch(Exception e){
            isSuccess = false;
            e.printStackTrace();
        }finally {
            // Null-checked because a null database already made beginTransaction throw inside the
            // try, and calling endTransaction on it would throw again out of finally.
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
            if(sqLiteDatabase != null){
                sqLiteDatabase.endTransaction();
            }
        }
        return isSuccess;
    }

    /**
     * Each filter is added only when it has a value, so an empty owner or chat id widens the
     * search to every owner or every chat. A null msgId drops the msg_id filter, and then all
     * rows for that owner and chat are returned, which callers then treat as matches.
     */
    public List<ChatMessage> queryChatConversationRecordByMsgId(String imOwner, String chatId, Long msgId){
        // "where 1 = 1" lets each optional filter start with "and". Owner and chat id are bound as
        // ? arguments, while msgId is written into the SQL text. For example, owner "u1", chat
        // "c9" and msgId 77 give "... where 1 = 1 and owner_id=? and chat_id=? and msg_id=77" with
        // the arguments [u1, c9].
        StringBuilder builder = new StringBuilder();
        List<String> args = new ArrayList<>();
        builder.append("select * from ");
        builder.append(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME);
        builder.append(" where 1 = 1");
        if(!TextUtils.isEmpty(imOwner)){
            builder.append(" and ");
            builder.append(IMDBTableField.OWNER);
            builder.append("=?");
            args.add(imOwner);
        }
        if(!TextUtils.isEmpty(chatId)){
            builder.append(" and ");
            builder.append(IMDBTableField.CHAT_ID);
            builder.append("=?");
            args.add(chatId);
        }
        if(msgId != null){
            builder.append(" and ");
            builder.append(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_ID);
            builder.append("=");
            builder.append(msgId);
        }
        return queryChatConversationRecordBySql(builder.toString(), args.toArray(new String[0]));
    }

    /**
     * Pages backwards through a chat, newest first. A lastMsgId above 0 keeps only rows with a
     * smaller msg_id, while -1 or 0 starts from the newest row, and a limit of 0 or less returns
     * every row. For example, owner u1, chat c9, lastMsgId 100 and limit 20 give "select * from
     * im_conversation_record where 1 = 1 and owner_id=? and chat_id=? and msg_id<100 order by
     * create_time desc,msg_id desc limit 20".
     */
    public List<ChatMessage> queryChatConversationRecord(String imOwner, String chatId, long lastMsgId, int limit){
        StringBuilder builder = new StringBuilder();
        List<String> args = new ArrayList<>();

        builder.append("select * from ");
        builder.append(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME);
        builder.append(" where 1 = 1");
        if(!TextUtils.isEmpty(imOwner)){
            builder.append(" and ");
            builder.append(IMDBTableField.OWNER);
            builder.append("=?");
            args.add(imOwner);
        }
        if(!TextUtils.isEmpty(chatId)){
            builder.append(" and ");
            builder.append(IMDBTableField.CHAT_ID);
            builder.append("=?");
            args.add(chatId);
        }
        if(lastMsgId > 0){
            builder.append(" and ");
            builder.append(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_ID);
            builder.append("<");
            builder.append(lastMsgId);
        }
        builder.append(" order by ");
        builder.append(IMDBTableField.CREATE_TIME);
        builder.append(" desc");
        builder.append(",");
        builder.append(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_ID);
        builder.append(" desc");
        if(limit > 0){
            builder.append(" limit ");
            builder.append(limit);
        }
        return queryChatConversationRecordBySql(builder.toString(), args.toArray(new String[0]));
    }

    /**
     * Same paging and order as queryChatConversationRecord, but the page edge is a time. Only rows
     * with create_time strictly below the given value are kept, and a null or non-positive value
     * sets no bound.
     */
    public List<ChatMessage> queryChatConversationRecord2(String imOwner, String chatId, Long create_time, int limit){
        StringBuilder builder = new StringBuilder();
        List<String> args = new ArrayList<>();
        builder.append("select * from ");
        builder.append(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME);
        builder.append(" where 1 = 1");
        if(!TextUtils.isEmpty(imOwner)){
            builder.append(" and ");
            builder.append(IMDBTableField.OWNER);
            builder.append("=?");
            args.add(imOwner);
        }
        if(!TextUtils.isEmpty(chatId)){
            builder.append(" and ");
            builder.append(IMDBTableField.CHAT_ID);
            builder.append("=?");
            args.add(chatId);
        }
        if(create_time != null && create_time > 0){
            builder.append(" and ");
            builder.append(IMDBTableField.CREATE_TIME);
            builder.append("<");
            builder.append(create_time);
        }
        builder.append(" order by ");
        builder.append(IMDBTableField.CREATE_TIME);
        builder.append(" desc");
        builder.append(",");
        builder.append(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_ID);
        builder.append(" desc");
        if(limit > 0){
            builder.append(" limit ");
            builder.append(limit);
        }
        return queryChatConversationRecordBySql(builder.toString(), args.toArray(new String[0]));
    }

    /**
     * userId is used as the owner filter. The method reads only the newest 20 rows of the chat,
     * ordered by create_time then msg_id, and returns the first positive msg_id among them. Rows
     * with a null or non-positive msg_id are skipped, and -1 comes back when none of the 20 has
     * one. The result is the first in time order, not necessarily the largest msg_id.
     */
    public long queryLastMsgId(String userId, String chatId){
        List<ChatMessage> list = queryChatConversationRecord(userId, chatId, -1, 20);
        if(list != null && list.size() > 0){
            for(int i = 0 ; i < list.size() ; i++){
                ChatMessage temp = list.get(i);
                if(temp != null && temp.msg_id != null && temp.msg_id > 0){
                    return temp.msg_id;
                }
            }
        }
        return -1;
    }

    /**
     * Runs the select and maps each row to a ChatMessage. A failed rawQuery is logged and yields
     * an empty list, so callers see an error the same way as no rows.
     */
    private List<ChatMessage> queryChatConversationRecordBySql(String sql, String[] selectionArgs){
        Cursor cursor = null;
        try{
            cursor = getSQLiteDatabase().rawQuery(sql, selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
        List<ChatMessage> list = new ArrayList<>();
        if(cursor != null && cursor.moveToFirst()){
            do{
                ChatMessage chatMessage = new ChatMessage();
                // The columns converted by stringToInteger or stringToLong are read as text first,
                // while im_id and service_result are read with the cursor's numeric getters.
                chatMessage.im_id           = cursor.getLong(       cursor.getColumnIndex(IMDBTableField.ID));
                chatMessage.req_id          = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_REQ_ID));
                chatMessage.chat_id         = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CHAT_ID));
                chatMessage.chat_type       = stringToInteger(    cursor.getString(    cursor.getColumnIndex(IMDBTableField.CHAT_TYPE)));
                chatMessage.user_id         = cursor.getString(    cursor.getColumnIndex(IMDBTableField.USER_ID));
                chatMessage.msg_id          = stringToLong(     cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_ID)));
                chatMessage.from_id         = cursor.getString(    cursor.getColumnIndex(IMDBTableField.FROM_ID));
                chatMessage.from_name       = cursor.getString(    cursor.getColumnIndex(IMDBTableField.FROM_NAME));
                chatMessage.from_avatar     = cursor.getString(    cursor.getColumnIndex(IMDBTableField.FROM_AVATAR));
                chatMessage.from_user_type  = stringToInteger(    cursor.getString(    cursor.getColumnIndex(IMDBTableField.FROM_USER_TYPE)));
                chatMessage.from_client_type= cursor.getString(    cursor.getColumnIndex(IMDBTableField.FROM_CLIENT_TYPE));
                chatMessage.to_id           = cursor.getString(    cursor.getColumnIndex(IMDBTableField.TO_ID));
                chatMessage.to_name         = cursor.getString(    cursor.getColumnIndex(IMDBTableField.TO_NAME));
                chatMessage.create_time     = stringToLong(     cursor.getString(    cursor.getColumnIndex(IMDBTableField.CREATE_TIME)));
                chatMessage.hang_up_time    = stringToLong(     cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_HANG_UP_TIME)));
                chatMessage.content         = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_CONTENT));
                chatMessage.translate_text  = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_TRANSLATE_TEXT));
                chatMessage.convert_text    = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_CONVERT_TEXT));
                chatMessage.show_text       = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_SHOW_TEXT));
                chatMessage.extra           = cursor.getString(    cursor.getColumnIndex(IMDBTableField.EXTRA));
                chatMessage.conversation_id = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_CONVERSATION_ID));
                chatMessage.content_type    = stringToInteger(    cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_CONTENT_TYPE)));
                chatMessage.file_info       = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_FILE_INFO));
                chatMessage.msg_type        = stringToInteger(    cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_TYPE)));
                chatMessage.sendStatus      = stringToInteger(    cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_SEND_STATUS)));
                chatMessage.service_note    = cursor.getString(    cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_SERVICE_NOTE));
                chatMessage.service_result  = cursor.getInt(       cursor.getColumnIndex(IMDBTableField.CONVERSATION_RECORD_FIELD_SERVICE_RESULT));
                chatMessage.im_owner        = cursor.getString(    cursor.getColumnIndex(IMDBTableField.OWNER));
                list.add(chatMessage);
            }while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes rows in one transaction, using the same optional filters as the msg_id query. An
     * empty owner, an empty chat id and a null msgId leave only "where 1 = 1", which removes every
     * row of the table. The column names here are literals equal to OWNER, CHAT_ID and
     * CONVERSATION_RECORD_FIELD_MSG_ID. Returns false only when a statement throws.
     */
    public boolean delete(String imOwner, String chatId, Long msgId){
        boolean isSuccess = false;
        try{
            getSQLiteDatabase().beginTransaction();
            StringBuilder builder = new StringBuilder();
            List<Object> args = new ArrayList<>();
            builder.append("delete from ");
            builder.append(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME);
            builder.append(" where 1 = 1");
            if (!TextUtils.isEmpty(imOwner)) {
                builder.append(" and owner_id = ?");
                args.add(imOwner);
            }
            if (!TextUtils.isEmpty(chatId)) {
                builder.append(" and chat_id = ?");
                args.add(chatId);
            }
            // As in the msg_id query, a zero or negative msgId is still used as a filter here.
            if (msgId != null) {
                builder.append(" and msg_id = "+msgId);
            }
            // execSQL returns no row count, so success means only that no exception occurred, even
            // when nothing matched.
            getSQLiteDatabase().execSQL(builder.toString(), args.toArray());
            isSuccess = true;
            getSQLiteDatabase().setTransactionSuccessful();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            endTransaction();
        }
        return isSuccess;
    }

    /**
     * Copies the sender's user type and client type from chatMessage onto every stored row with
     * the same owner, chat and msg_id. It then writes those rows back in one upsert transaction.
     * Returns true when there is nothing to do: a null message, an empty chat id, a null msg_id or
     * no stored row. Returns false for an empty owner or a failed write.
     */
    public boolean updateFromUserInfo(String imOwner, ChatMessage chatMessage){
        if(chatMessage == null || TextUtils.isEmpty(chatMessage.chat_id) || chatMessage.msg_id == null){
            return true;
        }
        if(TextUtils.isEmpty(imOwner)){
            return false;
        }
        List<ChatMessage> messageList = queryChatConversationRecordByMsgId(imOwner, chatMessage.chat_id, chatMessage.msg_id);
        if(messageList != null && messageList.size() > 0){
            for(int i=0; i<messageList.size(); i++){
                ChatMessage message = messageList.get(i);
                if(message != null){
                    message.from_user_type = chatMessage.from_user_type;
                    message.from_client_type = chatMessage.from_client_type;
                }
            }
            // The upsert looks each row up again by msg_id and rewrites all its columns from the
            // row just read, so only the two copied fields change.
            return insertOrUpdateChatConversationRecord(imOwner, messageList);
        }
        return true;
    }

    /**
     * Applies a withdrawal to stored rows by copying content type, message type and extra from
     * chatMessage, even when they are null. Other columns keep their stored values. Unlike
     * updateFromUserInfo, an empty owner returns true here. The method always returns true, writes
     * each row in its own transaction and does not report a failed write.
     */
    public boolean updateMessageForWithdrawWhenBack(String imOwner, ChatMessage chatMessage){
        if(TextUtils.isEmpty(imOwner)){
            return true;
        }
        if(chatMessage == null || TextUtils.isEmpty(chatMessage.chat_id) || chatMessage.msg_id == null){
            return true;
        }
        List<ChatMessage> list = queryChatConversationRecordByMsgId(imOwner, chatMessage.chat_id, chatMessage.msg_id);
        if(list != null && list.size() > 0){
            for(int i = 0 ; i < list.size() ; i++){
                ChatMessage cm = list.get(i);
                if(cm != null){
                    cm.content_type = chatMessage.content_type;
                    cm.msg_type = chatMessage.msg_type;
                    cm.extra = chatMessage.extra;
                    insertOrUpdateChatConversationRecord(imOwner, cm);
                }
            }
        }
        return true;
    }

    /**
     * For each withdraw message in the batch, updates its stored rows. Every row of each match
     * list is updated, including a single matching row. Extra and content type
     * are only overwritten when the incoming message has them; message type is always copied.
     */
    public boolean updateWithdrawForOffline(String imOwner, List<ChatMessage> chatMessageList){
        if(TextUtils.isEmpty(imOwner)){
            return true;
        }
        if(chatMessageList == null || chatMessageList.size() <= 0){
            return true;
        }
        for(int i=0 ; i<chatMessageList.size() ; i++){
            ChatMessage message = chatMessageList.get(i);
            // Only messages for which isWithdrawMessage returns true are applied, and the rest of
            // the batch is ignored.
            if(message.isWithdrawMessage()){
                List<ChatMessage> list = queryChatConversationRecordByMsgId(imOwner, message.chat_id, message.msg_id);
                if(list != null && list.size() > 0){
                    for(int j = 0 ; j < list.size(); j++){
                        ChatMessage cm = list.get(j);
                        if(cm != null){
                            cm.msg_type = message.msg_type;
                            if(!TextUtils.isEmpty(message.extra)){
                                cm.extra = message.extra;
                            }
                            if (message.content_type != null) {
                                cm.content_type = message.content_type;
                            }
                            // Each row is written in its own upsert transaction and the result is
                            // not checked, so a failed write still ends in true.
                            insertOrUpdateChatConversationRecord(imOwner, cm);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 删除评价相关的聊天记录
     */
    public boolean deleteChatRecordForEvaluate(String imOwner){
        // Deletes the rows matching all three values below for this owner, or for every owner when
        // imOwner is empty. String values are bound as arguments and other values are written into
        // the SQL as text by deleteChatRecord.
        Map<String, Object> params = new HashMap<>();
        params.put(IMDBTableField.CHAT_TYPE, IMConstant.CHAT_TYPE_SERVICE);
        params.put(IMDBTableField.CONVERSATION_RECORD_FIELD_CONTENT_TYPE, IMConstant.MSG_CONTENT_TYPE_NOTICE);
        params.put(IMDBTableField.CONVERSATION_RECORD_FIELD_MSG_TYPE, IMConstant.MSG_TYPE_MESSAGE_EVALUATE);
        return deleteChatRecord(imOwner, params);
    }

    /**
     * Deletes rows where each key of params equals its value, with all terms joined by "and",
     * inside one transaction. Entries with an empty key or a null value are skipped. With no
     * usable entries and an empty owner, every row of the table is removed. A null params map
     * throws inside the try, so the method returns false. HashMap iteration order only changes the
     * order of the terms, not which rows match.
     */
    public boolean deleteChatRecord(String imOwner, Map<String, Object> params){
        boolean isSuccess = false;
        try{
            getSQLiteDatabase().beginTransaction();
            StringBuilder builder = new StringBuilder();
            List<Object> args = new ArrayList<>();
            builder.append("delete from ");
            builder.append(IMDBTableField.CONVERSATION_RECORD_TABLE_NAME);
            builder.append(" where 1 = 1");
            if (!TextUtils.isEmpty(imOwner)) {
                builder.append(" and owner_id = ?");
                args.add(imOwner);
            }
            for(Map.Entry<String, Object> entry : params.entrySet()){
                String key = entry.getKey();
                Object value = entry.getValue();
                if(!TextUtils.isEmpty(key) && value != null){
                    // A String "3" adds "and content_type = ?" with "3" bound, while an Integer 3
                    // adds "and content_type = 3". Keys are always written into the SQL as given.
                    if(value instanceof String){
                        builder.append(" and "+key+" = ?");
                        args.add(value);
                    }else{
                        builder.append(" and "+key+" = "+value);
                    }
                }
            }
            getSQLiteDatabase().execSQL(builder.toString(), args.toArray());
            isSuccess = true;
            getSQLiteDatabase().setTransactionSuccessful();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // Null-checked for the same reason as in the batch upsert, so a null database does not
            // throw a second time out of finally.
            SQLiteDatabase sqLiteDatabase = getSQLiteDatabase();
            if(sqLiteDatabase != null){
                sqLiteDatabase.endTransaction();
            }
        }
        return isSuccess;
    }

}
