package com.dorlalio.im.base;

/**
 * IM内部操作的监听(连接状态、已读、会话结束、页面关闭等)，action见
 * {@link com.dorlalio.im.helper.IMChatHelper#executeBaseObserver(int, Object, Object)}
 */
public interface IMBaseObserver {
    /**
     * The meaning of data and extra depends on the action code.
     */
    void observer(int action, Object data, Object extra);
}
