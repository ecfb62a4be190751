/*
 * Holds a list of products, reusing the product type nested in Data_Group_Shop_Detail.
 */
package com.dorlalio.common.model;

import java.util.List;

/**
 * description ：Data_Group_Group_All_Good
 */
public class Data_Group_Group_All_Good {

    public List<Data_Group_Shop_Detail.DetailBean.TuanBean.ProductBean> items;
}
