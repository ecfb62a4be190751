/*
 * Plain data holder for a group chat: its ids, name, avatar, creator, project type and member
 * list.
 */
package com.dorlalio.im.bean;

import java.util.List;

public class ChatGroupBean {
    public String chat_id;
    public String create_user_id;
    public String avatar;
    public String group_id;
    public String group_name;
    public int project_type;
    public List<IMUser> user_list;

}
