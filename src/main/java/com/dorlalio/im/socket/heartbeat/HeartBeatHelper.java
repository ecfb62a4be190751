/*
 * Keeps a socket connection alive by sending a heartbeat after each quiet period of
 * HEART_BEAT_TIME milliseconds (30 seconds by default), then again at that interval. init stores
 * the client. start cancels any pending timer and schedules a new one, so calling it on every send
 * or receive pushes the next beat back. beat runs on the timer thread: it stops when the client is
 * gone or disconnected, and when a send fails it marks the client disconnected and asks
 * SocketManager to reconnect. After destroy, start does nothing until init runs again.
 */
package com.dorlalio.im.socket.heartbeat;

import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.socket.SocketManager;
import com.dorlalio.im.socket.SocketMessageHelper;
import com.dorlalio.im.socket.interfaces.ISocketClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 心跳：连接空闲 HEART_BEAT_TIME 后发送心跳(1001)，发送失败时重连。
 * 每次发送或收到消息都调用 {@link #start()} 重新计时
 */
public class HeartBeatHelper {

    public static long HEART_BEAT_TIME = 30 * 1000L;

    private ISocketClient mSocketClient;
    private Timer mTimer;

    private static class Holder {
        private static final HeartBeatHelper INSTANCE = new HeartBeatHelper();
    }

    public static HeartBeatHelper getInstance() {
        return Holder.INSTANCE;
    }

    private HeartBeatHelper() {
    }

    public synchronized void init(ISocketClient socketClient) {
        this.mSocketClient = socketClient;
    }

    /**
     * 开始(重新)计时
     */
    public synchronized void start() {
        // Cancelling first keeps at most one timer alive, so repeated calls restart the countdown
        // instead of stacking beats.
        stop();
        if (mSocketClient == null) {
            return;
        }
        // A daemon thread, so this timer alone does not keep the process running.
        mTimer = new Timer("im-heart-beat", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                beat();
            }
        }, HEART_BEAT_TIME, HEART_BEAT_TIME);
    }

    private void beat() {
        // Read once into a local because beat is not synchronized and destroy may clear the field
        // while the timer runs.
        ISocketClient client = mSocketClient;
        if (client == null || !client.isConnect()) {
            stop();
            return;
        }
        if (!client.sendMessage(SocketMessageHelper.buildHeartBeat())) {
            IMLogUtils.d("心跳发送失败，开始重连...");
            // Stopping before the reconnect means no further beats fire on the failed connection.
            stop();
            client.updateConnectState(false);
            SocketManager.getInstance().needReConnect();
        }
    }

    public synchronized void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public synchronized void destroy() {
        stop();
        mSocketClient = null;
    }
}
