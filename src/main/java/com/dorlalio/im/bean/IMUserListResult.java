/*
 * Adds the list of chat users to the fields of the DefaultResult base.
 */
package com.dorlalio.im.bean;

import java.util.List;

public class IMUserListResult extends DefaultResult {
    public List<IMUser> user_list;
}
