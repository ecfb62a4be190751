/*
 * Owns the single socket client and its reconnect policy. initSocket checks for a token, prepares
 * the heartbeat and connects. When reconnecting, connect first refetches init parameters through
 * IMManager; startConnect then opens the client on a new thread. Failures go to reconnect, which
 * counts attempts in reConnectNum and schedules connect(true, 0) on a Timer, giving up after
 * three. send writes through the client and either restarts the heartbeat or queues the text for
 * resending and calls needReConnect.
 */
package com.dorlalio.im.socket;

import android.text.TextUtils;

import com.dorlalio.im.bean.IMInitResult;
import com.dorlalio.im.bean.IMSendBean;
import com.dorlalio.im.callback.IMBaseHttpCallBack;
import com.dorlalio.im.callback.IMSocketCallBack;
import com.dorlalio.im.common.IMDataManager;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.socket.client.okhttp.SocketOKHttpClient;
import com.dorlalio.im.socket.heartbeat.HeartBeatHelper;
import com.dorlalio.im.socket.interfaces.ISocketClient;
import com.dorlalio.im.user.IMUserManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * socket管理，处理心跳、发送消息、连接状态
 */
public class SocketManager implements IMSocketCallBack {

    /**
     * Counts delayed reconnect attempts since the last reset; reconnect gives up once the count
     * passes 3, and isReConnectIng treats any value above 0 as reconnecting.
     */
    private int reConnectNum = 0;//当前重连次数
    private Timer mTimer;
    private ISocketClient mSocketClient;
    /**
     * Held only around creating and cancelling mTimer.
     */
    private ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();


    private SocketManager() {
        createSocketClient();
    }

    private void createSocketClient(){
        // Several paths call this, but a client is created only once and then reused, including
        // after destroy, which does not clear the field.
        if (mSocketClient == null){
            mSocketClient = new SocketOKHttpClient(this);
        }
    }

    private static class SocketManagerHolder {
        /**
         * Created on the first getInstance call through the holder class, whose initialization the
         * JVM runs once.
         */
        private static SocketManager sSocketManager = new SocketManager();
    }

    public static SocketManager getInstance() {
        return SocketManagerHolder.sSocketManager;
    }

    public ISocketClient getSocketClient(){
        return mSocketClient;
    }

    /**
     * 初始化Socket，连接服务器
     */
    public void initSocket() {
        // Without a socket token nothing connects, and status -3 is reported through callBack.
        if (TextUtils.isEmpty(IMDataManager.getSocketToken())){
            callBack(-3,null,null);
            return;
        }

        createSocketClient();
        HeartBeatHelper.getInstance().init(mSocketClient);
        connect(false,0);
    }

    public void resetReConnectNum(){
        IMLogUtils.d("重置当前重连次数为0");
        this.reConnectNum = 0;
    }

    /**
     * 是否正在重连
     * @return
     */
    public boolean isReConnectIng() {
        return this.reConnectNum > 0;
    }

    /**
     * 连接Socket服务器，如果是重连，需要重新获取长链接地址和token，最大重连次数为3
     * @param isReConnect 是否是重连
     * @param tryTime 尝试次数（重连时）
     */
    private void connect(boolean isReConnect,int tryTime){
        if (isReConnect){//重连需要重新获取长链接地址和token
            IMLogUtils.d("开始重连，重新获取长链接地址和token...");
            // Status 3 is reported only on the first of the init-parameter retries.
            if (tryTime == 0){
                IMManager.getInstance().connectCallBack(3,tryTime,null);
            }
            IMManager.getInstance().requestInitParams(new IMBaseHttpCallBack<IMInitResult>() {
                @Override
                public void onSuccess(IMInitResult data) {
                    IMLogUtils.d("重新获取长链接地址和token成功...");
                    startConnect(true);
                }

                @Override
                public void onFail(int code, String message) {
                    super.onFail(code, message);
                    IMLogUtils.d("重新获取长链接地址和token失败,当前次数为【"+tryTime+"】");
                    // Retries the init request immediately with no delay; tries 0 through 3 make
                    // four requests before -2 is reported.
                    if (tryTime >= 3){
                        IMManager.getInstance().connectCallBack(-2,message,null);
                    }else {
                        connect(true,tryTime + 1);
                    }
                }
            });
        }else {
            startConnect(false);
        }
    }

