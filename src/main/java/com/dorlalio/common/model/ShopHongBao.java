/*
 * Voucher listing: a title and intro plus a list of items, each with amount, title, dateline and
 * minimum amount as strings.
 */
package com.dorlalio.common.model;

import java.util.ArrayList;

/**
 * Shop available vouchers
 */
public class ShopHongBao{

    public String title;
    public String intro;
    public ArrayList<ItemsEntity> items;

    public static class ItemsEntity {
        public String amount;
        public String title;
        public String dateline;
        public String min_amount;
    }
}
