/*
 * Describes one chat participant: identifiers, display data, whether they are staff or a client,
 * and which kind of client. As a Parcelable it writes the nullable im_id and type as a presence
 * byte followed by the value, and reads all fields back in the same order. The role checks combine
 * user_type and client_type, equals compares only user_id, and clone copies part of the state
 * field by field.
 */
package com.dorlalio.im.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class IMUser implements Parcelable {
    /**
     * id : 367211
     * im_owner : 174650
     * group_id:""
     * uid : 306
     * is_owner : false
     * user_name:""
     * create_time : 1630995146
     * user_client_type:CLIENT/STORE/RIDER
     * group_id:""
     */
    public Long im_id;
    public String im_owner;
    public String user_id;
    public boolean is_owner;
    public int user_type = 1;// 1 客户、 2 客服
    public String avatar;
    public String user_name;
    public String group_id;
    public long create_time;
    public String uid;
    public Integer type;// 1 为@所有人
    /**
     * Defaults to CLIENT, so a user built without a client_type counts as a client unless
     * user_type is 2.
     */
    public String client_type = "CLIENT";// CLIENT/STORE/RIDER
    public String user_client_type_name = "";

    public IMUser() {

    }


    /**
     * Fields are read in the exact sequence writeToParcel writes them; a mismatch would shift
     * every later value. A 0 presence byte restores null, and otherwise the long follows.
     */
    protected IMUser(Parcel in) {
        if (in.readByte() == 0) {
            im_id = null;
        } else {
            im_id = in.readLong();
        }
        im_owner = in.readString();
        user_id = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 byte written for is_owner.
        is_owner = in.readByte() == 0 ? false : true;
        user_type = in.readInt();
        avatar = in.readString();
        user_name = in.readString();
        group_id = in.readString();
        create_time = in.readLong();
        uid = in.readString();
        client_type = in.readString();
        // Same presence-byte scheme as im_id, applied to the Integer type, which is read after
        // client_type.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        user_client_type_name = in.readString();
    }

    public static final Creator<IMUser> CREATOR = new Creator<IMUser>() {
        @Override
        public IMUser createFromParcel(Parcel in) {
            return new IMUser(in);
        }

        @Override
        public IMUser[] newArray(int size) {
            return new IMUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading byte of 0 means null and nothing follows, while 1 means a long follows; this
        // lets the nullable Long survive the round trip.
        if (im_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(im_id);
        }
        dest.writeString(im_owner);
        dest.writeString(user_id);
        dest.writeByte((byte) (is_owner ? 1 : 0));
        dest.writeInt(user_type);
        dest.writeString(avatar);
        dest.writeString(user_name);
        dest.writeString(group_id);
        dest.writeLong(create_time);
        dest.writeString(uid);
        dest.writeString(client_type);
        // type is written after client_type and before user_client_type_name, matching the read
        // order.
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeString(user_client_type_name);
    }

    @Override
    public String toString() {
        return "IMUser{" +
                "id=" + im_id +
                ", im_owner='" + im_owner + '\'' +
                ", uid='" + user_id + '\'' +
                ", is_owner=" + is_owner +
                ", user_type=" + user_type +
                ", avatar='" + avatar + '\'' +
                ", user_name='" + user_name + '\'' +
                ", group_id='" + group_id + '\'' +
                ", create_time=" + create_time +
                ", user_client_type=" + client_type +
                ", user_client_type_name='" + user_client_type_name + '\'' +
                '}';
    }

    // 是否为通知所有人
    public boolean isAiteAll() {
        // A null type never counts as mentioning everyone.
        return type != null && type == 1;
    }

    // 是否为客服
    public boolean isServiceUser() {
        return user_type == 2;
    }

    public boolean isClientUser() {
        // Service users never count as client, store or rider, whatever client_type says; for
        // example, user_type 2 with client_type "CLIENT" gives false. For any other user_type the
        // answer depends on client_type alone, and a null client_type matches none of the three.
        return !isServiceUser() && TextUtils.equals(client_type, "CLIENT");
    }

    public boolean isClientStore() {
        return !isServiceUser() && TextUtils.equals(client_type, "STORE");
    }

    public boolean isClientRider() {
        return !isServiceUser() && TextUtils.equals(client_type, "RIDER");
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IMUser) {
            // Two users are equal only when user_id is non-empty and identical, so a null or empty
            // user_id always gives false. Any object that is not an IMUser falls back to Object
            // identity.
            return !TextUtils.isEmpty(user_id) && TextUtils.equals(user_id, ((IMUser) obj).user_id);
        }
        return super.equals(obj);
    }

    @Override
    public IMUser clone() {
        // Builds a new instance instead of calling super.clone; im_owner, is_owner and type are
        // not copied and keep their defaults of null, false and null.
        IMUser user = new IMUser();
        user.im_id = im_id;
        user.user_id = user_id;
        user.avatar = avatar;
        user.user_name = user_name;
        user.user_type = user_type;
        user.group_id = group_id;
        user.create_time = create_time;
        user.client_type = client_type;
        user.user_client_type_name = user_client_type_name;
        user.uid = uid;
        return user;
    }
}