    private void startConnect(final boolean isReConnect){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IMLogUtils.d("开始连接 ...");
                    createSocketClient();
                    // A first connection clears the counter; a reconnect keeps it so reconnect can
                    // still enforce the limit.
                    if (!isReConnect) resetReConnectNum();
                    mSocketClient.connect(isReConnect);
                } catch (Exception e) {
                    e.printStackTrace();
                    IMLogUtils.d("开始连接失败， 原因 = "+e.getMessage());
                    // Any exception while connecting falls back to the delayed reconnect path.
                    reconnect();
                }
            }
        }).start();
    }

    /**
     * 断开重连
     */
    public void reconnect() {
        reconnect(4000L);
    }

    /**
     * 断开重连
     */
    public void reconnect(long delayTime) {
        // Cancelling first leaves at most one pending reconnect timer.
        cancelTimer();
        reConnectNum++;
        IMLogUtils.d("正在重连(第"+reConnectNum+"次) ...");
        // Example: the fourth call since a reset raises the count to 4 and reports -2 instead of
        // scheduling, so at most three delayed attempts run.
        if (reConnectNum > 3) {
            mSocketClient.statusCallBack(-2,null,null);
            IMLogUtils.d("当前第"+reConnectNum+"次重连已超出最大限制次数3，不再重连");
            return;
        }

        buildTimer(delayTime);
        IMLogUtils.d(delayTime/1000+"秒后开始连接 ...");
    }

    private void buildTimer(long delayTime){
        try {
            mLock.writeLock().lock();
            mTimer = new Timer();
            // Each call makes a new Timer because a cancelled Timer cannot schedule again; the
            // task always restarts connect at tryTime 0.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        connect(true,0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },delayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            mLock.writeLock().unlock();
        }
    }

    private void cancelTimer(){
        try {
            mLock.writeLock().lock();
            if (mTimer != null){
                try {
                    mTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            mLock.writeLock().unlock();
        }
    }

    public void destroy(){
        cancelTimer();
        if (mSocketClient != null){
            mSocketClient.destroy();
        }
    }

    /**
     * 发送字符串给后台
     */
    public boolean send(String json) {
        return send(IMSendBean.build(json));
    }

    /**
     * 发送字符串给后台
     */
    public boolean send(IMSendBean imSendBean) {
        // A null bean sends nothing and returns true.
        if (imSendBean == null) return true;
        String json = imSendBean.text;
        boolean sendResult = mSocketClient.sendMessage(imSendBean.text);
        if (sendResult) {
            IMLogUtils.d("发送消息成功，重置心跳...");
            //发送消息成功后，清除消息队列并且重置心跳
            SocketReSendMessageHelper.getInstance().removeMessageQueue(json);
            HeartBeatHelper.getInstance().start();
        } else {
            // Any failed write marks the client disconnected; only beans with
            // reConnectWhenSendFail also queue the text and try to reconnect.
            mSocketClient.updateConnectState(false);
            if (imSendBean.reConnectWhenSendFail) {
                //发送消息失败后，需要将消息加入到队列中，等重连后再发送
                SocketReSendMessageHelper.getInstance().addMessageQueue(json);
                //发送消息失败，里面会判断连接状态，如果没连接则会请求初始化接口，然后连接socket，需要重连
                needReConnect();
            }
        }
        return sendResult;
    }


    @Override
    public void callBack(int statusCode, Object obj1, Object obj2) {
        IMManager.getInstance().connectCallBack(statusCode, obj1, obj2);
    }

    /**
     * 需要重连
     */
    public void needReConnect() {
        // With no init parameters, nothing is done.
        if (IMDataManager.imInitParams == null){
            IMLogUtils.d("没有初始化数据，不重连");
            return;
        }
        IMLogUtils.d("开始重连...");
        if (IMUserManager.getInstance().getImUser() != null && mSocketClient != null){
            // An existing connection stops here without touching the counter.
            if (mSocketClient.isConnect()){
                IMLogUtils.d("已经是连接状态，不用重连...");
                return;
            }
            resetReConnectNum();
            // A zero delay schedules the reconnect timer at once; the counter was reset first, so
            // this call counts as attempt 1.
            reconnect(0);
        }else {
            resetReConnectNum();
            // Without a user or a client, the full init is restarted instead of a socket
            // reconnect.
            IMManager.getInstance().startInit(0);
        }
    }
}
