/*
 * Observer told of an updated IMUser through userInfoUpdate, together with an untyped extra value.
 */
package com.dorlalio.im.base;

import com.dorlalio.im.bean.IMUser;

/**
 * 用户信息监听
 */
public interface IMUserInfoObserver {
    void userInfoUpdate(IMUser newUser, Object extra);
}
