/*
 * Holds, in a process-wide singleton, the signed-in IM user built from the init result and the
 * customer service agent for the current conversation. Writers are synchronized. Getters read the
 * field once into a local, so each getter works on a single object, old or new, and cannot hit
 * null between its check and its use. When no user or agent is held, the getters return null.
 */
package com.dorlalio.im.user;

import android.text.TextUtils;

import com.dorlalio.im.bean.CustomerServiceBean;
import com.dorlalio.im.bean.IMInitResult;
import com.dorlalio.im.bean.IMUser;

/**
 * 当前IM用户与当前会话中客服的信息
 */
public class IMUserManager {

    private IMUser mImUser;
    private CustomerServiceBean mCustomerService;

    private static class Holder {
        private static final IMUserManager INSTANCE = new IMUserManager();
    }

    public static IMUserManager getInstance() {
        return Holder.INSTANCE;
    }

    private IMUserManager() {
    }

    /**
     * 初始化接口返回后保存当前用户，null时清空
     */
    public synchronized void initUser(IMInitResult initResult) {
        // An init result with no user_id clears the user instead of storing a partial one.
        if (initResult == null || TextUtils.isEmpty(initResult.user_id)) {
            mImUser = null;
            return;
        }
        IMUser imUser = new IMUser();
        imUser.user_id = initResult.user_id;
        imUser.uid = initResult.uid;
        imUser.avatar = initResult.avatar;
        imUser.user_name = initResult.user_name;
        imUser.user_type = initResult.user_type;
        // client_type is copied only when non-empty; otherwise the field keeps the value IMUser
        // gives it on creation.
        if (!TextUtils.isEmpty(initResult.client_type)) {
            imUser.client_type = initResult.client_type;
        }
        mImUser = imUser;
    }

    public IMUser getImUser() {
        return mImUser;
    }

    public String getUserId() {
        IMUser user = mImUser;
        return user != null ? user.user_id : null;
    }

    public String getUserNickName() {
        IMUser user = mImUser;
        return user != null ? user.user_name : null;
    }

    public String getUserAvatar() {
        IMUser user = mImUser;
        return user != null ? user.avatar : null;
    }

    /**
     * 保存当前会话分配到的客服，null或没有客服id时清空
     */
    public synchronized void initCustomerService(CustomerServiceBean customerServiceBean) {
        // A bean that isEmpty judges empty clears the agent, so hasCustomerService stays false.
        if (customerServiceBean == null || customerServiceBean.isEmpty()) {
            mCustomerService = null;
        } else {
            mCustomerService = customerServiceBean;
        }
    }

    public boolean hasCustomerService() {
        return mCustomerService != null && !mCustomerService.isEmpty();
    }

    public String getCustomerServiceUid() {
        CustomerServiceBean bean = mCustomerService;
        return bean != null ? bean.user_id : null;
    }

    public String getCustomerServiceName() {
        CustomerServiceBean bean = mCustomerService;
        return bean != null ? bean.name : null;
    }

    /**
     * Creates a bean when none is held and sets both fields without the emptiness check that
     * initCustomerService applies.
     */
    public synchronized void updateCustomerServiceUidAndName(String userId, String name) {
        if (mCustomerService == null) {
            mCustomerService = new CustomerServiceBean();
        }
        mCustomerService.user_id = userId;
        mCustomerService.name = name;
    }
}
