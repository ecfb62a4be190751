/*
 * Response metadata carrying the member list of one group chat.
 */
package com.dorlalio.im.bean;

import java.util.List;

/**
 * 群聊成员列表
 */
public class GroupUserListResult extends DefaultResult {
    public List<IMUser> group_user_list;
}
