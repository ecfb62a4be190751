package com.dorlalio.im.interfaces;

import com.dorlalio.im.bean.IMChatMenu;

import java.util.List;

/**
 * Called with the selected menu items. Return true to let the default handling run.
 */
public interface IIMMenuListOnClickCallBack {

    /**
     * @param list 已选择列表
     * @return <p>
     * return true->自动处理默认事件 false->自己处理事件
     */
    boolean onClick(List<IMChatMenu> list, Object msg);
}
