/*
 * Marks one @ mention span in the input text. The edit text shifts spans with setOffset, tests
 * edits and cursors against them, and compareTo sorts them by start.
 */
package com.dorlalio.im.bean.aite;

/**
 * 输入框中一段@文字的范围[from, to)
 */
public class RangBean implements Comparable<RangBean> {

    protected int from;
    protected int to;

    public RangBean(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /**
     * 文字增删后整体位移
     */
    public void setOffset(int offset) {
        from += offset;
        to += offset;
    }

    /**
     * 编辑的区间[start, end)与本范围有重叠
     */
    public boolean isWrapped(int start, int end) {
        // The third case catches an edit that covers the whole range, and start != end keeps a
        // bare cursor from matching. Example: range [2,6) with edit [2,6) gives true; edit [6,6)
        // gives false.
        return (start > from && start < to) || (end > from && end < to) || (start <= from && end >= to && start != end);
    }

    /**
     * 光标或选中区间落在本范围内部
     */
    public boolean isWrappedBy(int start, int end) {
        return (start > from && start < to) || (end > from && end < to);
    }

    /**
     * 本范围包含区间[start, end]
     */
    public boolean contains2(int start, int end) {
        return from <= start && to >= end;
    }

    /**
     * 光标在范围内时，移到离它较近的一端
     */
    public int getAnchorPosition(int value) {
        // Ties go to the end. Example: range [2,6) with cursor 4 gives 2 - 2 = 0, so 6; cursor 3
        // gives -2, so 2.
        if ((value - from) - (to - value) >= 0) {
            return to;
        } else {
            return from;
        }
    }

    @Override
    public int compareTo(RangBean o) {
        return from - o.from;
    }
}
