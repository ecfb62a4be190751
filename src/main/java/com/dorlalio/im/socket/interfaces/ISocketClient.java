/*
 * Contract for the long-lived connection client. It covers connecting or reconnecting, sending
 * text, tracking the connected and reconnecting flags, verifying after a connect, and reporting
 * status codes upward.
 */
package com.dorlalio.im.socket.interfaces;

/**
 * 长链接客户端
 */
public interface ISocketClient {

    /**
     * 连接服务器
     *
     * @param isReConnect 是否是重连
     */
    void connect(boolean isReConnect) throws Exception;

    /**
     * 发送文本消息
     *
     * @return 是否已交给连接发送
     */
    boolean sendMessage(String message);

    /**
     * 连接(且验证通过)
     */
    boolean isConnect();

    boolean isReConnect();

    /**
     * HeartBeatHelper calls this with false when a heartbeat send fails.
     */
    void updateConnectState(boolean isConnect);

    void updateReConnectState(boolean isReConnect);

    /**
     * 连接成功后发送验证消息
     */
    void verification();

    /**
     * 验证结果
     */
    void verificationResult(boolean success);

    /**
     * 连接状态回调给上层，状态码见{@link com.dorlalio.im.callback.IMSocketCallBack}
     */
    void statusCallBack(int statusCode, Object obj1, Object obj2);

    /**
     * 断开并释放
     */
    void destroy();
}
