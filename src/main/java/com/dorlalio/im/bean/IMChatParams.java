/*
 * Carries the parameters for opening a chat or the conversation list, passed between components as
 * a Parcelable. It also answers questions about the chat kind, target id and title, and edits the
 * invite list. chat_type decides both getToId and getChatTitle: group chats use group_id and
 * group_name, and every other type, including null, uses the single-chat user.
 */
package com.dorlalio.im.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.user.IMUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开聊天页(或会话列表)的参数
 */
public class IMChatParams implements Parcelable {

    public String chat_id;
    /**
     * 会话类型 1101:单聊 1102:群聊 1103:客服；null表示未知(需要先获取会话详情)
     */
    public Integer chat_type;
    public IMUser user;//单聊对象
    public List<IMUser> invitation_user;//可邀请加入群聊的用户
    public String group_id;
    public String group_name;
    public String service_phone;//客服电话
    public String keyword;//订单号等关键字
    public String keyword_type;
    /**
     * Defaults to 1 and survives the Parcel round trip like the other fields.
     */
    public int offline_count = 1;
    public boolean needLineUpAfterCreateGroupSuccess = false;

    public IMChatParams() {
    }

    protected IMChatParams(Parcel in) {
        chat_id = in.readString();
        // A leading byte of 0 marks a null chat_type. The reads must follow writeToParcel field by
        // field in the same order, or every later field shifts.
        chat_type = in.readByte() == 0 ? null : in.readInt();
        user = in.readParcelable(IMUser.class.getClassLoader());
        // Gives null when a null list was written.
        invitation_user = in.createTypedArrayList(IMUser.CREATOR);
        group_id = in.readString();
        group_name = in.readString();
        service_phone = in.readString();
        keyword = in.readString();
        keyword_type = in.readString();
        offline_count = in.readInt();
        needLineUpAfterCreateGroupSuccess = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chat_id);
        // Writes a presence byte before the int, so a null chat_type comes back as null instead of
        // 0.
        if (chat_type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chat_type);
        }
        dest.writeParcelable(user, flags);
        dest.writeTypedList(invitation_user);
        dest.writeString(group_id);
        dest.writeString(group_name);
        dest.writeString(service_phone);
        dest.writeString(keyword);
        dest.writeString(keyword_type);
        dest.writeInt(offline_count);
        dest.writeByte((byte) (needLineUpAfterCreateGroupSuccess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMChatParams> CREATOR = new Creator<IMChatParams>() {
        @Override
        public IMChatParams createFromParcel(Parcel in) {
            return new IMChatParams(in);
        }

        @Override
        public IMChatParams[] newArray(int size) {
            return new IMChatParams[size];
        }
    };

    /**
     * A null chat_type makes all three type checks false. Example: with chat_type null, getToId
     * returns the user id and getChatTitle the user name.
     */
    public boolean isChatCustomerService() {
        return chat_type != null && chat_type == IMConstant.CHAT_TYPE_SERVICE;
    }

    public boolean isChatGroup() {
        return chat_type != null && chat_type == IMConstant.CHAT_TYPE_GROUP;
    }

    public boolean isChatSingle() {
        return chat_type != null && chat_type == IMConstant.CHAT_TYPE_SINGLE;
    }

    /**
     * 单聊对象的IM用户id
     */
    public String getUserId() {
        // Null when no user has been set.
        return user != null ? user.user_id : null;
    }

    /**
     * 接收者id：单聊为对方用户id，群聊为群id
     */
    public String getToId() {
        // Service chats also fall through to the user id.
        if (isChatGroup()) {
            return group_id;
        }
        return getUserId();
    }

    public void updateChatUserId(String userId) {
        // Creates the user on demand, so user is never null after this call.
        if (user == null) {
            user = new IMUser();
        }
        user.user_id = userId;
    }

    public void updateChatUserIdAndName(String userId, String userName) {
        updateChatUserId(userId);
        // An empty name keeps the previous name.
        if (!TextUtils.isEmpty(userName)) {
            user.user_name = userName;
        }
    }

    /**
     * 页面标题：群聊为群名，单聊为对方名字
     */
    public String getChatTitle() {
        if (isChatGroup()) {
            return group_name;
        }
        return user != null ? user.user_name : null;
    }

    /**
     * 把客服加入可邀请列表
     *
     * @return true 列表里已经有客服(未加入)
     */
    public boolean addServiceToInviteUser() {
        // Creates the list on demand, so the service entry always has somewhere to go.
        if (invitation_user == null) {
            invitation_user = new ArrayList<>();
        }
        for (IMUser imUser : invitation_user) {
            if (imUser != null && imUser.isServiceUser()) {
                return true;
            }
        }
        // The entry gets user_type 2, and its id and name are read from IMUserManager each time
        // this runs.
        IMUser service = new IMUser();
        service.user_type = 2;
        service.user_id = IMUserManager.getInstance().getCustomerServiceUid();
        service.user_name = IMUserManager.getInstance().getCustomerServiceName();
        invitation_user.add(service);
        return false;
    }

    /**
     * 从可邀请列表中移除客服
     */
    public void removeServiceFormInviteUser() {
        if (invitation_user == null) {
            return;
        }
        // Walks backwards so removing index i does not shift entries still to be checked. Every
        // service entry is removed, not just the first.
        for (int i = invitation_user.size() - 1; i >= 0; i--) {
            IMUser imUser = invitation_user.get(i);
            if (imUser != null && imUser.isServiceUser()) {
                invitation_user.remove(i);
            }
        }
    }

    @Override
    public String toString() {
        // Prints only some fields, and only the user's id rather than the whole user.
        return "IMChatParams{chat_id='" + chat_id + "', chat_type=" + chat_type + ", group_id='" + group_id
                + "', keyword='" + keyword + "', user=" + (user != null ? user.user_id : null) + "}";
    }
}
