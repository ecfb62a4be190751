/*
 * Groups the amounts quoted for each payment channel, and each channel carries an amount and an
 * rmb value. Every nested bean has the same two string fields. Channels with no dedicated type
 * share the generic Bean type. The class is Serializable, so every nested type is marked
 * Serializable too; otherwise, serializing a PaymentPay with that channel set would fail.
 */
package com.dorlalio.common.model;

import java.io.Serializable;

public class PaymentPay implements Serializable {
    public MoneyBean money;
    public AlipayBean alipay;
    public PipayBean pipay;
    public  WxPayBean wxpay;
    /**
     * mpay, aba, moovpay and icbcalipay all use Bean. moovpay and icbcwxpay have no getter or
     * setter and are reached only through their public fields.
     */
    public Bean mpay;
    public Bean aba;
    public Bean moovpay;
    public Bean icbcalipay;
    public IcbcWxPayBean icbcwxpay;

    public MoneyBean getMoney() {
        return money;
    }

    public void setMoney(MoneyBean money) {
        this.money = money;
    }

    public AlipayBean getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public PipayBean getPipay() {
        return pipay;
    }

    public void setPipay(PipayBean pipay) {
        this.pipay = pipay;
    }

    public WxPayBean getWxpay() {
        return wxpay;
    }

    public void setWxpay(WxPayBean wxpay) {
        this.wxpay = wxpay;
    }

    public Bean getMpay() {
        return mpay;
    }

    public void setMpay(Bean mpay) {
        this.mpay = mpay;
    }

    public Bean getAba() {
        return aba;
    }

    public void setAba(Bean aba) {
        this.aba = aba;
    }

    public Bean getIcbcalipay() {
        return icbcalipay;
    }

    public void setIcbcalipay(Bean icbcalipay) {
        this.icbcalipay = icbcalipay;
    }

    /**
     * The bean classes are structurally identical but distinct types, so a value of one cannot be
     * assigned to a field of another.
     */
    public static class MoneyBean implements Serializable{
        public String amount;
        public String rmb;
    }

    public static class AlipayBean implements Serializable{
        public String amount;
        public String rmb;
    }

    public static class PipayBean implements Serializable{
        public String amount;
        public String rmb;
    }

    public static class WxPayBean implements Serializable{
        public String amount;
        public String rmb;
    }
    public static class IcbcWxPayBean implements Serializable{
        public String amount;
        public String rmb;
    }

    public static class Bean implements Serializable{
        public String amount;
        public String rmb;
    }
}
