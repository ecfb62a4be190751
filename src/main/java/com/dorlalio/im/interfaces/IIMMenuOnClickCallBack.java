package com.dorlalio.im.interfaces;

import com.dorlalio.im.bean.IMChatMenu;

/**
 * Return true to let the default click handling run, or false when the callback handles it itself.
 */
public interface IIMMenuOnClickCallBack {

    /**
     * @return true 单击默认处理<br/>
     * false 单击需要自己处理
     */
    boolean onClick(IMChatMenu imChatMenu, Object content);
}
