package com.dorlalio.im.base;

import android.widget.ImageView;

/**
 * Image loader the host app supplies; the IM module only draws images through this interface.
 */
public interface IMImageDisplayModule {

    /**
     * Loads a remote path at the given size and notifies the listener once the resource is ready.
     */
    void displayImage(ImageView imageView, String path, int size, IMDisplayImageListener listener, Object tag);

    /**
     * 加载图片
     *
     * @param imageView：
     * @param path：        图片路径
     * @Param placeholdId：   图片加载出来前显示的占位图
     * @param tag：         加载图片的tag，一般传入要加载到的对象，在滚动列表中加载图片时设置，由于列表是滚动的，当加载下一项的图片时，之前加载图片停止
     */
    void displayImage(ImageView imageView, String path, int placeholdId, Object tag);

    /**
     * 加载图片
     *
     * @param imageView：
     * @param path：        图片路径
     * @param tag：         加载图片的tag，一般传入要加载到的对象，在滚动列表中加载图片时设置，由于列表是滚动的，当加载下一项的图片时，之前加载图片停止
     */
    void displayImage(ImageView imageView, String path, Object tag);

    /**
     * 加载本地图片
     *
     * @param imageView：
     * @param resId：       图片资源id
     * @Param placeholdId：   图片加载出来前显示的占位图
     * @param tag：         加载图片的tag，一般传入要加载到的对象，在滚动列表中加载图片时设置，由于列表是滚动的，当加载下一项的图片时，之前加载图片停止
     */
    void displayImage(ImageView imageView, int resId, int placeholdId, Object tag);

    /**
     * 加载本地图片
     *
     * @param imageView
     * @param resId
     * @param tag
     */
    void displayImage(ImageView imageView, int resId, Object tag);
}
