/*
 * Constant keys naming photo-grid click types; being compile-time constants, they can serve as
 * switch cases.
 */
package com.dorlalio.takeaways.abnormal;

public class Photo {
    //    1.删除图片的意图
    public static final String DELETE="DELETE";
    //    2.选择图片的意图
    public static final String NODATA="NODATA";
    //    3.预览图片的意图
    public static final String PREVIEW="PREVIEW";
}
