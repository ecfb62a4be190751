/*
 * A long-connection client built on OkHttp's WebSocket: connect closes any previous socket, clears
 * the verified state and opens a new socket to the ws(s) form of the base URL plus "/socket".
 * Every listener callback first checks that its socket is still the current one, so events from a
 * replaced or closed socket are dropped. Progress is reported to SocketCallBackHelper as stage 1
 * before the request, 2 on open, 3 before sending verification, 4 when that send fails, and 8 on
 * close or failure. isConnect only becomes true after verificationResult(true), and destroy resets
 * the socket and both flags.
 */
package com.dorlalio.im.socket.client.okhttp;

import android.text.TextUtils;

import com.dorlalio.im.callback.IMSocketCallBack;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.socket.SocketCallBackHelper;
import com.dorlalio.im.socket.SocketMessageHelper;
import com.dorlalio.im.socket.interfaces.ISocketClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 使用OkHttp的WebSocket实现的长链接客户端；连接地址见 {@link #getSocketUrl()}，
 * 连接上以后发送验证消息(1003)，收到的消息交给 {@link SocketCallBackHelper} 处理
 */
public class SocketOKHttpClient implements ISocketClient {

    private final IMSocketCallBack mIMSocketCallBack;
    private OkHttpClient mOkHttpClient;
    private volatile WebSocket mWebSocket;
    private volatile boolean isConnect = false;
    /**
     * Set by connect from its argument and cleared by destroy or updateReConnectState.
     */
    private volatile boolean isReConnect = false;

    public SocketOKHttpClient(IMSocketCallBack imSocketCallBack) {
        this.mIMSocketCallBack = imSocketCallBack;
    }

    private OkHttpClient getClient() {
        if (mOkHttpClient == null) {
            // Built once and reused by later reconnects; a read timeout of 0 disables it, so an
            // idle long connection is not cut off by the client.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(IMDataManager.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(IMDataManager.getWriteTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    @Override
    public synchronized void connect(boolean isReConnect) throws Exception {
        // closeSocket nulls mWebSocket before closing, so the old socket's close or failure events
        // fail the identity check and cannot report stage 8 for the new connection.
        closeSocket();
        this.isReConnect = isReConnect;
        // A reconnect starts unverified; sendMessage can still be used before verification, but
        // isConnect reports false.
        updateConnectState(false);
        String url = getSocketUrl();
        IMLogUtils.d("连接长链接：" + url);
        // Stage 1 is reported before the request is built, so it is reported even if the URL later
        // proves invalid.
        SocketCallBackHelper.connectResult(this, 1);
        Request request = new Request.Builder().url(url).build();
        mWebSocket = getClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // Identity check against the current socket; the same check guards each callback
                // below.
                if (webSocket != mWebSocket) return;
                SocketCallBackHelper.connectResult(SocketOKHttpClient.this, 2);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (webSocket != mWebSocket) return;
                SocketCallBackHelper.dealMessage(SocketOKHttpClient.this, text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (webSocket != mWebSocket) return;
                IMLogUtils.d("长链接关闭：" + code + " " + reason);
                SocketCallBackHelper.connectResult(SocketOKHttpClient.this, 8);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket != mWebSocket) return;
                IMLogUtils.d("长链接失败：" + t.getMessage());
                SocketCallBackHelper.connectResult(SocketOKHttpClient.this, 8);
            }
        });
    }

    /**
     * 长链接地址：IM接口地址的ws(s)形式加 /socket
     */
    static String getSocketUrl() {
        String baseUrl = IMDataManager.getBaseUrl();
        return baseUrl.replaceFirst("^http", "ws") + "/socket";
    }

    @Override
    public boolean sendMessage(String message) {
        WebSocket webSocket = mWebSocket;
        if (webSocket == null || TextUtils.isEmpty(message)) {
            return false;
        }
        // OkHttp only enqueues the text; true means it was accepted for sending, false that the
        // socket is closing or its outgoing queue is full.
        return webSocket.send(message);
    }

    @Override
    public boolean isConnect() {
        // Needs both a successful verification and a live socket reference, so it is false between
        // closeSocket and the next verification.
        return isConnect && mWebSocket != null;
    }

    @Override
    public boolean isReConnect() {
        return isReConnect;
    }

    @Override
    public void updateConnectState(boolean isConnect) {
        this.isConnect = isConnect;
    }

    @Override
    public void updateReConnectState(boolean isReConnect) {
        this.isReConnect = isReConnect;
    }

    @Override
    public void verification() {
        SocketCallBackHelper.connectResult(this, 3);
        // If the verification message cannot be enqueued, stage 4 is reported right after stage 3.
        if (!sendMessage(SocketMessageHelper.buildVerification())) {
            SocketCallBackHelper.connectResult(this, 4);
        }
    }

    @Override
    public void verificationResult(boolean success) {
        // The connection counts as established only when the verification outcome is reported here
        // with true.
        updateConnectState(success);
    }

    @Override
    public void statusCallBack(int statusCode, Object obj1, Object obj2) {
        if (mIMSocketCallBack != null) {
            mIMSocketCallBack.callBack(statusCode, obj1, obj2);
        }
    }

    @Override
    public synchronized void destroy() {
        closeSocket();
        updateConnectState(false);
        isReConnect = false;
    }

    /**
     * Clears the field first so callbacks from this socket are ignored, then asks for a normal
     * 1000 close.
     */
    private void closeSocket() {
        WebSocket webSocket = mWebSocket;
        mWebSocket = null;
        if (webSocket != null) {
            try {
                // If close throws, cancel drops the connection immediately without the closing
                // handshake.
                webSocket.close(1000, "close");
            } catch (Exception e) {
                webSocket.cancel();
            }
        }
    }
}
