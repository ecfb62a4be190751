/*
 * A singleton queue of JSON messages whose send failed, kept in insertion order without
 * duplicates. reSend takes a snapshot and sends the messages in order through the socket manager,
 * stopping at the first that fails; this method never removes entries itself, which only happens
 * through removeMessageQueue.
 */
package com.dorlalio.im.socket;

import com.dorlalio.im.bean.IMSendBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 发送失败的消息队列，重连成功后依次重发
 */
public class SocketReSendMessageHelper {

    /**
     * A LinkedHashSet keeps the original order for reSend and ignores a second add of an identical
     * JSON string.
     */
    private final Set<String> mMessageQueue = new LinkedHashSet<>();

    private static class Holder {
        private static final SocketReSendMessageHelper INSTANCE = new SocketReSendMessageHelper();
    }

    public static SocketReSendMessageHelper getInstance() {
        return Holder.INSTANCE;
    }

    private SocketReSendMessageHelper() {
    }

    public synchronized void addMessageQueue(String json) {
        if (json != null) mMessageQueue.add(json);
    }

    public synchronized void removeMessageQueue(String json) {
        if (json != null) mMessageQueue.remove(json);
    }

    /**
     * 重发队列中的消息；仍失败的留在队列中，不再触发重连
     */
    public void reSend() {
        List<String> list;
        // Sending happens outside the lock on a copy, so add and remove calls during a resend
        // neither block on the network nor disturb the iteration.
        synchronized (this) {
            list = new ArrayList<>(mMessageQueue);
        }
        for (String json : list) {
            IMSendBean bean = IMSendBean.build(json);
            // Disables reconnection on failure for these retries, so a failed resend cannot start
            // another reconnect cycle.
            bean.reConnectWhenSendFail = false;
            // On the first failure the remaining messages are not tried, so none is sent ahead of
            // an earlier unsent one.
            if (!SocketManager.getInstance().send(bean)) {
                break;
            }
        }
    }
}
