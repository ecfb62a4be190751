/*
 * Serializable holder for a shop comment detail, its switchnav entries and its comment items.
 */
package com.dorlalio.common.model;

import java.io.Serializable;
import java.util.List;

public class Data_WaiMai_Comment implements Serializable{

    public ShopCommentDetail detail;

    public List<ShopCommentSwitch> switchnav;

    public List<ShopComment> items;
}
