/*
 * Adds an order id and a payment status, both kept as strings, to whatever BaseBean holds.
 */
package com.dorlalio.takeaways.model;

import com.dorlalio.common.model.BaseBean;

public class RechargeOrderBean extends BaseBean {


    /**
     * order_id : 195210923886927764379426570350
     * pay_status : <pay_status>
     */

    public String order_id;
    public String pay_status;


}
