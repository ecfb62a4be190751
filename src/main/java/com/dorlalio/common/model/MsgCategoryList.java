/*
 * Extends SharedResponse with data.items, the list of MsgCategory rows.
 */
package com.dorlalio.common.model;

import java.util.List;

public class MsgCategoryList  extends SharedResponse{


    public DataBean data;

    public static class DataBean {
        public List<MsgCategory>items;
    }
}
