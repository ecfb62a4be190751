package com.dorlalio.im.callback;

public interface IMSocketCallBack {

    /**
     * Negative codes are failures, 0 and positive are success or state.
     */
    int CODE_CONNECT_FAIL = -1;
    int CODE_CONNECT_SUCCESS = 0;
    int CODE_RE_CONNECT_FAIL = -2;
    int CODE_RE_CONNECT_SUCCESS = 1;

    /**
     * CODE_CONNECTED and CODE_RE_CONNECT_START are progress states, not results.
     */
    int CODE_CONNECTED = 2;
    int CODE_RE_CONNECT_START = 3;
    int CODE_SOCKET_TOKEN_INVALID = -3;
    int CODE_VERIFICATION_FAIL = -4;
    int CODE_HTTPS_TOKEN_INVALID = -5;

    /**
     * 99 marks a forced logout by another login and is kept apart from the small range.
     */
    int CODE_KICK_QUIT = 99;

    /**
     * 连接或者重连回调
     *
     * @param code   {@link #CODE_CONNECT_FAIL} {@link #CODE_CONNECT_SUCCESS}这个是连接   {@link #CODE_RE_CONNECT_FAIL} {@link #CODE_RE_CONNECT_SUCCESS}这个是重连
     * <p>
     * {@link #CODE_SOCKET_TOKEN_INVALID}这个是做token接口返回的失败回调
     * <p>
     * {@link #CODE_VERIFICATION_FAIL} 这个是验证失败回调
     * <p>
     * {@link #CODE_KICK_QUIT} == 99 这个是被踢下线的回调
     * @param object 这个返回的是一个Object
     * @param extra  这个是一个额外的扩展字段
     *               如果是一些常用的请使用常量{code}进行判断
     */
    void callBack(int code, Object object, Object extra);


}
