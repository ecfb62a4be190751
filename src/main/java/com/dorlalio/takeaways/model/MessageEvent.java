/*
 * Event payload carrying a fixed message string, an optional cart id and an optional animation
 * start position. message is final; the other two can change after construction.
 */
package com.dorlalio.takeaways.model;

public class MessageEvent {


    /**
     * -1 means no cart id was given; the one-argument constructor leaves it at that value.
     */
    private int bag_id = -1;//记录最新操作的购物车id
    /**
     * Null until setLoc is called. The array is stored as passed, so later changes to it by the
     * caller show through getLoc.
     */
    private int[] loc =null;//记录悬浮球动画开始位置 （大小，控件布局）

    public MessageEvent(String message) {
        this.message = message;
    }
    public MessageEvent(String message,int bagId) {
        this.message = message;
        this.bag_id = bagId;
    }

    public final String message;

    public int getBag_id() {
        return bag_id;
    }

    public void setBag_id(int bag_id) {
        this.bag_id = bag_id;
    }

    public int[] getLoc() {
        return loc;
    }

    public void setLoc(int[] loc) {
        this.loc = loc;
    }

}
