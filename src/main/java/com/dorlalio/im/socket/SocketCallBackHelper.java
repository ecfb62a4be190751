/*
 * Turns socket events into client actions. connectResult maps numeric connection states to state
 * updates, heartbeat control, reconnects and status callbacks; verificationCallBack interprets the
 * server's reply to verification; dealMessage routes each incoming message by type and then
 * decides whether to restart the heartbeat. A successful connect goes from state 2 (verification
 * sent) through verificationCallBack to state 10, where the client is marked connected, the
 * reconnect counter is cleared and, after a reconnect, queued messages are resent. All methods are
 * static and act through the passed ISocketClient and shared singletons such as SocketManager,
 * HeartBeatHelper and SocketMessageQueue.
 */
package com.dorlalio.im.socket;

import com.dorlalio.im.base.IMConstant;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.bean.ChatMessageResult;
import com.dorlalio.im.bean.DefaultMessageContent;
import com.dorlalio.im.bean.MessageResult;
import com.dorlalio.im.common.IMManager;
import com.dorlalio.im.log.IMLogUtils;
import com.dorlalio.im.socket.heartbeat.HeartBeatHelper;
import com.dorlalio.im.socket.interfaces.ISocketClient;
import com.dorlalio.im.socket.queue.SocketMessageQueue;
import com.dorlalio.im.utils.IMUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * socket回调数据，处理业务
 *
 */
public class SocketCallBackHelper {

    /**
     * 状态回调
     */
    public static void connectResult(ISocketClient socketClient,int statusCode) {
        // Read before case 10 clears the reconnect flag, so the reported status and the resend
        // decision use the state the connection attempt started with.
        boolean isReConnect = socketClient.isReConnect();
        // Codes without a case, such as 6 or 7, have no effect.
        switch (statusCode){
            case 1:
                IMLogUtils.d("连接中");
                break;
            case 2:
                IMLogUtils.d("连接成功,开始验证...");
                socketClient.verification();
                break;
            case 3:
                IMLogUtils.d("已连上，正在验证...");
                break;
            case 4:
                IMLogUtils.d("已连上，但验证失败...");
                socketClient.statusCallBack(-4,null,null);
                break;
            case 5:
                IMLogUtils.d("连接失败，正在重连...");
                break;
            // State 8 marks the link down and stops the heartbeat, then reconnects with the
            // default delay if IMUtils.needReConnect() says so or a reconnect was already in
            // progress.
            case 8:
                socketClient.updateConnectState(false);
                HeartBeatHelper.getInstance().stop();
                if (IMUtils.needReConnect() || isReConnect){
                    SocketManager.getInstance().reconnect();
                }
                break;
            case 10:
                IMLogUtils.d("连接验证成功...");
                //连接成功
                socketClient.updateConnectState(true);
                //连接成功后，如果正在重连则需要改变重连状态
                SocketManager.getInstance().resetReConnectNum();
                socketClient.updateReConnectState(false);
                //重置单个消息的任务
                SocketMessageQueue.getInstance().resetTask();
                // Reports 1 after a reconnect and 0 after a first connect.
                socketClient.statusCallBack(isReConnect ? 1 : 0,null,null);
                if (isReConnect){
                    SocketReSendMessageHelper.getInstance().reSend();
                }
                break;
            // Unlike state 8, state 9 never triggers a reconnect.
            case 9:
                socketClient.updateConnectState(false);
                HeartBeatHelper.getInstance().stop();
                break;
        }
    }

    /**
     * 初始化的验证回调
     * @param data
     */
    public static void verificationCallBack(ISocketClient socketClient, MessageResult<DefaultMessageContent> data){
        DefaultMessageContent content = data.data;
        // A reply without content is treated as a verification failure, state 4.
        if (content == null ){
            connectResult(socketClient, 4);
            return;
        }
        if (content.isSuccess()){//连接验证成功
            socketClient.verificationResult(true);
            connectResult(socketClient,10);
        }else if (content.isKickOffLine()){//在其他设备登录，被踢下线
            // Being logged out from another device tears down the heartbeat and the socket and
            // reports quit, with no reconnect attempt.
            HeartBeatHelper.getInstance().destroy();
            SocketManager.getInstance().destroy();
            IMManager.getInstance().quitCallBack();
        }else {//连接验证失败
            connectResult(socketClient,4);
        }
    }

