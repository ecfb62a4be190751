/*
 * Contract for a list item that owns child items, reports its nesting level and tracks whether it
 * is expanded.
 */
package com.dorlalio.takeaways.interfaces;

import java.util.List;

public interface IExpandable<T> {

    /**
     * 获得子项数据
     */
    List<T> getSubItems();

    int getLevel();

    void setExpanded(boolean expanded);

    boolean isExpanded();

}
