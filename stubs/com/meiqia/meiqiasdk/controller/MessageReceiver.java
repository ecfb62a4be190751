// Stand-in for Meiqia's MessageReceiver (com.meiqia.meiqiasdk.controller), not served here.
// Plain: no Meiqia service sends its broadcasts here, so onReceive dispatches nothing; subclasses
// implement the callbacks.
package com.meiqia.meiqiasdk.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.model.Agent;
import com.meiqia.meiqiasdk.model.BaseMessage;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void receiveNewMsg(BaseMessage message);

    public abstract void recallMessage(long id, String nickname);

    public abstract void changeTitleToInputting();

    public abstract void addDirectAgentMessageTip(String agentNickName);

    public abstract void setCurrentAgent(Agent agent);

    public abstract void inviteEvaluation();

    public abstract void setNewConversationId(String newConversationId);

    public abstract void updateAgentOnlineOfflineStatus();

    public abstract void blackAdd();

    public abstract void blackDel();

    public abstract void removeQueue();

    public abstract void socketOpen();

    public abstract void queueingInitConv();
}