    /**
     * 处理消息队列
     * @param message
     */
    public static void dealMessage(ISocketClient socketClient,String message){
        int messageType = SocketMessageHelper.getMessageType(message);
        switch (messageType){
            case 1004:
                //验证回复
                MessageResult<DefaultMessageContent> data = SocketMessageHelper.analysisDefaultMessage(message);
                verificationCallBack(socketClient,data);
                break;
            case 1104:
                //ack回复，消息发送结果
                MessageResult<ChatMessageResult> chatResult = SocketMessageHelper.analysisChatMessage(message);
                if (chatResult != null && chatResult.data != null){
                    // The ack fields are copied into a fresh ChatMessage, with ack_id stored as
                    // req_id, and the queue receives it with a success or fail send status.
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.msg_id = chatResult.data.msg_id;
                    chatMessage.req_id = chatResult.data.ack_id;
                    chatMessage.req_msg_type = chatResult.data.req_msg_type;
                    chatMessage.chat_id = chatResult.data.chat_id;
                    if (chatResult.data.isSuccess()){
                        chatMessage.sendStatus = IMConstant.MSG_SEND_STATUS_SUCCESS;
                    }else {
                        chatMessage.sendStatus = IMConstant.MSG_SEND_STATUS_FAIL;
                    }
                    SocketMessageQueue.getInstance().receiveChatMessage(chatMessage);
                }
                break;
            case IMConstant.MSG_TYPE_CHAT:
            case IMConstant.MSG_TYPE_GROUP_CHAT:
            case 1103:
            case IMConstant.MSG_TYPE_INVITATION:
            case IMConstant.MSG_TYPE_QUIT_GROUP:
            case IMConstant.MSG_TYPE_AUTO_HANG_UP:
            case IMConstant.MSG_TYPE_HANG_UP:
            case IMConstant.MSG_TYPE_MESSAGE_WITHDRAW:
            case IMConstant.MSG_TYPE_MESSAGE_EVALUATE:
            case IMConstant.MSG_TYPE_SERVICE_TIPS:
            case IMConstant.MSG_TYPE_MESSAGE_EVALUATE_DELETE:
            case IMConstant.MSG_TYPE_GROUP_CHANGE:
            case IMConstant.MSG_TYPE_SERVICE_TRANSFER:
            case IMConstant.MSG_TYPE_CHAT_END:
            case IMConstant.MSG_TYPE_LINE_UP:
            case IMConstant.MSG_TYPE_CONVERT_TEXT:
            case IMConstant.MSG_TYPE_LOAD_HISTORY_BY_DEVICE:
                ChatMessage chatMessage = SocketMessageHelper.dealChatMessage(message);
                // A message that fails to parse into a ChatMessage is dropped without a callback.
                if (chatMessage != null){
                    // The numeric type from the envelope overrides whatever dealChatMessage set; a
                    // 1103 message with no chat_type defaults to the service chat type.
                    chatMessage.msg_type = messageType;
                    if (messageType == 1103 && chatMessage.chat_type == null){
                        chatMessage.chat_type = IMConstant.CHAT_TYPE_SERVICE;
                    }

                    if (messageType == IMConstant.MSG_TYPE_CONVERT_TEXT) {//取消息体里的转换内容
                        chatMessage.convert_text = SocketMessageHelper.dealConvertTextMessage(message);
                    }

                    IMManager.getInstance().sendMessageCallBack(chatMessage,true,"收到消息(type = "+messageType+")");
                }
                break;
        }

        //收到消息后，重置心跳
        List<Integer> msgTypeList = new ArrayList<>();
        msgTypeList.add(1002);
        msgTypeList.add(1104);//消息ack回复
        msgTypeList.add(IMConstant.MSG_TYPE_MSG_READ);
        if (!msgTypeList.contains(messageType)){//这些类型的消息不重置心跳
            if (messageType != 1004){
                IMLogUtils.d("收到消息，重置心跳...");
            }
            HeartBeatHelper.getInstance().start();
        }
    }







}
