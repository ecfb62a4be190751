package com.dorlalio.common.model;

/**
 * Switch for comment labels.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ShopCommentSwitch {
    public String name;
    /**
     * The count is kept as a String, so it must be parsed before any arithmetic or sorting.
     */
    public String num;
}
