/*
 * Holds an ArrayList of ShopOrderModel items.
 */
package com.dorlalio.common.model;

import java.util.ArrayList;

/**
 * description ：OrderFragment
 */
public class Data_OrderFragment {
    public ArrayList<ShopOrderModel> items;
}
