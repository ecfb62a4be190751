/*
 * Serializable page of receive addresses: total_count as a string plus the items list.
 */
package com.dorlalio.common.model;

import com.dorlalio.takeaways.bean.ReceiveAddress;

import java.io.Serializable;
import java.util.List;

/**
 * description ：地址相关实体
 */
public class Data_AddAddress implements Serializable {
    public String total_count;

    public List<ReceiveAddress> items;

}
