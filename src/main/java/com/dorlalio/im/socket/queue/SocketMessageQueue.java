/*
 * Tracks chat messages sent over the socket until the server acknowledges them. addChatMessage
 * keys each message by req_id and starts a one-shot timer. receiveChatMessage cancels that timer,
 * copies msg_id, status and chat_id from the ack onto the original and calls back through
 * IMManager; an expiring timer instead removes the message, marks it failed and calls back. Both
 * maps change together under the instance lock, so only one of ack or timeout handles a given
 * req_id. resetTask restarts every pending timer after a reconnect.
 */
package com.dorlalio.im.socket.queue;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.common.IMManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 等待服务器回执(1104)的聊天消息。收到回执后写入msg_id与发送状态并回调；
 * 超过 ACK_TIMEOUT 没有回执的标记为发送失败
 */
public class SocketMessageQueue {

    /**
     * 15 * 1000 = 15000 ms. The field is public and mutable, and a change affects only timers
     * scheduled afterwards.
     */
    public static long ACK_TIMEOUT = 15 * 1000L;

    private final Map<String, ChatMessage> mWaitAckMessages = new HashMap<>();
    private final Map<String, TimerTask> mTasks = new HashMap<>();
    /**
     * A daemon timer thread, so pending timeouts do not keep the process alive; timeout callbacks
     * run on this thread, not the main thread.
     */
    private final Timer mTimer = new Timer("im-message-ack", true);

    private static class Holder {
        private static final SocketMessageQueue INSTANCE = new SocketMessageQueue();
    }

    public static SocketMessageQueue getInstance() {
        return Holder.INSTANCE;
    }

    private SocketMessageQueue() {
    }

    public synchronized void addChatMessage(ChatMessage chatMessage) {
        if (chatMessage == null || chatMessage.req_id == null) {
            return;
        }
        mWaitAckMessages.put(chatMessage.req_id, chatMessage);
        schedule(chatMessage.req_id);
    }

    /**
     * Callers hold the lock. Any existing task for the id is cancelled first, so a re-added or
     * reset message has a single live timer.
     */
    private void schedule(final String reqId) {
        TimerTask old = mTasks.remove(reqId);
        if (old != null) old.cancel();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timeout(reqId);
            }
        };
        mTasks.put(reqId, task);
        mTimer.schedule(task, ACK_TIMEOUT);
    }

    private void timeout(String reqId) {
        ChatMessage chatMessage;
        synchronized (this) {
            mTasks.remove(reqId);
            chatMessage = mWaitAckMessages.remove(reqId);
        }
        // The failure callback runs outside the lock, so IMManager work never happens while the
        // queue is locked; a message already taken by an ack is null here and is skipped.
        if (chatMessage != null) {
            chatMessage.sendStatus = IMConstant.MSG_SEND_STATUS_FAIL;
            IMManager.getInstance().sendMessageCallBack(chatMessage, true, "消息发送超时");
        }
    }

    /**
     * 回执：ack带着req_id、msg_id与发送结果
     */
    public void receiveChatMessage(ChatMessage ack) {
        if (ack == null || ack.req_id == null) {
            return;
        }
        ChatMessage chatMessage;
        synchronized (this) {
            TimerTask task = mTasks.remove(ack.req_id);
            if (task != null) task.cancel();
            chatMessage = mWaitAckMessages.remove(ack.req_id);
        }
        // A late ack after a timeout, or a duplicate ack, finds nothing and is ignored, so a
        // timed-out message stays failed.
        if (chatMessage == null) {
            return;
        }
        chatMessage.msg_id = ack.msg_id;
        chatMessage.sendStatus = ack.sendStatus;
        if (ack.chat_id != null) {
            chatMessage.chat_id = ack.chat_id;
        }
        IMManager.getInstance().sendMessageCallBack(chatMessage, true, "消息回执");
    }

    /**
     * 重连成功后，还在等待回执的消息重新计时
     */
    public synchronized void resetTask() {
        // Every pending message gets a fresh full ACK_TIMEOUT from now; for example, one queued 10
        // s before the reconnect now waits another 15 s.
        for (String reqId : mWaitAckMessages.keySet()) {
            schedule(reqId);
        }
    }
}
