package com.dorlalio.common.model;

/**
 * Gson fills fields by name, so each field name must match its JSON key exactly. Renaming one
 * silently leaves it null.
 */
public class Data_WaiMai_CreateOrder {
    /**
     * order_id : 523840900240422960
     * pay_status : 0
     * online_pay : 0
     * member : {"uid":"100000000000000001","money":"361.00"}
     * confirmed_code : 673331
     */

    public String order_id;//订单 ID
    public String pay_status;// 支付状态
    public String online_pay;// 是否使用的在线支付状态 1 在线 0 货到付款
    /**
     * Null when the response has no member object.
     */
    public MemberBean member;
    public String confirmed_code;// 确认码

    public static class MemberBean {
        /**
         * uid : 100000000000000001
         * money : 361.00
         */

        public String uid; // 用户 ID
        /**
         * Kept as text, e.g. "361.00"; parse it before doing any arithmetic.
         */
        public String money;// 账户余额
    }
}
