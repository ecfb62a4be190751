/*
 * Holds one chat conversation: the last message, unread and offline counts, and the other party or
 * group members, with every number stored as a nullable boxed value. It passes through an Android
 * Parcel, writing a presence byte before each boxed field, and converts group_user and
 * to_user_info to and from JSON strings with Gson. Its query methods match chat_type,
 * last_msg_type and last_content_type against IMConstant codes. Several of them also compare ids
 * or the load_share value with the current user id from IMUserManager or with other constants.
 */
package com.dorlalio.im.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.gson.IMGsonHelper;
import com.dorlalio.im.user.IMUserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatConversationBean implements Parcelable {

    /**
     * Full-width colon that formatLastContent places between the sender's name and the message
     * text.
     */
    public static final String CONTENT_SPLIT="：";
    /**
     * Same value that hasReferType tests refer_type against.
     */
    public static final int REFER_TYPE_VALUE = 11;
    //数据库主键
    public Long im_id;
    public String im_owner;

    //会话id
    public String chat_id;

    //会话类型
    public Integer chat_type;

    //创建时间
    public Long create_time;

    //最后一个发消息的用户id
    public String from_id;

    //最后一个消息内容
    public String last_content;

    //消息扩展
    public String extra;

    //最后一个消息类型
    public Integer last_content_type;

    //最后一个消息的id
    public Long last_msg_id;


    //最后一个消息的消息类型
    public Integer last_msg_type;

    //最后一个消息推送的时间
    public Long last_time;

    //最后一个发消息的用户名
    public String last_user_name;

    //修改时间
    public Long modified_time;

    //会话到业务id
    public String to_id;

    //会话到头像
    public String to_avatar;

    //会话到名字
    public String to_name;

    //会话未读消息
    public Integer unread_count;

    //会话属于哪个用户
    public String user_id;

    //离线消息数量
    public Integer offline_count;

    //离线第一条msgid
    public Long offline_last_msg_id;


    /**
     * loadShareChatMessage compares this against IMConstant.LOAD_SHARE_MESSAGE, and a null value
     * never matches.
     */
    public String load_share;


    //排队人数量
    public Integer line_up;

    //群聊信息
    public List<IMUser> group_user;
    /**
     * The other party in a single chat; isChatUser, isChatStore and isChatRider classify it, and
     * formatToUser and buildToUser convert it to and from JSON.
     */
    public IMUser to_user_info;
    public Integer refer_type;

    /**
     * No-argument constructor used when fields are filled directly or by Gson; every field starts
     * as null.
     */
    public ChatConversationBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
     * same position in both methods, or every field after it is read misaligned.
     */
    protected ChatConversationBean(Parcel in) {
        // A 0 byte marks a null boxed value with nothing after it, while a 1 byte is followed by
        // the value itself; for example, an im_id of 42 is written as byte 1 and then long 42.
        if (in.readByte() == 0) {
            im_id = null;
        } else {
            im_id = in.readLong();
        }
        im_owner = in.readString();
        chat_id = in.readString();
        if (in.readByte() == 0) {
            chat_type = null;
        } else {
            chat_type = in.readInt();
        }
        if (in.readByte() == 0) {
            create_time = null;
        } else {
            create_time = in.readLong();
        }
        from_id = in.readString();
        last_content = in.readString();
        extra = in.readString();
        if (in.readByte() == 0) {
            last_content_type = null;
        } else {
            last_content_type = in.readInt();
        }
        if (in.readByte() == 0) {
            last_msg_id = null;
        } else {
            last_msg_id = in.readLong();
        }
        if (in.readByte() == 0) {
            last_msg_type = null;
        } else {
            last_msg_type = in.readInt();
        }
        if (in.readByte() == 0) {
            last_time = null;
        } else {
            last_time = in.readLong();
        }
        last_user_name = in.readString();
        if (in.readByte() == 0) {
            modified_time = null;
        } else {
            modified_time = in.readLong();
        }
        // to_avatar comes before to_id here and in writeToParcel, unlike the order in which the
        // fields are declared, and both methods must keep this same order.
        to_avatar = in.readString();
        to_id = in.readString();
        to_name = in.readString();
        if (in.readByte() == 0) {
            unread_count = null;
        } else {
            unread_count = in.readInt();
        }
        user_id = in.readString();
        if (in.readByte() == 0) {
            offline_count = null;
        } else {
            offline_count = in.readInt();
        }
        if (in.readByte() == 0) {
            offline_last_msg_id = null;
        } else {
            offline_last_msg_id = in.readLong();
        }
        load_share = in.readString();
        if (in.readByte() == 0) {
            line_up = null;
        } else {
            line_up = in.readInt();
        }
        // Both reads rely on IMUser being Parcelable: the list is read through IMUser.CREATOR, and
        // the single user through IMUser's class loader.
        group_user = in.createTypedArrayList(IMUser.CREATOR);
        to_user_info = in.readParcelable(IMUser.class.getClassLoader());
        if (in.readByte() == 0) {
            refer_type = null;
        } else {
            refer_type = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (im_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(im_id);
        }
        dest.writeString(im_owner);
        dest.writeString(chat_id);
        if (chat_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chat_type);
        }
        if (create_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(create_time);
        }
        dest.writeString(from_id);
        dest.writeString(last_content);
        dest.writeString(extra);
        if (last_content_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(last_content_type);
        }
        if (last_msg_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(last_msg_id);
        }
        if (last_msg_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(last_msg_type);
        }
        if (last_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(last_time);
        }
        dest.writeString(last_user_name);
        if (modified_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(modified_time);
        }
        dest.writeString(to_avatar);
        dest.writeString(to_id);
        dest.writeString(to_name);
        if (unread_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unread_count);
        }
        dest.writeString(user_id);
        if (offline_count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(offline_count);
        }
        if (offline_last_msg_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(offline_last_msg_id);
        }
        dest.writeString(load_share);
        if (line_up == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(line_up);
        }
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so a
        // null group_user stays null after the round trip.
        dest.writeTypedList(group_user);
        dest.writeParcelable(to_user_info, flags);
        if (refer_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(refer_type);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ChatConversationBean> CREATOR = new Creator<ChatConversationBean>() {
        @Override
        public ChatConversationBean createFromParcel(Parcel in) {
            return new ChatConversationBean(in);
        }

        @Override
        public ChatConversationBean[] newArray(int size) {
            return new ChatConversationBean[size];
        }
    };

    /**
     * 获取头像列表
     * 用于群聊或者头像内容为多个的会话
     *
     * @return
     */
    public List<String> getAvatarList() {
        // Starts as a mutable empty list, which is what gets returned when neither branch adds
        // anything.
        List<String> avatars = new ArrayList<>();
        // For a group chat with members, every member's avatar is added except the current user's,
        // so a group of three that includes the current user gives two avatars; all other chats
        // fall through to to_avatar.
        if (isGroupChat() && group_user != null && group_user.size() > 0) {
            String userId = IMUserManager.getInstance().getUserId();
            for (int i = 0; i < group_user.size(); i++) {
                IMUser user = group_user.get(i);
                if (!TextUtils.equals(user.user_id, userId)) {
                    avatars.add(user.avatar);
                }
            }
        } else {
            // to_avatar may hold several comma-separated paths, so "a.png,b.png" yields
            // ["a.png","b.png"]. Arrays.asList returns a fixed-size list, so callers cannot add
            // items to this result or remove them from it.
            if (!TextUtils.isEmpty(to_avatar)) {
                avatars = Arrays.asList(to_avatar.split(","));
            }
        }

        return avatars;
    }

    /**
     * Serializes group_user with a new Gson instance; a null list gives the string "null", and if
     * serialization throws, the error is printed and an empty string is returned.
     */
    public String formatGroupUser() {
        String toUserStr = "";
        try {
            toUserStr = new Gson().toJson(group_user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toUserStr;
    }

    /**
     * Reverse of formatGroupUser; a null input string sets group_user to null, and if parsing
     * throws, the error is printed and group_user keeps its previous value.
     */
    public void buildGroupUser(String groupUserListStr) {
        try {
            group_user = new Gson().fromJson(groupUserListStr, new TypeToken<List<IMUser>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as formatGroupUser, applied to to_user_info.
     */
    public String formatToUser() {
        String toUserStr = "";
        try {
            toUserStr = new Gson().toJson(to_user_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toUserStr;
    }

    /**
     * Reverse of formatToUser; if parsing throws, to_user_info is left as it was.
     */
    public void buildToUser(String toUserStr) {
        try {
            to_user_info = new Gson().fromJson(toUserStr, IMUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes the sender's name only in group chats where both the name and the content are
     * non-empty, so "Ann" and "hi" become "Ann：hi"; otherwise it returns last_content unchanged,
     * which may be null.
     */
    public String formatLastContent() {
        if (isGroupChat() && !TextUtils.isEmpty(last_user_name) && !TextUtils.isEmpty(last_content)) {
            return last_user_name + CONTENT_SPLIT + last_content;
        } else {
            return last_content;
        }
    }

    /**
     * These chat-type checks are null-safe: a null chat_type counts as none of service, group or
     * single chat.
     */
    public boolean isChatCustomerService() {
        return chat_type != null && chat_type == IMConstant.CHAT_TYPE_SERVICE;
    }

    public boolean isGroupChat() {
        return chat_type != null && chat_type == IMConstant.CHAT_TYPE_GROUP;
    }

    public boolean isSingleChat() {
        return chat_type != null && chat_type == IMConstant.CHAT_TYPE_SINGLE;
    }

    /**
     * An empty from_id never counts as the current user, even when the current user id is also
     * empty.
     */
    public boolean isFromSelf() {
        return !TextUtils.isEmpty(from_id) && TextUtils.equals(IMUserManager.getInstance().getUserId(), from_id);
    }

    /**
     * True only when both codes match: the content type is a notice (11) and the message type is
     * an invitation (1112).
     */
    public boolean isInviteContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_NOTICE && last_msg_type != null && last_msg_type == IMConstant.MSG_TYPE_INVITATION;
    }

    /**
     * True only when load_share is exactly "0"; a null value gives false.
     */
    public boolean loadShareChatMessage() {
        return TextUtils.equals(IMConstant.LOAD_SHARE_MESSAGE, load_share);
    }

    /**
     * 离线条数
     *
     * @return
     */
    public int getOfflineCount() {
        // A null count reads as 0, so callers can do arithmetic on the result without a null
        // check.
        return offline_count == null ? 0 : offline_count;
    }

    /**
     * 未读条数
     *
     * @return
     */
    public int getUnreadCount() {
        return unread_count == null ? 0 : unread_count;
    }

    public long getLastTime() {
        return last_time == null ? 0L : last_time;
    }

    /**
     * Each content-type check returns false when last_content_type is null.
     */
    public boolean isOrderContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_ORDER;
    }

    public boolean isImageContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_IMAGE;
    }

    public boolean isVoiceContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_VOICE;
    }

    public boolean isVideoContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_VIDEO;
    }

    /**
     * Tests last_msg_type rather than last_content_type, against the withdraw code 1118.
     */
    public boolean isWithdrawMessage() {
        return last_msg_type != null && last_msg_type == IMConstant.MSG_TYPE_MESSAGE_WITHDRAW;
    }

    public boolean isRichTextContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_RICH_TEXT;
    }

    public boolean isPositionContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_POSITION;
    }

    public boolean isAiteContentType() {
        return last_content_type != null && last_content_type == IMConstant.MSG_CONTENT_TYPE_AITE;
    }

    /**
     * Returns null unless the last content is an @ message (13). In that case it parses extra as a
     * JSON array of IMUser with the shared Gson from IMGsonHelper, and returns null if extra is
     * null or the parse throws.
     */
    public List<IMUser> formatAiteUserList() {
        if (!isAiteContentType()) {
            return null;
        }
        List<IMUser> userList = null;
        Gson gson = IMGsonHelper.getGson();
        try {
            userList = gson.fromJson(extra, new TypeToken<List<IMUser>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userList;
    }

    /**
     * A null queue count reads as 0.
     */
    public int getLineUpNum() {
        return line_up == null ? 0 : line_up;
    }

    /**
     * Applies only to single chats and gives false when to_user_info is missing; the client-type
     * test itself is done by IMUser.
     */
    public boolean isChatUser() {
        return isSingleChat() && to_user_info != null && to_user_info.isClientUser();
    }

    public boolean isChatStore() {
        return isSingleChat() && to_user_info != null && to_user_info.isClientStore();
    }

    public boolean isChatRider() {
        return isSingleChat() && to_user_info != null && to_user_info.isClientRider();
    }

    public boolean hasReferType() {
        // The literal 11 equals REFER_TYPE_VALUE; a null refer_type gives false.
        return this.refer_type != null && this.refer_type == 11;
    }
}
