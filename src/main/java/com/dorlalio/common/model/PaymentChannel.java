/*
 * Extends SharedResponse with the payable amount, a title and a list of PayDetail entries. Each
 * entry describes one payment method: its id, label, logo and discount settings.
 */
package com.dorlalio.common.model;

import java.util.List;

public class PaymentChannel  extends SharedResponse{

    public String money_amount;
    public String title;
    public List<PayDetail> data;



    public static class PayDetail {

        public String payment;
        public String money_amount;
        public String payment_id;
        public String title;
        public String content;
        public String payment_discount_bl;
        /**
         * The discount ratio, cap and limit are strings and are not parsed here.
         */
        public String payment_roof_bl;
        public String discount_limit_to;
        public String includeship;
        public String logo;
    }
}
